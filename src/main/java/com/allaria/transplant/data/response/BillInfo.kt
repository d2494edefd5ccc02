/*
 * Holds one bill record; fees and the update time are kept as strings, and only trade_type is an
 * Int.
 */
package com.allaria.transplant.data.response

data class BillInfo(
    var order_fee: String,
    var pay_fee: String,
    var remark: String,
    var trade_type: Int,
    var transaction_type: String,
    var update_datetime: String,
    var currency_type: String
)
