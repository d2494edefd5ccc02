/*
 * Holds one price entry whose amounts are all strings; being Serializable, the whole object can be
 * passed on intact.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

data class HealthPrice(
    var content: String,
    var fee: String,
    var revenue: String,
    var id: String,
    var title: String,
    var unit: String,
    var is_check: Boolean,
    var health_fee: String,
    var tree_total: String,
    var rmb: String,
    var bank_card: String
): Serializable
