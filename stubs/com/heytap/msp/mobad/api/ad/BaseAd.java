// Stand-in for OPPO's ad SDK: what its banner, interstitial and native ads share here. Callbacks
// are posted to the main looper; a load fails without a network; destroyAd() stops callbacks.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IBaseAdListener;

abstract class BaseAd {
    static final String NO_NETWORK = "no network";
    final Activity activity;
    IBaseAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    BaseAd(Activity activity) {
        this.activity = activity;
    }

    boolean online() {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    void post(Runnable callback) {
        handler.post(() -> {
            if (!destroyed) callback.run();
        });
    }

    public void loadAd() {
        post(() -> {
            if (!online()) listener.onAdFailed(-1, NO_NETWORK);
            else onLoaded();
        });
    }

    void onLoaded() {
        listener.onAdReady();
    }

    public void destroyAd() {
        destroyed = true;
    }
}
