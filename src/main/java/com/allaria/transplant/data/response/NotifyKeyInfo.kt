package com.allaria.transplant.data.response

/**
 * 接诊提醒设置: undisturbed_mode "1" means do-not-disturb is on.
 */
data class NotifyKeyInfo(
    var undisturbed_mode: String? = null
)
