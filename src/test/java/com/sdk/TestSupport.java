package com.sdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Starts the game as the splash does and lets the main looper run. */
final class TestSupport {

    /**
     * Music must be playable before setup, which starts it.
     */
    static ActivityController<GameMainActivity> startGame() {
        musicPlays();
        return Robolectric.buildActivity(GameMainActivity.class).setup();
    }

    /** ShadowMediaPlayer plays only what it has media info for; a long one keeps its looping calm. */
    static void musicPlays() {
        // 3,600,000 ms is one hour of duration; 0 is the preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    static void idle(long millis) {
        // Advances the fake clock by millis and runs every task due by then; 0 runs only what is
        // due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first search for the first TextView whose text equals text; null if there is none.
     */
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
