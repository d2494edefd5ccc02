package com.allaria.transplant.data.response

/**
 * desc   : 余额
 */
data class BalanceInfo(
    var fee: String,
    var health_fee: String,
    var tree_total: String,
    var revenue: String,
    var rmb: String
)
