package com.allaria.share.common

/**
 * The WeChat pay order the server returns for /pay/addpay (fields of the SDK's PayReq).
 */
data class WechatBo(
    var appid: String = "",
    var partnerid: String = "",
    var prepayid: String = "",
    var noncestr: String = "",
    var timestamp: String = "",
    var sign: String = ""
)
