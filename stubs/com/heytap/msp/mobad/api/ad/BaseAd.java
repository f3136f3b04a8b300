// Stand-in for OPPO's ad SDK: what its banner, interstitial and native ads share here. Callbacks
// are posted to the main looper; an empty position id fails to load; destroyAd() stops callbacks.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IBaseAdListener;

abstract class BaseAd {
    static final String NO_POS_ID = "empty position id";
    final Activity activity;
    final String posId;
    IBaseAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    BaseAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    void post(Runnable callback) {
        handler.post(() -> {
            if (!destroyed) callback.run();
        });
    }

    public void loadAd() {
        post(() -> {
            if (posId.isEmpty()) listener.onAdFailed(-1, NO_POS_ID);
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
