/*
 * Hosts the Unity player as the game's main screen and hooks third-party services into its
 * lifecycle. onCreate stores the instance in myActivity, starts oppoManager, UMConfigure, OppoApi,
 * TCAgent and MusicUtils, and queues two delayed messages on the shared static handler. Pause,
 * resume and destroy are forwarded to analytics, OppoApi and the background music, and the Back
 * key goes to the game-center exit flow. Cutout handling is split: onCreate keeps content out of
 * the cutout, and onAttachedToWindow lets it in once real insets show a cutout.
 */
package com.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.sdk.superfun.oppoManager;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.MusicUtils;
import com.sdk.utils.OppoApi;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

public class GameMainActivity extends UnityPlayerActivity {
    public static GameMainActivity myActivity;
    /**
     * Messages here act on myActivity, so they must only be sent after onCreate has stored it.
     * Message 1 passes the activity to MainUtils.if_no_net_close_app, and message 2 calls
     * AdManager.post_show_inter(1, 1000L).
     */
    public static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MainUtils.if_no_net_close_app(myActivity);
                    break;
                case 2:
                    AdManager.post_show_inter(1, 1000L);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Delay in milliseconds before the first timed interstitial message: 90000 ms is 90 s after
     * onCreate.
     */
    public static int interTime = 90000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        android.view.WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //适配刘海屏
            lp.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            myActivity.getWindow().setAttributes(lp);
        }
        oppoManager.onCreate(this);

        UMConfigure.init(this, PublicParams.UMENG_KEY, Parms.UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        OppoApi.onCreate(this);
        // Message 1 fires once, 60 s after creation, while message 2 is queued only when
        // Parms.OPEN_TIME_INTER is set.
        handler.sendEmptyMessageDelayed(1, 60000L);
        if (Parms.OPEN_TIME_INTER)
            handler.sendEmptyMessageDelayed(2, interTime);
        TCAgent.init(this, PublicParams.TG_KEY, PublicParams.GameName + "_" + Parms.UMENG_CHANNEL);
        MusicUtils.init(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the activity is never finished by the default handling and the
        // exit goes through GameCenterSDK instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        OppoApi.onPause();
        MusicUtils.pauseBGM();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        OppoApi.onResume();
        MusicUtils.playBGM();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OppoApi.onDestroy();
        MusicUtils.stopBGM();
    }

    public static void Exit() {
        // Only the SDK's exitGame callback ends the game, and System.exit(0) stops the whole
        // process, not just this activity.
        GameCenterSDK.getInstance().onExit(myActivity, new GameExitCallback() {
            @Override
            public void exitGame() {
                System.exit(0);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        android.util.Log.i("dong", "onAttachedToWindow");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            android.view.DisplayCutout cutout = null;
            try {
                // Root insets are null until the decor view is attached, which is why this check
                // runs here and not in onCreate. A null result or an exception leaves the NEVER
                // mode from onCreate in place.
                android.view.WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    cutout = windowInsets.getDisplayCutout();
                } else {
                    android.util.Log.i("dong", "windowInsets is null");
                }
            } catch (Exception ex) {
                android.util.Log.e("dong", "error:" + ex.toString());
            }
            if (cutout != null) {
                android.util.Log.i("dong", "will set mode,cutout:" + cutout.toString());
                android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
                // SHORT_EDGES lets content extend into the cutout along the short screen edges.
                lp.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration is applied on every call, so resource lookup ignores user
        // settings such as font scale.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
