/*
 * Keeps one banner ad in a FrameLayout laid over the activity's decor view, using only static
 * state and a single listener instance. onCreate builds the container, creates the BannerAd and
 * queues a load followed at once by a hide, so the banner is fetched but stays gone until
 * show_ad_visible is called. Loads retry every 2 s until the SDK reports ready or failed. A
 * failure retries after 10 s, and a close counts toward bannerShowNum and reloads after
 * BANNER_SHOW_INTERVAL. Show, close and click events go to AdManager and PublicParams.TG_Event.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;

import java.util.HashSet;

public class BannerAD implements IBannerAdListener {
    private static final String TAG = "BannerAD";
    private static FrameLayout mAdContainer;
    private static Context mContext;
    private static BannerAd mBannerAd;
    private static ViewGroup decorView;
    private static FrameLayout.LayoutParams params;
    private static boolean bannerIsInit;
    /**
     * Views this class has added to the decor view. Removal only happens for members, so a view
     * added elsewhere is never pulled out here.
     */
    private static HashSet<View> windowsContainView = new HashSet<View>();
    private static FrameLayout.LayoutParams ban_par;
    private static final int LOAD_AD = 0;
    private static final int HIDE_AD_INVISIBLE = 1;
    private static final int SHOW_AD_VISIBLE = 2;
    private static final int CHECK_BANNER_READY = 3;
    /**
     * Every container visibility change and load passes through this handler. The posting methods
     * first remove pending messages of the same kind, so only the newest request of each kind
     * stands.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_AD:
                    mAdContainer.setVisibility(View.VISIBLE);
                    load_ad();
                    break;
                case HIDE_AD_INVISIBLE:
                    Parms.banner_is_showing = false;
                    mAdContainer.setVisibility(View.GONE);
                    break;
                case SHOW_AD_VISIBLE:
                    // Once more than five closes have been counted (for example bannerShowNum
                    // reaches 6), show requests are dropped and the container stays as it is.
                    if (Parms.bannerShowNum > 5)
                        return;
                    mAdContainer.setVisibility(View.VISIBLE);
                    break;
                case CHECK_BANNER_READY:
                    check_banner_is_ready();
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

    public static void onDestroy() {
        mBannerAd.destroyAd();
    }


    private static void init() {
        bannerLayout();
        mBannerAd = new BannerAd((Activity) mContext, Parms.BANNER_POS_ID);
        mBannerAd.setAdListener(new BannerAD());
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            mAdContainer.addView(adView, ban_par);
        }
        // Both messages are due at about the same moment. LOAD_AD is queued first, so it makes the
        // container visible and starts the load, and then HIDE_AD_INVISIBLE hides it straight
        // after.
        load_ad_delay(0);
        post_hide_ad_invisible();
    }

    public static void load_ad_delay(long delayMillis) {
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delayMillis);

    }


    /**
     * Set by onAdReady and by either onAdFailed, and cleared by each load and by a close. While it
     * is false, the 2 s check keeps reloading.
     */
    private static boolean is_banner_ready = false;

    private static void load_ad() {
        is_banner_ready = false;
        MainUtils.show_log(TAG, "banner  load_ad()");
        mBannerAd.loadAd();
        // If neither callback has arrived 2 s later, check_banner_is_ready calls load_ad again,
        // which clears the flag and re-arms the check: a retry every 2 s.
        post_check_banner_is_ready(2000L);
    }


    private static void check_banner_is_ready() {
        if (!is_banner_ready) {
            load_ad();
        }
    }

    private static void post_check_banner_is_ready(long delayMillis) {
        mHandler.removeMessages(CHECK_BANNER_READY);
        mHandler.sendEmptyMessageDelayed(CHECK_BANNER_READY, delayMillis);
    }

    public static void post_hide_ad_invisible() {
        MainUtils.show_log(TAG, "banner  post_hide_ad_invisible()");
        mHandler.removeMessages(HIDE_AD_INVISIBLE);
        mHandler.removeMessages(SHOW_AD_VISIBLE);
        mHandler.sendEmptyMessage(HIDE_AD_INVISIBLE);
    }

    public static void show_ad_visible(long delayMillis) {
        MainUtils.show_log(TAG, "banner  show_ad_visible()");
        mHandler.removeMessages(SHOW_AD_VISIBLE);
        mHandler.sendEmptyMessageDelayed(SHOW_AD_VISIBLE, delayMillis);

    }

    private static void bannerLayout() {
        // Guard so a repeated call cannot add a second container to the decor view.
        if (bannerIsInit) {
            MainUtils.show_log(TAG, "横幅布局已经加载还不用重复加载....");
            return;
        }
        bannerIsInit = true;
        mAdContainer = new FrameLayout(mContext);
        MainUtils.show_log(TAG, "banner Layout(final Activity activity){");
        decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        android.view.WindowManager windowManager = ((Activity) mContext).getWindow().getWindowManager();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // The width is the shorter screen side, so it stays the same in either orientation: on a
        // 2340x1080 display it is 1080 either way.
        if (screenHeight < screenWidth) {
            params.width = screenHeight;
        } else {
            params.width = screenWidth;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ban_par = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ban_par.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ban_par.width = params.width;
        // This branch overwrites the TOP | CENTER_HORIZONTAL gravity set just above and keeps only
        // the vertical edge. The horizontal part is then ORed in by the switch that follows.
        if (!Parms.BANNER_IN_TOP) {
            //控制横幅位置
            params.gravity = Gravity.BOTTOM;
            ban_par.gravity = Gravity.BOTTOM;
            MainUtils.show_log(TAG, "底部横幅");
        } else {
            params.gravity = Gravity.TOP;
            ban_par.gravity = Gravity.TOP;
            MainUtils.show_log(TAG, "顶部横幅");
        }
        // 0 = left, 1 = center, 2 = right
        switch (Parms.BANNER_HORIZONTAL_POSITION) {
            // Values other than 0, 1 or 2 match no case, which leaves only the vertical gravity.
            case 0:
                params.gravity |= Gravity.LEFT;
                ban_par.gravity |= Gravity.LEFT;
                MainUtils.show_log(TAG, "横幅在左边");
                break;
            case 2:
                params.gravity |= Gravity.RIGHT;
                ban_par.gravity |= Gravity.RIGHT;
                MainUtils.show_log(TAG, "横幅在右边");
                break;
            case 1:
                params.gravity |= Gravity.CENTER_HORIZONTAL;
                ban_par.gravity |= Gravity.CENTER_HORIZONTAL;
                MainUtils.show_log(TAG, "横幅在中间");
                break;
        }
        mAdContainer.setLayoutParams(ban_par);
        bannerDecorViewRemoveOrAddView(decorView, mAdContainer, params, true);
    }

    private static void bannerDecorViewRemoveOrAddView(ViewGroup decorView, View ad_view, FrameLayout.LayoutParams layoutParams, boolean is_add) {

        // Errors, such as adding a view that already has a parent, are logged instead of thrown.
        try {
            if (is_add) {
                decorView.addView(ad_view, layoutParams);
                windowsContainView.add(ad_view);
            } else {
                if (windowsContainView.contains(ad_view)) {
                    decorView.removeView(ad_view);
                    windowsContainView.remove(ad_view);
                }
            }

        } catch (Exception e) {
            MainUtils.showExceptionLog(TAG, e);
        }

    }

    @Override
    public void onAdReady() {
        is_banner_ready = true;
        MainUtils.show_log(TAG, "onAdReady ....");
    }

    @Override
    public void onAdClose() {
        // A close counts as one finished showing, and this count is what SHOW_AD_VISIBLE compares
        // with 5.
        Parms.bannerShowNum++;
        is_banner_ready = false;
        AdManager.onBannerAdClose(0);
        load_ad_delay(Parms.BANNER_SHOW_INTERVAL);
        Parms.banner_is_showing = false;
        PublicParams.TG_Event(TAG, "onAdClose");
    }

    @Override
    public void onAdShow() {
        AdManager.onBannerAdShow(0);
        Parms.banner_is_showing = true;
        PublicParams.TG_Event(TAG, "onAdShow");
    }

    @Override
    public void onAdFailed(String msg) {
        // Marking the banner ready on failure stops the 2 s retry loop, which leaves the 10 s
        // reload as the only retry.
        is_banner_ready = true;
        MainUtils.show_log(TAG, "onAdFailed ===> " + msg);
        load_ad_delay(10000);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        is_banner_ready = true;
        MainUtils.show_log(TAG, "onAdFailed ===> " + msg);
        load_ad_delay(10000);
    }

    @Override
    public void onAdClick() {
        AdManager.onBannerAdClick(0);
        PublicParams.TG_Event(TAG, "onAdClick");
    }
}
