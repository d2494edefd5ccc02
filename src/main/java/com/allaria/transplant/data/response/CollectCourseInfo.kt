/*
 * Holds a collected course; progress takes any CharSequence, like styled text.
 */
package com.allaria.transplant.data.response

data class CollectCourseInfo(
    var content: String,
    var describe: String,
    var hour:String,
    var url: String,
    var progress: CharSequence = ""
)
