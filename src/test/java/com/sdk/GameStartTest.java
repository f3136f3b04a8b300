/*
 * Starts the game and checks that analytics is initialised and that both banners sit directly on
 * the decor view. It also checks that the music player follows the activity lifecycle: playing
 * when resumed, paused on pause, and released and cleared on destroy.
 */
package com.sdk;

import static com.sdk.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.ads.NativeBannerLayout;
import com.sdk.utils.MusicUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void startsAnalyticsAdsAndMusicAndFollowsTheLifecycle() {
        ActivityController<GameMainActivity> controller = TestSupport.startGame();
        TestSupport.idle(2000);
        ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();

        assertTrue(UMConfigure.getInitStatus());
        // The first TCAgent log line must be the init call, with the key followed by the game name
        // and the channel joined by an underscore.
        assertEquals("init " + PublicParams.TG_KEY + " " + PublicParams.GameName + "_" + Parms.UMENG_CHANNEL, ShadowLog.getLogsForTag("TCAgent").get(0).msg);
        View bannerContainer = (View) findText(decor, "OPPO banner ad").getParent();
        // Both banners are added to the decor view itself, not to the content layout.
        assertEquals(decor, bannerContainer.getParent());
        assertEquals(View.GONE, bannerContainer.getVisibility());
        assertEquals(decor, NativeBannerLayout.nativeView.getParent());

        MediaPlayer player = MusicUtils.mediaPlayer;
        assertTrue(player.isPlaying());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        controller.resume();
        assertTrue(player.isPlaying());
        // After destroy the player is in END state, which means released, and the static field is
        // null.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(MusicUtils.mediaPlayer);
    }
}
