/*
 * Builds FrameLayouts sized in dp and converts between dp and pixels: getFrameLayout uses
 * getFrameLayoutParams, which runs every size and margin through dip2px, then attaches the layout
 * to a parent only when one is given.
 */
package com.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.InputStream;

public class ViewUtils {

    // dp 转 px, WRAP_CONTENT 和 MATCH_PARENT 原样返回
    private static int dip2px(int dp) {
        // Negative values pass through unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // survive. For example, 50 dp at density 2.0 gives 100 px. The density comes from the
        // system resources, not from an activity.
        return dp < 0 ? dp : Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // 尺寸单位 dp, margins 为 {左, 上, 右, 下}
    public static FrameLayout.LayoutParams getFrameLayoutParams(int width, int height, int gravity, int[] margins) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dip2px(width), dip2px(height), gravity);
        // The margins array needs at least four entries, or an index exception is thrown.
        params.setMargins(dip2px(margins[0]), dip2px(margins[1]), dip2px(margins[2]), dip2px(margins[3]));
        return params;
    }

    public static FrameLayout getFrameLayout(Activity activity, int width, int height, int gravity, int[] margins, int backgroundColor, ViewGroup parent) {
        FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(getFrameLayoutParams(width, height, gravity, margins));
        layout.setBackgroundColor(backgroundColor);
        if (parent != null)
            parent.addView(layout);
        return layout;
    }

    public static Drawable getImageDrawable(InputStream inputStream) {
        return Drawable.createFromStream(inputStream, null);
    }

    public static int getPhoneWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, int px) {
        // The float result is rounded, so 101 px at density 2.0 gives 50.5, which becomes 51 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
