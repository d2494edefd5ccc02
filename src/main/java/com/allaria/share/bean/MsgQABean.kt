/*
 * Holds one message record as mutable string fields plus a nested Detail, with equals, hashCode,
 * copy and toString generated by Kotlin's data class rules.
 */
package com.allaria.share.bean

/**
 * Every property is non-null and has no default, so each constructor call must supply all twelve
 * values; flags, dates and ids such as is_read, reply_date and parent_id are kept as plain
 * strings, not parsed types.
 */
data class MsgQABean(var create_datetime: String,
                     var detail: Detail,
                     var icon: String,
                     var id: String,
                     var is_read: String,
                     var parent_id: String,
                     var real_name: String,
                     var reply_content: String,
                     var reply_date: String,
                     var status: String,
                     var update_datetime: String,
                     var user_id: String) {
    /**
     * The generated equality includes the label, picture and userIconList lists, so two Details
     * are equal only when those lists hold equal elements in the same order; counts such as
     * read_num stay strings.
     */
    data class Detail(var age: String,
                      var city: String,
                      var content: String,
                      var create_datetime: String,
                      var icon: String,
                      var id: String,
                      var label: List<String>,
                      var picture: List<String>,
                      var question_date: String,
                      var questions_type: String,
                      var questions_user: String,
                      var read_num: String,
                      var reply_num: String,
                      var sex: String,
                      var status: String,
                      var update_datetime: String,
                      var userIconList: List<String>,
                      var user_name: String,
                      var user_type: String)
}
