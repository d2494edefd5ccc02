/*
 * Holds one reply record as a mutable, Java-serializable data class; every property has a default,
 * so a no-argument constructor also exists.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * Strings default to empty and integers to 0; equals and hashCode compare all fifteen properties.
 */
data class QAReplyBean(
    var hospital: String = "",
    var id: String = "",
    var user_id: String = "",
    var user_type: Int = 0,
    var parent_id: String = "",
    var real_name: String = "",
    var icon: String = "",
    var position: String = "",
    var reply_content: String = "",
    var create_datetime: String = "",
    var update_datetime: String = "",
    var reply_date: String = "",
    var likesNum: Int = 0,
    var status: Int = 0,
    var isLike: Int = 0
) : Serializable
