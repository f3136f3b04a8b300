/*
 * Logging helpers plus a startup network check that closes the activity when no connection is up.
 */
package com.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class MainUtils {

    public static void show_log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void showExceptionLog(String tag, Exception e) {
        Log.e(tag, e.toString(), e);
    }

    public static void if_no_net_close_app(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network at all; that case and a network present but
        // not connected both show a long toast and finish the activity.
        if (info == null || !info.isConnected()) {
            Toast.makeText(activity, "网络未连接，游戏即将退出", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
