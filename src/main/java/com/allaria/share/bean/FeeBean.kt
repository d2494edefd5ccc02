/*
 * Serializable record of three fee-related values, each kept as a String.
 */
package com.allaria.share.bean

import java.io.Serializable

data class FeeBean(
    var fee:String,
    var tree_total:String,
    var health_fee:String
): Serializable{
}
