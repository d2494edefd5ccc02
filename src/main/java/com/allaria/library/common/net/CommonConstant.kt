/*
 * Shared string constants for a key-value store key, a token key and a user type value.
 */
package com.allaria.library.common.net

object CommonConstant
{
    const val MMKV_APP_KEY = "mmkv_app"

    const val TOKEN = "token"
    const val USER_TYPE_DOCTOR = "1"

}
