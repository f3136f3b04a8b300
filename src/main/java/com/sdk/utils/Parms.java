/*
 * Global ad settings and ad state kept in static fields that any class can read or change.
 */
package com.sdk.utils;

public class Parms {
    // 设置
    public static String UMENG_CHANNEL = "oppo";
    public static boolean OPEN_TIME_INTER = true;
    public static String BANNER_POS_ID = "1000001";
    public static String INTERSTITIAL_POS_ID = "1000002";
    public static String NATIVE_BANNER_POS_ID = "1000003";
    public static boolean BANNER_IN_TOP = false;
    // 0 = left, 1 = center, 2 = right
    public static int BANNER_HORIZONTAL_POSITION = 1;
    /**
     * In milliseconds: AdManager waits this long before reloading a banner after a click, so 30000
     * means 30 seconds.
     */
    public static long BANNER_SHOW_INTERVAL = 30000L;
    public static String AD_INTER_TAG = "inter";
    public static int INTERSTITIAL_MAX_NUM = 10;

    // 状态
    public static int bannerShowNum = 0;
    public static boolean banner_is_showing = false;
    public static boolean banner_hiding = false;
}
