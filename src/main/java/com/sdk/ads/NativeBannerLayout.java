/*
 * Wraps one ad-SDK NativeAd. It loads ads, keeps the first ad returned, and draws it as a banner
 * container added straight to the Activity's decor view. Load results pass through
 * ILocalNativeListenerWrapper to the listener, which decides when showAds runs again. The
 * container, child views and AQuery are static and shared by every instance. Each constructor call
 * rebuilds the child views, and showNativeAds swaps the old container for a new one.
 * Parms.bannerShowNum and Parms.banner_is_showing gate showAds.
 */
package com.sdk.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.ViewUtils;
import com.unity3d.player.R;

import java.io.IOException;
import java.util.List;

public class NativeBannerLayout implements INativeAdListener {

    public static String INativeAdListener_TAG = "INativeAdListener";

    private NativeAd mNativeAd;

    public INativeAdData mINativeAdData;

    Activity mActivity;

    /**
     * The container is shared by all instances. It is null whenever no banner is attached to the
     * decor view.
     */
    public static FrameLayout nativeView;

    private static AQuery mAQuery;

    private boolean container_background_has_set = false;

    /**
     * These are reassigned by every init_view call, so they always refer to the views of the most
     * recent build.
     */
    private static ImageView icon_img_iv;
    private static ImageView logo_img_iv;
    private static ImageView close_iv;
    private static TextView title_tv;
    private static TextView desc_tv;
    private static TextView click_bn;

    ILocalNativeListenerWrapper mListener;

    /**
     * NativeAd gets this object as its listener, so SDK results arrive here first and are then
     * forwarded through mListener.
     */
    public NativeBannerLayout(Activity mActivity, String posId, ILocalNativeListener listener) {
        this.mActivity = mActivity;

        mNativeAd = new NativeAd(mActivity, posId, this);

        mListener = new ILocalNativeListenerWrapper(listener);

        // On first construction nativeView is null, so these views stay detached until
        // showNativeAds calls init_view again.
        init_view();

    }

