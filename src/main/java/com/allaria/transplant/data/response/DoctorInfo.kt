package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * 医生信息
 */

data class DoctorInfo(
        var address: String,
        var appraise: String,
        var article: String,
        var birthday: String,
        var city: String,
        var consultant: String,
        var course: String,
        var create_datetime: String,
        var district: String,
        var frinds_num: String,
        var health_price: String,
        var hospital: String,
        var icon: String,
        var id: String,
        var officed: String,
        var phone: String,
        var position: String,
        var praise_rate: String,
        var province: String,
        var real_name: String,
        var relation: String,
        var score: String,
        var sex: String,
        var status: String,
        var synopsis: String,
        var teaching_position: String,
        var update_datetime: String,
        var user_type: String,
        var visit: String,
        var fee: String
) : Serializable
