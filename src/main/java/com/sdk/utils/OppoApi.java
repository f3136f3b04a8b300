/*
 * Forwards each activity lifecycle step to the banner, interstitial and native banner ad classes,
 * always in that order, so one call from the host activity drives all three.
 */
package com.sdk.utils;

import android.app.Activity;

import com.sdk.ads.BannerAD;
import com.sdk.ads.InterstitialAD;
import com.sdk.ads.NativeBannerAd;

public class OppoApi {

    /**
     * This is the only method here that hands the activity on to the ad classes.
     */
    public static void onCreate(Activity activity) {
        BannerAD.onCreate(activity);
        InterstitialAD.onCreate(activity);
        NativeBannerAd.onCreate(activity);
    }

    public static void onPause() {
        BannerAD.onPause();
        InterstitialAD.onPause();
        NativeBannerAd.onPause();
    }

    public static void onResume() {
        BannerAD.onResume();
        InterstitialAD.onResume();
        NativeBannerAd.onResume();
    }

    public static void onDestroy() {
        BannerAD.onDestroy();
        InterstitialAD.onDestroy();
        NativeBannerAd.onDestroy();
    }
}
