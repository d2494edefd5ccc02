package com.allaria.library.common.util

import android.util.Log

/**
 * Debug log under one tag.
 */
object XLog {
    private const val TAG = "XLog"

    @JvmStatic
    fun d(msg: String?) {
        // Log.d rejects a null message, so null is logged as "null".
        Log.d(TAG, msg ?: "null")
    }
}
