/*
 * Holds platform keys and game text, sends analytics events through TCAgent, and counts ad shows
 * per tag.
 */
package com.sdk.utils;

import com.sdk.GameMainActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

public class PublicParams {
    // 各平台的 key, 发布前换成正式的
    public static String UMENG_KEY = "5f0000000000000000000001";
    public static String TG_KEY = "00000000000000000000000000000001";
    public static String APP_SECRET = "00000000000000000000000000000001";
    public static String GameName = "我的游戏";
    public static String Copyright = "著作权人：Kevin  版本号：1.0";

    private static final HashMap<String, Integer> showNums = new HashMap<String, Integer>();

    public static void TG_Event(String tag, String event) {
        // Uses the static GameMainActivity.myActivity as the context.
        TCAgent.onEvent(GameMainActivity.myActivity, tag, event);
    }

    // 统计每种广告展示的次数, 到达 max 后不再展示
    public static boolean checkCanShow(String tag, int max) {
        // A missing tag counts as zero, and the count rises only when true is returned: with max
        // 10, the first ten calls pass and the eleventh is refused. The map lives only in memory,
        // so counts reset with the process.
        Integer num = showNums.get(tag);
        int showNum = num == null ? 0 : num;
        if (showNum >= max)
            return false;
        showNums.put(tag, showNum + 1);
        return true;
    }
}
