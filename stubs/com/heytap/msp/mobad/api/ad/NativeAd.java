// Stand-in for OPPO's native ad: a load reports one valid ad whose icon lies on this machine.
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
        super(activity, posId);
        nativeListener = listener;
    }

    @Override
    public void loadAd() {
        post(() -> {
            if (posId.isEmpty()) nativeListener.onAdFailed(new NativeAdError(-1, NO_POS_ID));
            else nativeListener.onAdSuccess(Collections.singletonList(new AdData()));
        });
    }

    private static class AdData implements INativeAdData {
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
        }

        public void onAdClick(View view) {
        }
    }
}
