package com.allaria.share.bean

import java.io.Serializable

/**
 * 动态回复
 */
data class TrendReplyBean(
    var content: String = "",
    var create_datetime: String = "",
    var dynamic_id: String = "",
    var icon: String = "",
    var id: String = "",
    var real_name: String = "",
    var reply_date: String = "",
    var status: String = "",
    var update_datetime: String = "",
    var user_id: String = "",
    var user_type: Int = 1,
    var nick: String = ""
)  : Serializable
