/*
 * Starts MMKV on the first getMmkv call; the store, read and remove helpers all go through its
 * default instance.
 */
package com.allaria.library.common.ext

import com.allaria.library.common.base.appContext
import com.tencent.mmkv.MMKV

private var mmkvStarted = false

/** The app's key-value store (MMKV), started on first use. */
fun getMmkv(): MMKV {
    // initialize must have run before defaultMMKV is used.
    if (!mmkvStarted) {
        MMKV.initialize(appContext)
        mmkvStarted = true
    }
    return MMKV.defaultMMKV()
}

fun encode(key: String, value: String?): Boolean = getMmkv().encode(key, value)

fun decodeString(key: String): String? = getMmkv().decodeString(key)

fun removeKey(key: String) = getMmkv().removeValueForKey(key)
