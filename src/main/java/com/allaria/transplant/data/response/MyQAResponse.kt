/*
 * Holds one question-and-answer record, with every field a mutable String.
 */
package com.allaria.transplant.data.response

/**
 * Every property defaults to an empty string, so an instance can be built with no arguments and
 * filled in later.
 */
data class MyQAResponse(
    var id:String="",
    var patient_id:String="",
    var disease:String="",
    var update_datetime:String="",
    var respondent_name:String="",
    var sex:String="",
    var respondent_position:String="",
    var icon:String="",
    var respondent_officed:String="",
    var respondent:String="",
    var respondent_icon:String="",
    var age:String="",
    var num:String="",
    var real_name:String="",
    var type:String="",
)
