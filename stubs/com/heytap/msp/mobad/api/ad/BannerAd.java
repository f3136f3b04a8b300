// Stand-in for OPPO's template banner ad: its view is a placeholder that, once loaded, reports
// onAdShow whenever it comes into sight, and onAdClick when clicked.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BaseAd {
    private final TextView adView;
    private boolean loaded;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        adView = new TextView(activity) {
            @Override
            public void onVisibilityAggregated(boolean isVisible) {
                super.onVisibilityAggregated(isVisible);
                if (isVisible && loaded) post(() -> listener.onAdShow());
            }
        };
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
    public void loadAd() {
        loaded = false;
        super.loadAd();
    }

    @Override
    void onLoaded() {
        loaded = true;
        super.onLoaded();
        if (adView.isShown()) listener.onAdShow();
    }
}
