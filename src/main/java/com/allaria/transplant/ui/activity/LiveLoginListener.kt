/*
 * Listens for live login state changes through TUILoginListener; being kicked offline and an
 * expired user sig each write one logD line.
 */
package com.allaria.transplant.ui.activity

import com.tencent.qcloud.tuicore.interfaces.TUILoginListener
import com.allaria.library.common.ext.logD

/**
 * 直播登录状态: events are only logged.
 */
class LiveLoginListener : TUILoginListener() {
    override fun onKickedOffline() {
        logD("live login: kicked offline")
    }

    override fun onUserSigExpired() {
        logD("live login: user sig expired")
    }
}
