/*
 * Holds one lesson's fields as mutable strings, so totalLessons, createTime and updateTime need
 * parsing before numeric or date use.
 */
package com.allaria.transplant.data.response

data class LessonDataResponse(
    var id: String,
    var coverUrl: String,
    var subTitle: String,
    var lessonIntro: String,
    var title: String,
    var totalLessons: String,
    var status: String,
    var failedReason: String,
    var createTime: String,
    var updateTime: String,
    var doctorId: String
)
