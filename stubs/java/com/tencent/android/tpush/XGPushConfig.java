// Stand-in for Tencent push TPNS (not served by the registry): push settings and badge numbers, held in fields; no push channel exists here.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static boolean sDebug;

    private static boolean sOtherPush;

    private static int sBadgeNum;

    public static void enableDebug(Context context, boolean debug) {
        sDebug = debug;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        sOtherPush = enable;
    }

    public static void resetBadgeNum(Context context) {
        sBadgeNum = 0;
    }

    public static void setHuaweiBadgeNum(Context context, int num) {
        sBadgeNum = num;
    }

    public static void resetHuaweiBadgeNum(Context context) {
        sBadgeNum = 0;
    }

    public static void changeHuaweiBadgeNum(Context context, int change) {
        sBadgeNum += change;
    }
}
