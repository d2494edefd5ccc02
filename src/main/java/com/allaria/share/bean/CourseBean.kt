/*
 * Course record whose properties all have defaults, allowing a no-argument constructor, and which
 * is Serializable for Java serialization.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * Data class equality covers every property, including isEdit; price is a Number, so Int 0 and
 * Double 0.0 make two beans unequal.
 */
data class CourseBean(
    var id: String = "",
    var lesson_id: String = "",
    var title: String = "",
    var doctor_name: String = "",
    var doctor_position: String = "",
    var lesson_intro: String = "",
    var update_time: String = "",
    var hospital: String = "",
    var chapter_count: String = "",
    var lesson_title: String = "",
    var cover_url: String = "",
    var sub_title: String = "",
    var create_time: String = "",
    var price: Number = 0,
    var position: String = "",//审核状态
    var failed_reason: String = "",//审核未通过原因

    var lesson_progress: String = "",//已学习数

    var total_lessons: Int = 0,//总课数
    var status: Int = 0,//状态 0：已下架 1：已上限 2：未上架（草稿）
    var isEdit: Boolean = false,//是否编辑中
    var bought: Int = 0,//是否购买（0：未购买 1：已购买）

    ): Serializable
