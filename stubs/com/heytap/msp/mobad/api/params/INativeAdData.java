// Stand-in for OPPO's ad SDK: the content of one native ad.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    String getTitle();

    String getDesc();

    String getClickBnText();

    List<INativeAdFile> getIconFiles();

    boolean isAdValid();

    void onAdShow(View view);

    void onAdClick(View view);
}
