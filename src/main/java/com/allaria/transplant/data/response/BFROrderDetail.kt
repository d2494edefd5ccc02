package com.allaria.transplant.data.response

import com.valroza.quasarpatientproject.bean.BFRFileInfo
import com.allaria.library.common.core.user.UserInfo

/**
 * desc   : 患者订单详情
 */
data class BFROrderDetail(
    val address: Address,
    val bfr_patientId: String,
    val cost: String,
    val create_datetime: String,
    val doctor_id: String,
    val doctor_info: DoctorInfo,
    val id: String,
    val logistics: String,
    val isgive: Int,
    val items: List<BFRChildInfo>,
    var report: List<BFRFileInfo>,
    val order_num: String,
    val realPay: String,
    val serves: Address,
    val status: Int,
    val update_datetime: String,
    val user_id: String,
    val checkState: String,
    var patient_info: UserInfo
)
