/*
 * Shows a modal agreement dialog that back presses and outside touches cannot dismiss, so the user
 * has to pick a button.
 */
package com.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.kevin.myapplication.R;
import com.sdk.jkzgActivity;

public class PrivateService {

    // 用户协议和隐私政策: 同意后检查权限并进入游戏, 不同意则退出
    public static void ShowXY(final Activity activity) {
        // Agreeing only sends message 1 to jkzgActivity's static handler, which does the follow-up
        // work; disagreeing finishes the activity.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.xy_title)
                .setMessage(R.string.xy_text)
                .setCancelable(false)
                .setPositiveButton(R.string.xy_agree, (dialog, which) -> jkzgActivity.handler.sendEmptyMessage(1))
                .setNegativeButton(R.string.xy_disagree, (dialog, which) -> activity.finish())
                .show();
    }
}
