/*
 * Receives the outcome of a live login through TUICallback and writes it with logD, including the
 * error code and message on failure.
 */
package com.allaria.transplant.ui.activity

import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.allaria.library.common.ext.logD

/**
 * 直播login result: both outcomes are only logged.
 */
class LiveLoginCallback : TUICallback() {
    override fun onSuccess() {
        logD("live login success")
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        logD("live login error:$errorCode, msg:$errorMessage")
    }
}
