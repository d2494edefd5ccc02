/*
 * Holds one course as a serializable tree: the course record carries doctor, price and progress
 * fields plus a list of modules, and each module owns a mutable list of chapters with their
 * progress, times and video URL; every nested type implements Serializable, so the whole tree can
 * be written with Java serialization in one piece.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * Flags mix types: is_follow is Boolean while is_favorite and is_advisor are Int, so those two are
 * compared as numbers.
 */
data class CourseInfoBean(
    var bought: Int,
    var doctor_name: String,
    var hospital: String,
    var icon: String,
    var is_favorite: Int,
    var is_follow: Boolean,
    var is_advisor: Int,
    var lesson_cover: String,
    var lesson_id: String,
    var lesson_status: String,
    var lesson_title: String,
    var lesson_feature: String,
    var lesson_users: String,
    var modules: List<Module>,
    var position: String,
    var user_total_preogress: String,
    var user_type: String,
    var user_id: String,
    var doctor_id:String,
    var price: String,
    var sub_title: String,
    var total_lessons: String,
    var doctor_signature: String
) : Serializable {

    /**
     * Defaults let a Module be built empty, and each instance gets its own new chapters list.
     */
    data class Module(
        var chapters: MutableList<Chapter> = mutableListOf(),
        var module_id: String = "",
        var module_intro: String = "",
        var module_title: String = ""
    ) : Serializable

    /**
     * Times are Int while chapter_progress is a String, so progress must be converted before
     * comparing it with a time.
     */
    data class Chapter(
        var chapter_id: String,
        var chapter_progress_id: String,
        var chapter_intro: String,
        var chapter_num: Int,
        var chapter_progress: String,
        var chapter_time: Int,
        var total_time: Int,
        var chapter_title: String,
        var chapter_users: String,
        var chapter_feature: String,
        var chapter_video_url: String
    ) : Serializable
}
