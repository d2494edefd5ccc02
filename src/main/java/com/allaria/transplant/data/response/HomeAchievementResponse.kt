/*
 * Holds counts as strings; only new_question is an Int, defaulting to 0 when omitted.
 */
package com.allaria.transplant.data.response

data class HomeAchievementResponse(
    var medicine_num: String,
    var yesterday_visits: String,
    var total_visits: String,
    var diagnoses: String,
    var new_question: Int = 0
)
