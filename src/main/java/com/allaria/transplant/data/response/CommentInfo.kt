/*
 * Holds one comment's text, author fields, score and tags, each stored as a string.
 */
package com.allaria.transplant.data.response

data class CommentInfo (
    var content: String,
    var create_datetime: String,
    var icon: String,
    var id: String,
    var real_name: String,
    var score: String,
    var tags: String,
    var user_id: String,
)
