/*
 * Holds one patient entry; every field, even age and dialysis months, is a mutable String that
 * stays unparsed for callers.
 */
package com.allaria.transplant.data.response

data class PatientItemInfo(
    var age: String,
    var blood_type: String,
    var dialysisMonths: String,
    var dialysisWay: String,
    var dignoseInfoId: String,
    var doctorId: String,
    var icon: String,
    var operateTime: String,
    var sex: String,
    var stageName: String,
    var userId: String,
    var userName: String
)
