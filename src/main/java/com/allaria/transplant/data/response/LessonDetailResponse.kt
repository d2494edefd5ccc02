/*
 * Holds one lesson's details, with its modules nested as a list, in a Serializable data class of
 * non-null mutable fields.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * Serializing this object also writes each element of modules, so it fails unless LessonDetailData
 * is Serializable too.
 */
data class LessonDetailResponse(
    var bought: Int,
    var doctor_name: String,
    var hospital: String,
    var icon: String,
    var is_favorite: Int,
    var is_followed: Int,
    var lesson_cover: String,
    var lesson_id: String,
    var lesson_status: String,
    var lesson_title: String,
    var lesson_intro: String,
    var sub_title: String,
    var lesson_feature: String,
    var lesson_users: String,
    var modules: MutableList<LessonDetailData>,
    var position: String,
    var user_total_preogress: String,
    var user_type: String,
    var user_id: String,
    var price: String,
    var doctor_signature: String
) : Serializable
