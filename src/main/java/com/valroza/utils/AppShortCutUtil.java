package com.valroza.utils;

import android.content.Context;

/**
 * Unread count on the launcher icon. Launchers take the count from the message notification, so
 * nothing is written here beyond the log.
 */
public class AppShortCutUtil {

    public static void setCount(int count, Context context) {
        // The count is logged exactly as given, zero or negative included.
        LogUtil.e("AppShortCutUtil", "unread " + count);
    }
}
