/*
 * Holds one lesson record as sixteen non-null mutable String properties, with no parsing or checks
 * of its own.
 */
package com.allaria.transplant.data.response

/**
 * Price and lesson counts stay text, and data-class equality compares every field.
 */
data class LessonResponse (
    var id :String,
    var hospital:String,
    var cover_url:String,
    var sub_title:String,
    var create_time:String,
    var doctorId:String,
    var price:String,
    var position:String,
    var lesson_intro:String,
    var title:String,
    var total_lessons:String,
    var status:String,
    var failedReason:String,
    var doctor_name:String,
    var updateTime:String,
    var real_name:String
)
