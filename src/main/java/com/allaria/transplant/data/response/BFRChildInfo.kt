/*
 * Describes one test item with its price, timing, grouping and cart flags, as a mutable data
 * class.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * Only has_add_cart and is_last must be given; the rest default, with count 0 and price 0.0.
 */
data class BFRChildInfo(
    var has_add_cart: Boolean,
    var is_last: Boolean,
    var count: Int = 0,

    var subId: String = "",//subparts 检验部分编号
    var sampleRqstd: String = "",//采样部分
    var reportPeriod: String = "",//报告时间
    var itemGroup: String = "",//方法
    var itemName: String = "",//项目名称
    var testMethod: String = "",//样本要求
    var itemPrice: Double = 0.0,//检测费用
    var itemDescription: String = "",
    var itemStr: String = "",
    var status: String = "",//加急
    var sampPipe: String = "",

) : Serializable
