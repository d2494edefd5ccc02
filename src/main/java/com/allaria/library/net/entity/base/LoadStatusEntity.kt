/*
 * Describes one load error: request key, throwable, code, display message, refresh flag, loading
 * type and optional extra data.
 */
package com.allaria.library.net.entity.base

data class LoadStatusEntity(
    var requestCode: String,
    var throwable: Throwable,
    var errorCode: Int,//错误码
    var errorMessage: String,//显示出来的信息
    var isRefresh: Boolean = false,
    var loadingType: Int = 0,
    var intentData: Any? = null
)
