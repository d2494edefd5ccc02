/*
 * Writes debug messages to Logcat, under a given tag or else under RxHttp, and logs a null message
 * as the text null.
 */
package com.allaria.library.net.interception.logging.util

import android.util.Log

/**
 * Debug logging of the network layer.
 */
object LogUtils {
    private const val DEFAULT_TAG = "RxHttp"

    @JvmStatic
    fun debugInfo(msg: String?) {
        debugInfo(DEFAULT_TAG, msg)
    }

    @JvmStatic
    fun debugInfo(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }
}
