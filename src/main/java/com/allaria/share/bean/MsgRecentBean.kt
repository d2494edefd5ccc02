/*
 * Holds one recent-message record as plain mutable properties, with a nested Detail object for the
 * related item. Both are data classes, so equality, hashing, copy and toString cover every
 * constructor property.
 */
package com.allaria.share.bean

/**
 * No property has a default, so a caller must supply all of them. Counters and flags such as
 * likesNum, commentNum and isLike are Strings here but Ints in Detail, so comparing them across
 * the two levels needs a conversion.
 */
data class MsgRecentBean(
    var row_type: Int,
    var content: String,
    var follow_date: String,
    var icon: String,
    var id: String,
    var real_name: String,
    var user_id: String,
    var create_datetime: String,
    var detail: Detail,
    var is_read: String,
    var parent_id: String,
    var reply_content: String,
    var reply_date: String,
    var status: String,
    var update_datetime: String,
    var comment_date: String,
    var type: String,
    var user_type: Int,
    var like_time: String,
    var liked_id: String,
    var liked_type: Int,
    var commentNum: String,
    var cover_url: String,
    var forwardNum: String,
    var isCollection: String,
    var isFollow: String,
    var isLike: String,
    var label: List<String>,
    var likesNum: String,
    var overhead: String,
    var readNum: String,
    var release_date: String,
    var title: String
) {
    /**
     * Every property has a default, so Detail() builds with no arguments. Each call gets its own
     * new empty lists, and sex is the only String whose default is not empty.
     */
    data class Detail(
        var id: String = "",
        var cover_url: String = "",
        var title: String = "",
        var release_date: String = "",
        var overhead: Int = 0,
        var isCollection: Int = 0,
        var forwardNum: Int = 0,
        var dynamic_content: String = "",
        var real_name: String = "",
        var isLike: Int = 0,
        var likesNum: Int = 0,
        var commentNum: Int = 0,
        var isFollow: Int = 0,
        var iconList: List<String> = arrayListOf(),
        var update_datetime: String = "",
        var user_name: String = "",
        var sex: String = "男",
        var icon: String = "",
        var question_date: String = "",
        var label: List<String> = arrayListOf(),
        var content: String = "",
        var picture: List<String> = arrayListOf(),
        var questions_user: String = "",
        var read_num: Int = 0,
        var user_type: Int = 0,
        var user_id: String = "",
        var create_datetime: String = "",
        var userIconList: List<String> = arrayListOf(),
        var reply_num: Int = 0,
        var questions_type: Int = 0,
        var age: Int = 0
    )
}
