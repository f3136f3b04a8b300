package com.sdk;

import static com.sdk.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sdk.ads.NativeBannerAd;
import com.sdk.ads.NativeBannerLayout;
import com.sdk.utils.AdManager;
import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdFailureTest {

    private static long bannerLoads() {
        return ShadowLog.getLogsForTag("BannerAD").stream().filter(log -> log.msg.equals("banner  load_ad()")).count();
    }

    @Test
    public void failedLoadsRetryTheBannersAndLeaveTheInterstitialUnshown() {
        Parms.BANNER_POS_ID = "";
        Parms.INTERSTITIAL_POS_ID = "";
        Parms.NATIVE_BANNER_POS_ID = "";
        TestSupport.startGame();
        NativeBannerLayout rebuilt = NativeBannerAd.mNativeAd;
        idle(9900);
        assertEquals(1, bannerLoads());
        idle(200);
        assertEquals(2, bannerLoads());

        AdManager.post_show_inter(1, 0L);
        idle(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        idle(9800);
        assertSame(rebuilt, NativeBannerAd.mNativeAd);
        idle(200);
        assertNotSame(rebuilt, NativeBannerAd.mNativeAd);
        assertNull(NativeBannerLayout.nativeView);
    }
}
