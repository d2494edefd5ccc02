/*
 * Holds one article record: its author, text, cover, labels, counters and the current viewer's
 * collect, like, reward and follow flags. Every property has a default, so an empty instance can
 * be built and filled in later.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * Defaults differ by field: status starts at -1 and user_type at 1. is_reward is the string "0",
 * while the other viewer flags are Int 0. Serializable requires every property type to be
 * serializable too, including the label list.
 */
data class ArticleBean(
    var id: String="",
    var user_id: String="",
    var real_name: String="",
    var icon: String="",
    var status: Int = -1,
    var create_datetime: String="",
    var release_date: String="",
    var update_datetime: String="",
    var overhead: String="",
    var title: String="",
    var content: String="",
    var label: MutableList<String> = ArrayList(),
    var cover_url: String="",
    var readNum: Int = 0,
    var forwardNum: Int = 0,
    var commentNum: Int = 0,
    var user_type: Int = 1,
    var isCollection: Int = 0, //是否收藏
    var likesNum: Int = 0,
    var isLike: Int = 0, //是否点赞
    var reward_num: Int = 0,
    var is_reward: String = "0", //是否打赏
    var isFollow: Int = 0,
    var nick: String = "",
    var articleUrl: String = "",
    var visibility: Int = 0,
    var isEdit: Boolean=false,
    val health_consultant:String = "",
) : Serializable {

}
