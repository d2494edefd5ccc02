/*
 * Holds one lesson chapter's fields, all as mutable strings, linked by moduleId.
 */
package com.allaria.transplant.data.response

data class LessonChapterResponse(
    var id: String,
    var moduleId: String,
    var chapterNum: String,
    var title: String,
    var intro: String,
    var videoUrl: String,
    var status: String
)
