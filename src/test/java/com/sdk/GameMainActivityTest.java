/*
 * Checks four GameMainActivity behaviours. Back opens an exit dialog whose negative button keeps
 * the game running. The game finishes with a toast about a minute after start, but only when
 * offline. A timed interstitial appears after interTime only when Parms.OPEN_TIME_INTER is set.
 * Music that cannot be played is logged and the game carries on.
 */
package com.sdk;

import static com.sdk.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.sdk.utils.MusicUtils;
import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    @Test
    public void backShowsOppoExitDialogThatCancelKeepsTheGame() {
        GameMainActivity activity = TestSupport.startGame().get();
        // onKeyDown must return true, so Back is consumed instead of closing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesAfterAMinuteOnlyWithoutNetwork() {
        GameMainActivity online = TestSupport.startGame().get();
        // Online, 61 s is past the minute and the game is still running.
        idle(61000);
        assertFalse(online.isFinishing());

        ConnectivityManager manager = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        GameMainActivity offline = TestSupport.startGame().get();
        // Offline, the game is alive at 59 s and finished by 61 s, which brackets the one-minute
        // mark.
        idle(59000);
        assertFalse(offline.isFinishing());
        idle(2000);
        assertTrue(offline.isFinishing());
        assertEquals("网络未连接，游戏即将退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAnInterstitialAfterInterTimeOnlyWhenOpen() {
        Parms.OPEN_TIME_INTER = false;
        TestSupport.startGame();
        // Two seconds past interTime, still no dialog while the flag is off.
        idle(GameMainActivity.interTime + 2000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Parms.OPEN_TIME_INTER = true;
        TestSupport.startGame();
        // With the flag on, the dialog appears between 900 and 1100 ms after interTime.
        idle(GameMainActivity.interTime + 900);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(200);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void unplayableMusicIsLoggedAndTheGameRuns() {
        // With no media info for any source, ShadowMediaPlayer cannot play the music.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        Robolectric.buildActivity(GameMainActivity.class).setup().pause().resume().pause().stop().destroy();
        assertNull(MusicUtils.mediaPlayer);
        // Exactly one MusicUtils log line is written, and no player is kept.
        assertEquals(1, ShadowLog.getLogsForTag("MusicUtils").size());
    }
}
