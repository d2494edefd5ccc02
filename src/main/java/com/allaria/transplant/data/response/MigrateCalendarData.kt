/*
 * Holds one patient record with operation dates and ages as eleven non-null mutable Strings.
 */
package com.allaria.transplant.data.response

/**
 * Generated equals and copy cover all eleven fields.
 */
data class MigrateCalendarData (
    var operation_doctor_id:String,
    var birthday:String,
    var patient_id:String,
    var now_age:String,
    var sex:String,
    var operation_age:String,
    var icon:String,
    var operation_date:String,
    var real_name:String,
    var postoperative_date:String,
    var id:String

)
