/*
 * Holds one comment with its author's details; every field has a default, so it can be built
 * without arguments and serialized.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * All fields are mutable vars, so reassigning one changes equals and hashCode.
 */
data class CommentBean(
    var id: String = "",
    var content: String = "",
    var status: Int = 1,
    var user_type: Int = 1,
    var nick: String = "",
    var article_id: String = "",
    var create_datetime: String = "",
    var update_datetime: String = "",
    var comment_date: String = "",
    var user_id: String = "",
    var icon: String = "",
    var real_name: String = ""
) : Serializable
