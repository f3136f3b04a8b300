/*
 * Checks that interstitials show only once loaded and at most INTERSTITIAL_MAX_NUM times. While
 * one is open the native banner is removed, and it comes back after the dialog closes.
 */
package com.sdk;

import static com.sdk.TestSupport.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.sdk.ads.NativeBannerLayout;
import com.sdk.utils.AdManager;
import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialADTest {

    @Test
    public void showsWhenReadyUpToTheMaxAndHidesTheBannerMeanwhile() {
        Parms.INTERSTITIAL_MAX_NUM = 2;
        TestSupport.startGame();
        // Right after start nothing has loaded, so no dialog opens.
        AdManager.post_show_inter(1, 0L);
        idle(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        idle(2000);
        AlertDialog last = null;
        for (int shown = 0; shown < 2; shown++) {
            assertNotNull(NativeBannerLayout.nativeView);
            AdManager.post_show_inter(1, 500L);
            idle(500);
            last = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(last.isShowing());
            // 100 ms after the dialog shows, the banner is hidden and its view is gone.
            idle(100);
            assertTrue(Parms.banner_hiding);
            assertNull(NativeBannerLayout.nativeView);
            last.dismiss();
            idle(200);
        }
        assertNotNull(NativeBannerLayout.nativeView);
        AdManager.post_show_inter(1, 500L);
        idle(500);
        // A third request opens nothing new: the latest dialog is still the second one.
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }
}
