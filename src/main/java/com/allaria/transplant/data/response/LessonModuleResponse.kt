/*
 * Holds one lesson module as plain strings, tied to its lesson by lessonId.
 */
package com.allaria.transplant.data.response

data class LessonModuleResponse (
    var id: String,
    var lessonId: String,
    var moduleTitle: String,
    var moduleIntro: String,
    var createTime: String,
    var status: String
)
