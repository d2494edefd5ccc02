/*
 * Holds one like record and the liked item's details as mutable data classes; the generated
 * equals, hashCode, toString and copy use every constructor property here.
 */
package com.allaria.share.bean

/**
 * Every property is required, with no default, and only liked_type is numeric; times and ids are
 * kept as strings.
 */
data class MsgLikesBean(
    var create_datetime: String,
    var detail: Detail,
    var id: String,
    var is_read: String,
    var like_time: String,
    var liked_id: String,
    var liked_type: Int,
    var status: String,
    var update_datetime: String,
    var user_id: String
){
    /**
     * Every field but city has a default, so naming city alone builds a Detail; list defaults are
     * mutable lists typed as read-only List, and sex defaults to a non-empty value.
     */
    data class Detail(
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
        var iconList: List<String> = mutableListOf(),
        var update_datetime: String = "",
        var user_name: String = "",
        var sex: String = "男",
        var icon: String = "",
        var question_date: String  = "",
        var label: List<String> = mutableListOf(),
        var content: String = "",
        var picture: List<String> = mutableListOf(),
        var questions_user: String = "",
        var read_num : Int = 0,
        var user_type: Int = 0,
        var user_id: String = "",
        var create_datetime: String = "",
        var userIconList: List<String> = mutableListOf(),
        var reply_num: Int = 0,
        var questions_type: Int = 0,
        var age: Int = 0,
        var id: String = "",
        var status: String = "",
        var city: String
    )
}
