package com.allaria.transplant.data.response

/**
 * desc   : 支付信息
 */
data class BFRPayInfo(
    val appPayRequest: AppPayRequest,
    val errCode: String,
    val merOrderId: String,
    val qrCode: String,
    val responseTimestamp: String,
    val totalAmount: String
)
