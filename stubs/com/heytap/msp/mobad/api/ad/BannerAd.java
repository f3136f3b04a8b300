// Stand-in for OPPO's template banner ad: its view is a placeholder; once loaded it reports
// onAdShow, and a click on it reports onAdClick.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BaseAd {
    private final TextView adView;

    public BannerAd(Activity activity, String posId) {
        super(activity);
        adView = new TextView(activity);
        adView.setText("OPPO banner ad");
        adView.setOnClickListener(v -> post(() -> listener.onAdClick()));
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    @Override
    void onLoaded() {
        super.onLoaded();
        listener.onAdShow();
    }
}
