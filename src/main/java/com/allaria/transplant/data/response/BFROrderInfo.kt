/*
 * Holds one order's details, including doctor, patient, refund, timing and payment fields,
 * attached files and child items, in a single Serializable value so it can move through Java
 * serialization.
 */
package com.allaria.transplant.data.response

import com.valroza.quasarpatientproject.bean.BFRFileInfo
import com.allaria.library.common.core.user.UserInfo
import java.io.Serializable

/**
 * Only records and items are nullable and default to empty lists; every other field must be
 * passed. Serialization throws NotSerializableException if any nested BFRFileInfo, BFRChildInfo or
 * UserInfo value isn't Serializable.
 */
data class BFROrderInfo(
    var cost:String,
    var evaluation:String,
    var hospital:String,
    var icon:String,
    var id:String,
    var officed:String,
    var position:String,
    var price_name:String,
    var real_name:String,
    var status:Int,
    var type:Int,
    var begin_date:String,
    var create_datetime:String,
    var doctor_id:String,
    var end_date:String,
    var health_services:String,
    var url:List<String>,
    var name:String,
    var order_num:String,
    var patient_phone:String,
    var phone:String,
    var patient_sex:String,
    var patient_name:String,
    var patient_age:String,
    var refund_reason:String,
    var refund_pic:String,
    var refund_num:String,
    var update_datetime:String,
    var refund_fee:String,
    var refund_time:String,
    var pay_datetime:String,
    var begin_time:String,
    var end_time:String,
    var logistics:String,
    var payTime:String,
    var checkState:String,
    var records: List<BFRFileInfo>? = arrayListOf(),
    var items: List<BFRChildInfo>?= arrayListOf(),
    var report: List<BFRFileInfo>,
    var patient_info: UserInfo,
) : Serializable
