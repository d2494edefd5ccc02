/*
 * Defines a response record made only of strings, with no logic beyond the generated data-class
 * members.
 */
package com.allaria.transplant.data.response

/**
 * Only the first four fields must be passed; the rest default to empty strings and stay mutable,
 * yet still count in equals and hashCode.
 */
data class Data(
    val hospital: String,
    val man: String,
    val total: String,
    val woman: String,
    var id: String = "",
    var patient_id: String = "",
    var disease: String = "",
    var update_datetime: String = "",
    var respondent_name: String = "",
    var sex: String = "",
    var respondent_position: String = "",
    var icon: String = "",
    var respondent_officed: String = "",
    var respondent: String = "",
    var respondent_icon: String = "",
    var age: String = "",
    var num: String = "",
    var real_name: String = "",//姓名
    var type: String = ""
)
