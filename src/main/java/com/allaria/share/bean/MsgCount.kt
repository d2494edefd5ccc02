package com.allaria.share.bean

/**
 * 该类用于数量统计
 */
data class MsgCount (
    var answer_num:Int = 0,
    var comment_num:Int = 0,
    var follow_num:Int = 0,
    var likes_num:Int = 0,
    var article_num:Int = 0
)
