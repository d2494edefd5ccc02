package com.allaria.transplant.data.response

/**
 * 描述 : 评论基本信息
 */
data class CommentBaseInfo (
    var praise_rate: String,
    var appraise_count: String,
    var appraise: MutableList<CommentInfo>,
)
