// Stand-in for OPPO's game SDK (GameCenterSDK): init() makes the instance that getInstance() hands
// out; onExit() shows a plain dialog asking to leave, whose confirm calls exitGame().
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    private static GameCenterSDK instance;

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }
}
