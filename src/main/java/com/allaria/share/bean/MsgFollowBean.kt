/*
 * Mutable record of one follow message; all fields are non-null, and only user_type is an Int.
 */
package com.allaria.share.bean

data class MsgFollowBean(
        var content: String,
        var follow_date: String,
        var icon: String,
        var id: String,
        var real_name: String,
        var user_id: String,
        var user_type: Int
)