    private void init_view() {

        MainUtils.show_log(INativeAdListener_TAG, "初始化各种view ... ");

        icon_img_iv = null;
        logo_img_iv = null;
        close_iv = null;
        title_tv = null;
        desc_tv = null;
        click_bn = null;

        icon_img_iv = new ImageView(mActivity);
        logo_img_iv = new ImageView(mActivity);
        logo_img_iv.setImageResource(R.color.ia_video_progressbar_background);
        close_iv = new ImageView(mActivity);
        title_tv = new TextView(mActivity);
        desc_tv = new TextView(mActivity);
        click_bn = new TextView(mActivity);

        // The icon and logo params are kept locally and passed to addView. The other views carry
        // their params directly.
        FrameLayout.LayoutParams icon_lp = ViewUtils.getFrameLayoutParams(43, 43, Gravity.CENTER_VERTICAL | Gravity.LEFT, new int[]{27, 0, 0, 0});
        FrameLayout.LayoutParams logo_lp = ViewUtils.getFrameLayoutParams(28, 10, Gravity.TOP | Gravity.LEFT, new int[]{0, 0, 0, 0});
        close_iv.setLayoutParams(ViewUtils.getFrameLayoutParams(40, 40, Gravity.TOP | Gravity.RIGHT, new int[]{0, 0, 0, 0}));
        title_tv.setLayoutParams(ViewUtils.getFrameLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, new int[]{83, 0, 0, 14}));
        title_tv.setTextColor(Color.parseColor("#2f2f2f"));
        title_tv.setSingleLine(true);
        title_tv.setEllipsize(TextUtils.TruncateAt.END);
        title_tv.setMaxEms(9);
        title_tv.setText("标题");
        desc_tv.setLayoutParams(ViewUtils.getFrameLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, new int[]{83, 14, 0, 0}));
        desc_tv.setTextColor(Color.parseColor("#8f8f8f"));
        desc_tv.setSingleLine(true);
        desc_tv.setEllipsize(TextUtils.TruncateAt.END);
        desc_tv.setMaxEms(13);
        desc_tv.setText("描述");
        click_bn.setLayoutParams(ViewUtils.getFrameLayoutParams(67, 21, Gravity.CENTER_VERTICAL | Gravity.RIGHT, new int[]{0, 0, 27, 0}));
        click_bn.setTextColor(Color.parseColor("#0095ff"));
        click_bn.setBackgroundColor(Color.TRANSPARENT);
        click_bn.setText("");
        // The views are attached only when a container exists. That happens during showNativeAds,
        // or when a constructor runs while a banner is still on screen.
        if (nativeView != null) {

            MainUtils.show_log(INativeAdListener_TAG, "往容器里添加各种东西 ... ");

            try {
                // Below API 16 no background is set. If the asset cannot be opened, the catch
                // falls back to plain white.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    nativeView.setBackground(ViewUtils.getImageDrawable(mActivity.getAssets().open("opos_module_biz_ui_banner_bg_img.jpg")));
                }
            } catch (Exception e) {
                nativeView.setBackgroundColor(Color.WHITE);
            }
            nativeView.addView(icon_img_iv, icon_lp);
            nativeView.addView(logo_img_iv, logo_lp);
            nativeView.addView(title_tv);
            nativeView.addView(desc_tv);
            nativeView.addView(click_bn);
            nativeView.addView(close_iv);
        }
    }

    /**
     * Shows only when ad data has been received and the SDK still reports it valid.
     */
    public boolean canShow() {
        if (mINativeAdData != null && mINativeAdData.isAdValid())
            return true;
        return false;
    }

    public void loadAds() {
        mNativeAd.loadAd();
    }

    /**
     * The checks run in order: the show cap, then the showing flag, then either show or load. The
     * load path comes back through onAdSuccess and onAdReady.
     */
    public void showAds() {

        if(Parms.bannerShowNum > 5){
            return;
        }

        if(Parms.banner_is_showing){
            return;
        }


        if (canShow()) {
            // 显示 广告
            Parms.banner_is_showing = true;
            showNativeAds();
        } else {
            // 加载 广告
            // 走 onAdReady() -> canShow()

            loadAds();
        }
    }

    public void hide_banner(){
        // The flag is cleared even when no container exists, so a later showAds is never blocked.
        Parms.banner_is_showing = false;
        if(nativeView != null){
            getDecorView().removeView(nativeView);
            nativeView = null;

            if(mListener != null){

            }
        }
    }

    public void destroyAds() {
        mNativeAd.destroyAd();
    }

    public ViewGroup getDecorView() {
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    private void showNativeAds() {
        // Created once and bound to the first Activity that shows a banner. Later instances reuse
        // it.
        if (mAQuery == null) {
            mAQuery = new AQuery(mActivity);
        }

        // 1. 先移除界面上前一个样式
        if (nativeView != null) {
            getDecorView().removeView(nativeView);
            nativeView = null;
        }


        Bitmap bitmap = null;
        // 2.显示新样式
        int width = ViewUtils.getPhoneWidth(mActivity);
        if (Parms.BANNER_IN_TOP) {
            // 创建顶部广告容器
            nativeView = ViewUtils.getFrameLayout(mActivity,
                    ViewUtils.px2dip(mActivity, width), 57,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL, new int[4],
                    0, null);
        } else {
            // 创建底部广告容器
            nativeView = ViewUtils.getFrameLayout(mActivity,
                    ViewUtils.px2dip(mActivity, width), 57,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    new int[4], 0, null);

        }

        // 初始化各种view
        init_view();

        // FOCUS_AFTER_DESCENDANTS lets focusable children such as close_iv take focus before the
        // container does.
        nativeView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // 防止重复点击的标志
        mistake = true;
        nativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later container clicks are ignored until the next showNativeAds call, which
                // builds a new container.
                if (mistake) {
                    mistake = false;
                    // mINativeAdData is non-null here, because showNativeAds is reached only after
                    // canShow passed.
                    mINativeAdData.onAdClick(nativeView);
                    mListener.onAdClick();
                }
            }
        });

        // 显示标题和说明
        if (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {

            // Only the first icon file is used. With AQuery's image(url, memCache, fileCache), the
            // call skips the memory cache and uses the file cache.
            INativeAdFile iNativeAdFile = mINativeAdData.getIconFiles().get(0);

            mAQuery.id(icon_img_iv).image(iNativeAdFile.getUrl(), false, true);

        } else {
            MainUtils.show_log(INativeAdListener_TAG, "获取 横幅 icon 失败..");
        }

        // A null title or description becomes empty text, which replaces the placeholders from
        // init_view.
        mAQuery.id(title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
        mAQuery.id(desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

        try{
            // If the asset fails to open, bitmap stays null. The close view then has no image but
            // still handles clicks.
            bitmap = BitmapFactory.decodeStream(mActivity.getAssets().open("opos_module_biz_ui_native_templet_close_bn_bg_img.png"));
        }catch (IOException e){
            e.printStackTrace();
        }
        close_iv.setFocusable(true);
        mAQuery.id(close_iv)
                .image(bitmap)
                .clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is notified first; in NativeBannerAd this counts the close,
                        // schedules a reload and clears banner_is_showing. Only then is the
                        // container detached.
                        mListener.onAdClose();

                        getDecorView().removeView(nativeView);
                        nativeView = null;
                    }
                });

        mAQuery.id(click_bn)
                .text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "点击了解")
                .clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button always forwards its click. It also clears the flag, so a
                        // later container click is not reported a second time.
                        mistake = false;
                        mINativeAdData.onAdClick(nativeView);
                        mListener.onAdClick();
                    }
                });

        MainUtils.show_log(INativeAdListener_TAG, "了解按钮 文字 : " + click_bn.getText());

        // 添加布局到窗口
        getDecorView().addView(nativeView);
        // 统计广告展现
        mINativeAdData.onAdShow(nativeView);

        mListener.onAdShow();
    }

    public boolean mistake = false;

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        MainUtils.show_log(INativeAdListener_TAG, "onAdSuccess");
        // A null or empty list is sent down the same failure path as an SDK error, so the
        // listener's retry applies to it too.
        if (list == null || list.isEmpty()) {
            mListener.onAdFailed("ads list null");
            return;
        }

        // Only the first ad is kept, and it overwrites any data from earlier loads.
        mINativeAdData = list.get(0);

        mListener.onAdReady();

    }


    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        MainUtils.show_log(INativeAdListener_TAG, "onAdFailed : " + nativeAdError.toString());
        mListener.onAdFailed(nativeAdError.toString());
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        MainUtils.show_log(INativeAdListener_TAG, "onAdError  : " + nativeAdError.toString());

        // The error goes straight to the static singleton and bypasses mListener, so
        // NativeBannerAd must already be initialised.
        NativeBannerAd.mNativeBannerAd.onAdError(nativeAdError, iNativeAdData);

    }

    private int getLayoutResourceId(String resName) {
        // Resources.getIdentifier looks names up at runtime and returns 0 when nothing matches.
        return mActivity.getResources().getIdentifier(resName, "layout", mActivity.getPackageName());
    }

    private int getIdResourceId(String resName) {
        return mActivity.getResources().getIdentifier(resName, "id", mActivity.getPackageName());
    }

    /**
     * Logs every callback and forwards it only when a listener is present. With a null listener
     * the events are just logged.
     */
    static class ILocalNativeListenerWrapper {

        ILocalNativeListener mListener;
        ILocalNativeListenerWrapper(ILocalNativeListener mListener) {
            this.mListener = mListener;
        }

        public void onAdReady() {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdReady");
            if (mListener != null)
                mListener.onAdReady();
        }


        public void onAdClose() {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdClose");
            if (mListener != null)
                mListener.onAdClose();
        }

        public void onAdShow() {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdShow");
            if (mListener != null)
                mListener.onAdShow();
        }


        public void onAdFailed(String msg) {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdFailed : " + msg);
            if (mListener != null)
                mListener.onAdFailed(msg);
        }


        public void onAdClick() {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdClick");
            if (mListener != null)
                mListener.onAdClick();
        }

    }

}
