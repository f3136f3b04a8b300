package com.sdk.utils;

import com.sdk.ads.BannerAD;
import com.sdk.ads.InterstitialAD;
import com.sdk.ads.NativeBannerAd;

/**
 * Called by the game's scripts and the ad parts. The int names the ad part:
 * 0 the template banner (BannerAD), 2 the native banner (NativeBannerAd).
 */
public class AdManager {
    private static final String TAG = "AdManager";

    public static void post_show_inter(int i, long delay) {
        InterstitialAD.show_ad_delay(i, delay);
    }

    public static void post_show_banner(int i, long delay) {
        if (i == 0) {
            BannerAD.show_ad_visible(delay);
        } else if (i == 2) {
            NativeBannerAd.post_show_ad(delay);
        }
    }

    public static void post_hide_banner_invisible(int i, long delay) {
        if (i == 0) {
            BannerAD.post_hide_ad_invisible();
        } else if (i == 2) {
            NativeBannerAd.post_hide_ad(delay);
        }
    }

    public static void onBannerAdClose(int i) {
        post_hide_banner_invisible(i, 0);
    }

    // 点击后立即隐藏, 间隔 BANNER_SHOW_INTERVAL 后重新加载
    public static void onBannerAdClick(int i) {
        onBannerAdClose(i);
        if (i == 0) {
            BannerAD.load_ad_delay(Parms.BANNER_SHOW_INTERVAL);
        } else if (i == 2) {
            NativeBannerAd.post_load_ad(Parms.BANNER_SHOW_INTERVAL);
        }
    }

    public static void onBannerAdShow(int i) {
        MainUtils.show_log(TAG, "onBannerAdShow " + i);
    }
}
