/*
 * Holds a comment message record plus a nested Detail record; as data classes, both get generated
 * equals, hashCode, toString and copy over their constructor properties.
 */
package com.allaria.share.bean

/**
 * All properties are non-null vars, and type is the only Int.
 */
data class MsgCommentBean(var comment_date: String, var content: String, var create_datetime: String, var detail: Detail,
                          var icon: String, var id: String, var is_read: String, var real_name: String,
                          var status: String, var type: Int, var update_datetime: String, var user_id: String,
                          var user_type: String) {
    /**
     * Counts such as readNum and flags such as isLike are Strings, so callers must parse them.
     */
    data class Detail(var articleUrl: String, var content: String, var cover_url: String, var forwardNum: String,
                      var isCollection: String, var is_follow: String, var label: List<String>, var overhead: String,
                      var readNum: String, var release_date: String, var title: String, var commentNum: String,
                      var create_datetime: String, var dynamic_content: String, var icon: String,
                      var iconList: List<String>, var id: String, var isFollow: String, var isLike: String,
                      var likesNum: String, var picture: List<String>, var real_name: String, var status: String,
                      var update_datetime: String, var user_id: String, var user_type: String)
}
