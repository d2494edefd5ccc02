/*
 * Holds one questionnaire record with patient and respondent details, its answered items and URL
 * list, plus display helpers.
 */
package com.allaria.transplant.data.response

import android.text.TextUtils

data class QuestionBean(
    val age: String,
    val disease: String,
    val icon: String,
    val id: String,
    val real_name: String,
    val respondent: String,
    val patient_id: String,
    val respondent_icon: String,
    val respondent_name: String,
    val respondent_officed: String,
    val respondent_position: String,
    val sex: String,
    val data: MutableList<QuestionnaireInfo>,
    val url: MutableList<String>,
    val update_datetime: String
) {
    fun hasSex() = if(sex.isEmpty()) "" else sex

    /**
     * Appends the 岁 suffix, so "30" becomes "30岁"; an empty age stays empty.
     */
    fun ageStr() = if(age.isEmpty()) "" else "${age}岁"

    /**
     * True only when respondent is non-empty.
     */
    fun isReceive() = !TextUtils.isEmpty(respondent)
}
