/*
 * Checks the template banner. Parms places it top right, and it stays hidden after loading until a
 * show request arrives. After a click or a close it hides, then shows again BANNER_SHOW_INTERVAL
 * later.
 */
package com.sdk;

import static com.sdk.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sdk.ads.BannerAD;
import com.sdk.utils.AdManager;
import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerADTest {

    @Test
    public void showsWhereParmsPlaceItAndHidesThenReloadsOnClickOrClose() {
        // Set before startGame so the banner is placed by these values; position 2 gives a
        // right-aligned banner.
        Parms.BANNER_IN_TOP = true;
        Parms.BANNER_HORIZONTAL_POSITION = 2;
        GameMainActivity activity = TestSupport.startGame().get();
        idle(2000);
        View adView = TestSupport.findText(activity.getWindow().getDecorView(), "OPPO banner ad");
        // The container is found as the parent of the stub's placeholder text view.
        View container = (View) adView.getParent();
        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("TCAgent").stream().anyMatch(log -> log.msg.equals("onEvent BannerAD onAdShow")));

        AdManager.post_show_banner(0, 1000L);
        // At 900 ms the 1 s show delay has not passed; at 1000 ms it has.
        idle(900);
        assertEquals(View.GONE, container.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, container.getVisibility());

        adView.performClick();
        idle(0);
        assertEquals(View.GONE, container.getVisibility());
        idle(Parms.BANNER_SHOW_INTERVAL);
        assertEquals(View.VISIBLE, container.getVisibility());

        new BannerAD().onAdClose();
        idle(0);
        assertEquals(View.GONE, container.getVisibility());
        // The close is counted in bannerShowNum.
        assertEquals(1, Parms.bannerShowNum);
        idle(Parms.BANNER_SHOW_INTERVAL);
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
