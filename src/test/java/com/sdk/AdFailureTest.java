/*
 * Runs the game with no active network and checks two things: failed ad loads are retried once the
 * network returns, and a failed show report from the native banner leaves its layout in place.
 * bannerLoads counts the template banner's load log lines, so each count is the number of loads
 * begun so far.
 */
package com.sdk;

import static com.sdk.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sdk.ads.NativeBannerAd;
import com.sdk.ads.NativeBannerLayout;
import com.sdk.utils.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdFailureTest {

    private static long bannerLoads() {
        return ShadowLog.getLogsForTag("BannerAD").stream().filter(log -> log.msg.equals("banner  load_ad()")).count();
    }

    @Test
    public void loadsFailedWithoutNetworkAreRetriedAndReportErrorsLeaveTheShownNativeBanner() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, each load in the ad stubs reports a failure.
        shadowOf(manager).setActiveNetworkInfo(null);
        TestSupport.startGame();
        // Kept so the test can show below that no failure replaces the native banner's layout.
        NativeBannerLayout rebuilt = NativeBannerAd.mNativeBannerLayout;
        idle(9900);
        // After 9.9 s offline, only the first load has run.
        assertEquals(1, bannerLoads());
        AdManager.post_show_inter(1, 0L);
        idle(0);
        // Nothing has loaded offline, so this show request opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(manager).setActiveNetworkInfo(network);
        idle(200);
        // Within 200 ms of the network coming back, a second load has run.
        assertEquals(2, bannerLoads());
        idle(1000);
        AdManager.post_show_inter(1, 0L);
        idle(0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        idle(9000);
        assertSame(rebuilt, NativeBannerAd.mNativeBannerLayout);
        assertNotNull(NativeBannerLayout.nativeView);

        // a failed show report while the banner is shown is no load failure
        shadowOf(manager).setActiveNetworkInfo(null);
        // Hiding and showing again while offline makes the native ad report its show as an error,
        // and that error must not rebuild the layout.
        AdManager.post_hide_banner_invisible(2, 0L);
        AdManager.post_show_banner(2, 100L);
        idle(200);
        assertSame(rebuilt, NativeBannerAd.mNativeBannerLayout);
        assertEquals(6, NativeBannerLayout.nativeView.getChildCount());
    }
}
