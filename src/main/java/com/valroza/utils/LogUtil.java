/*
 * Writes error-level log lines. String.valueOf turns a null message into the text "null".
 */
package com.valroza.utils;

import android.util.Log;

/**
 * Error-level logging under a tag.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
