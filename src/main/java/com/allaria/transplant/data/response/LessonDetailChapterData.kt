/*
 * Carries one chapter's details as String fields, all Java-serializable.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * Numeric-looking values like progress stay Strings; callers must parse them.
 */
data class LessonDetailChapterData(
    var chapter_progress: String,
    var chapter_users: String,
    var chapter_time: String,
    var chapter_title: String,
    var chapter_id: String,
    var chapter_num: String,
    var chapter_intro: String,
    var chapter_feature: String,
    var chapter_video_url: String
) :Serializable{
}
