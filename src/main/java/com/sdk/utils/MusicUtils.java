/*
 * Keeps one shared looping MediaPlayer for the background music: init builds and starts it from
 * the asset, play and pause toggle it, and stop releases it and clears the field, so later calls
 * do nothing until init runs again.
 */
package com.sdk.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class MusicUtils {
    private static final String TAG = "MusicUtils";
    public static MediaPlayer mediaPlayer;

    // 循环播放背景音乐, 文件缺失或无法播放只记日志
    public static void init(Context context) {
        try (AssetFileDescriptor fd = context.getAssets().openFd("bgm.wav")) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            MainUtils.showExceptionLog(TAG, e);
            // Clearing the field on any failure lets the null checks in the other methods skip a
            // half-built player.
            mediaPlayer = null;
        }
    }

    public static void playBGM() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    public static void pauseBGM() {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    public static void stopBGM() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
