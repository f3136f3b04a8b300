// Stand-in for OPPO's interstitial ad: showAd() shows a placeholder dialog and reports onAdShow;
// dismissing it reports onAdClose.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Activity activity, String posId) {
        super(activity);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        new AlertDialog.Builder(activity)
                .setMessage("OPPO interstitial ad")
                .setOnDismissListener(dialog -> post(() -> listener.onAdClose()))
                .show();
        post(() -> listener.onAdShow());
    }
}
