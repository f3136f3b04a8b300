/*
 * Checks the native banner. It sits at the bottom centre of the decor view and shows the ad's
 * title and description. It is removed on hide or when its button is clicked. After each close it
 * returns 30 s later, until the sixth close, after which it stays away.
 */
package com.sdk;

import static com.sdk.TestSupport.findText;
import static com.sdk.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.sdk.ads.NativeBannerLayout;
import com.sdk.utils.AdManager;
import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerAdTest {

    @Test
    public void showsTheAdAndGoesAwayOnHideClickOrCloseUntilClosedTooOften() {
        GameMainActivity activity = TestSupport.startGame().get();
        idle(2000);
        FrameLayout banner = NativeBannerLayout.nativeView;
        assertEquals(activity.getWindow().getDecorView(), banner.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertNotNull(findText(banner, "OPPO native ad"));
        assertNotNull(findText(banner, "native ad description"));

        AdManager.post_hide_banner_invisible(2, 500L);
        idle(500);
        // Hiding detaches the banner from the decor view.
        assertNull(banner.getParent());
        AdManager.post_show_banner(2, 500L);
        idle(500);
        // Clicking the button text removes the banner at once; it returns after
        // BANNER_SHOW_INTERVAL.
        findText(NativeBannerLayout.nativeView, "立即下载").performClick();
        idle(0);
        assertNull(NativeBannerLayout.nativeView);
        idle(Parms.BANNER_SHOW_INTERVAL);

        // the close button is the last view; the banner comes back 30 s after a close while bannerShowNum <= 5
        for (int closes = 1; closes <= 6; closes++) {
            banner = NativeBannerLayout.nativeView;
            banner.getChildAt(banner.getChildCount() - 1).performClick();
            assertNull(banner.getParent());
            assertEquals(closes, Parms.bannerShowNum);
            // Still gone at 29 s and back at 30 s; after the sixth close it does not return.
            idle(29000);
            assertNull(NativeBannerLayout.nativeView);
            idle(1000);
        }
        assertNull(NativeBannerLayout.nativeView);
    }
}
