/*
 * Wraps one interstitial ad with static state. It loads 1 s after onCreate and reloads after each
 * close (10 ms) or failure (10 s). isReady is set only by onAdReady and cleared on show or
 * failure, so show_ad does nothing until a load has completed. While an interstitial is on screen,
 * a visible banner is hidden through AdManager and shown again after the close.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;

public class InterstitialAD implements IInterstitialAdListener {
    private static final String TAG = "InterstitialAD";
    public static Context mContext;
    private static InterstitialAd mInterstitialAd;
    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;
    private static boolean isReady;
    /**
     * Load and show requests pass through this handler. The *_delay methods remove a pending
     * message of the same kind first, so repeated calls keep only the newest delay.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_AD:
                    show_ad();
                    break;
                case LOAD_AD:
                    load_ad();
                    break;
                default:
                    break;
            }
        }
    };

    public static void onCreate(Context context) {
        mContext = context;
        init();
    }

    public static void onPause() {

    }

    public static void onResume() {

    }


    private static void init() {
        try {
            mInterstitialAd = new InterstitialAd((Activity) mContext, Parms.INTERSTITIAL_POS_ID);
            mInterstitialAd.setAdListener(new InterstitialAD());

            load_ad_delay(1000);
        } catch (Exception ex) {
            MainUtils.showExceptionLog(TAG, ex);
        }
    }

    public static void load_ad_delay(long delayMillis) {
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delayMillis);

    }

    public static void load_ad() {
        if (mInterstitialAd != null)
            mInterstitialAd.loadAd();
    }

    public static void show_ad_delay(long delayMillis) {
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, delayMillis);

    }

    private static int which_reward = -1;

    public static void show_ad_delay(int whichReward, long delayMillis) {
        which_reward = whichReward;
        show_ad_delay(delayMillis);

    }

    public static void show_ad() {
        if (mInterstitialAd != null && isReady) {
            // Besides readiness, PublicParams.checkCanShow must allow AD_INTER_TAG against
            // INTERSTITIAL_MAX_NUM. The log line below runs whether or not an ad was shown.
            if (PublicParams.checkCanShow(Parms.AD_INTER_TAG, Parms.INTERSTITIAL_MAX_NUM)) {
                mInterstitialAd.showAd();
            }
        }
        MainUtils.show_log(TAG, "show_ad");

    }

    public static void onDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }

    @Override
    public void onAdReady() {
        MainUtils.show_log(TAG, "onAdReady ....");
        isReady = true;
    }

    @Override
    public void onAdClose() {
        load_ad_delay(10);
        // onAdShow sets banner_hiding only when a banner was showing at that moment, so the banner
        // is brought back only in that case.
        if (Parms.banner_hiding) {
            Parms.banner_is_showing = false;
            AdManager.post_show_banner(2, 100L);
        }
        PublicParams.TG_Event(TAG, "onAdClose");
    }

    @Override
    public void onAdShow() {
        PublicParams.TG_Event(TAG, "onAdShow");
        if (Parms.banner_is_showing) {
            Parms.banner_hiding = true;
            AdManager.post_hide_banner_invisible(2, 100L);
        }
        // A shown ad is not shown again, so readiness stays off until the reload started in
        // onAdClose reports ready.
        isReady = false;
    }

    @Override
    public void onAdFailed(String msg) {
        MainUtils.show_log(TAG, "onAdFailed ===> " + msg);
        load_ad_delay(10000);
        isReady = false;
    }

    @Override
    public void onAdFailed(int code, String msg) {
        load_ad_delay(10000);
        isReady = false;
    }

    @Override
    public void onAdClick() {
        PublicParams.TG_Event(TAG, "onAdClick");
    }
}
