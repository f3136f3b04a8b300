// Stand-in for OPPO's native ad: a load reports one valid ad whose icon lies on this machine; its
// show and click reports fail without a network (onAdError).
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd extends BaseAd {
    private final INativeAdListener nativeListener;

    public NativeAd(Activity activity, String posId, INativeAdListener listener) {
        super(activity);
        nativeListener = listener;
    }

    @Override
    public void loadAd() {
        post(() -> {
            if (!online()) nativeListener.onAdFailed(new NativeAdError(-1, NO_NETWORK));
            else nativeListener.onAdSuccess(Collections.singletonList(new AdData()));
        });
    }

    /**
     * Every value here is fixed in this stub, while the OPPO SDK fills its native ad data from the
     * ad it served.
     */
    private class AdData implements INativeAdData {
        public String getTitle() {
            return "OPPO native ad";
        }

        public String getDesc() {
            return "native ad description";
        }

        public String getClickBnText() {
            return "立即下载";
        }

        public List<INativeAdFile> getIconFiles() {
            return Collections.singletonList(() -> "http://localhost/icon.png");
        }

        public boolean isAdValid() {
            return true;
        }

        public void onAdShow(View view) {
            report();
        }

        public void onAdClick(View view) {
            report();
        }

        private void report() {
            if (!online()) post(() -> nativeListener.onAdError(new NativeAdError(-1, NO_NETWORK), this));
        }
    }
}
