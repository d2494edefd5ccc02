package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * Implements Serializable so the whole order can be passed in an Intent or Bundle; every field
 * type must stay serializable. All fields are non-null, so parsed data must supply each one.
 */
data class HealthOrderInfo(
    /**
     * 实付款
     */
    var actual_cost:String,
    //医生评价
    var evaluation: String,
    //医院
    var hospital: String,
    //医生头像
    var icon: String,

    //订单编号
    var id: String,
    //科室
    var officed: String,
    // 医生职称
    var position: String,
    // 价格类型
    var price_name: String,
    //医生名字
    var real_name: String,
    //订单状态
    var status: Int,
    //计划开始时间
    var begin_date: String,
    //创建时间
    var create_datetime: String,
    var doctor_id: String,
    //计划结束时间
    var end_date: String,
    //用户名称
    var name: String,
    //订单号
    var order_num: String,
    //联系人电话
    var patient_phone: String,
    //患者性别
    var patient_sex: String,
    //患者姓名
    var patient_name: String,
    var patient_age:String
) : Serializable
