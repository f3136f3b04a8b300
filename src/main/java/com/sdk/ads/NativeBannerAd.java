/*
 * Coordinates a single native banner. onCreate stores the context and builds the first
 * NativeBannerLayout, which starts loading at once. A Handler then carries out show, load and hide
 * requests that are posted with a delay. The layout reports back through the ILocalNativeListener
 * callbacks, and these drive a retry cycle. A failure builds a fresh layout and reloads after 20
 * s, a close reloads after 30 s, and a click hides the banner and reloads after
 * Parms.BANNER_SHOW_INTERVAL. Parms.bannerShowNum and Parms.banner_is_showing are shared with the
 * layout and decide whether a ready ad is actually shown.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;

import java.util.List;

public class NativeBannerAd implements INativeAdListener , ILocalNativeListener{
    private static final String TAG = "NativeBannerAd";

    public static NativeBannerAd mNativeBannerAd;
    public static NativeBannerLayout mNativeBannerLayout;
    public static Context mContext = null;

    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;

    public static String[] id_list;
    public static long current_id_index = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, so
     * that thread needs a Looper. Every message then runs its layout call on that thread, reading
     * mNativeBannerLayout at delivery time.
     */
    private static Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_AD:
                    mNativeBannerLayout.showAds();
                    break;
                case LOAD_AD:
                    mNativeBannerLayout.loadAds();
                    break;
                // Message 2 is the hide request, and only post_hide_ad sends it.
                case 2:
                    mNativeBannerLayout.hide_banner();
                    break;
                default:
                    break;
            }
        }
    };

    public static void onCreate(Context context) {
        MainUtils.show_log(TAG,"onCreate");

        // The context must be an Activity, because init and the failure paths cast it.
        mContext = context;
        init();

    }

    private static String split_sign = ",";

    private static void init() {
        mNativeBannerAd = new NativeBannerAd();
        // The singleton is passed as the listener, so every layout's callbacks arrive on this
        // object.
        mNativeBannerLayout = new NativeBannerLayout((Activity) mContext, Parms.NATIVE_BANNER_POS_ID, mNativeBannerAd);
        mNativeBannerLayout.loadAds();
    }


    public static void post_load_ad(long delay){
        // Removing any pending load first means repeated calls collapse into one load at the
        // latest delay.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD,delay);

    }

    public static void post_hide_ad(long delay){
        // A hide cancels pending loads and shows too, so anything scheduled before it never runs.
        mHandler.removeMessages(LOAD_AD);
        mHandler.removeMessages(SHOW_AD);
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2,delay);

    }

    public static void post_show_ad(long delay){
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD,delay);

    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
        if(mNativeBannerLayout != null){
            mNativeBannerLayout.destroyAds();
        }
    }

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        MainUtils.show_log(TAG,"加载原生广告成功");
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {

        current_id_index++;

        // A fresh layout replaces the old one, and its constructor rebuilds the shared static
        // child views. The delayed load below runs on this new instance, because the handler reads
        // the static field only when the message arrives.
        mNativeBannerLayout = new NativeBannerLayout((Activity) mContext, Parms.NATIVE_BANNER_POS_ID, mNativeBannerAd);

        post_load_ad(20*1000);

        MainUtils.show_log(TAG,"加载原生广告失败,错误码："+nativeAdError.toString());
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        MainUtils.show_log(TAG,"调用原生广告统计方法出错,错误码："+nativeAdError.toString());
    }

    @Override
    public void onAdReady() {
        MainUtils.show_log(TAG,"加载原生广告准备好");

        // Only onAdClose increments bannerShowNum, so once six closes have been counted (6 > 5),
        // ready ads are no longer shown. showAds applies the same cap.
        if(Parms.bannerShowNum > 5){
            return;
        }

        mNativeBannerLayout.showAds();
    }

    @Override
    public void onAdClose() {

        // Counted before the reload, so the next onAdReady already sees the new total.
        Parms.bannerShowNum++;

        post_load_ad(30*1000);

        MainUtils.show_log(TAG,"加载原生广告关闭,30秒后调用展示");

        // Cleared so that the gate in showAds lets the next show through.
        Parms.banner_is_showing = false;

        PublicParams.TG_Event(TAG,"onAdClose");
    }

    @Override
    public void onAdShow() {
        MainUtils.show_log(TAG,"加载原生广告展示");

        PublicParams.TG_Event(TAG,"onAdShow");
    }

    @Override
    public void onAdFailed(String msg) {
        MainUtils.show_log(TAG,"加载原生广告失败  :  "+msg);

        current_id_index++;

        mNativeBannerLayout = new NativeBannerLayout((Activity) mContext, Parms.NATIVE_BANNER_POS_ID, mNativeBannerAd);

        post_load_ad(20*1000);
    }

    @Override
    public void onAdClick() {
        MainUtils.show_log(TAG,"加载原生广告点击");

        // The order matters: post_hide_ad removes pending loads, so posting the load first would
        // cancel it.
        post_hide_ad(0);

        post_load_ad(Parms.BANNER_SHOW_INTERVAL);

        Parms.banner_is_showing = false;


        PublicParams.TG_Event(TAG,"onAdClick");
    }
}
