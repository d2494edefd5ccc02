/*
 * Holds one article record as a mutable data class, keeping its counts, flags and dates all as
 * strings.
 */
package com.allaria.share.bean

/**
 * Every property is a non-null var with no default, so all must be supplied; label is the only
 * list.
 */
data class MsgArticleBean(
    var commentNum: String,
    var content: String,
    var cover_url: String,
    var create_datetime: String,
    var forwardNum: String,
    var icon: String,
    var id: String,
    var isCollection: String,
    var isFollow: String,
    var isLike: String,
    var is_read: String,
    var label: List<String>,
    var likesNum: String,
    var overhead: String,
    var readNum: String,
    var real_name: String,
    var release_date: String,
    var status: String,
    var title: String,
    var update_datetime: String,
    var user_id: String,
    var user_type: String
)
