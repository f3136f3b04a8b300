package com.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.ads.NativeBannerLayout;
import com.sdk.utils.MusicUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void startsAnalyticsAdsAndMusicAndFollowsTheLifecycle() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();

        assertTrue(UMConfigure.getInitStatus());
        assertEquals("init " + PublicParams.TG_KEY + " " + PublicParams.GameName + "_" + Parms.UMENG_CHANNEL, ShadowLog.getLogsForTag("TCAgent").get(0).msg);
        View banner = findText(decor, "OPPO banner ad");
        assertEquals(decor, ((View) banner.getParent()).getParent());
        assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());
        assertEquals(decor, NativeBannerLayout.nativeView.getParent());

        MediaPlayer player = MusicUtils.mediaPlayer;
        assertTrue(player.isPlaying());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        controller.resume();
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(MusicUtils.mediaPlayer);
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
