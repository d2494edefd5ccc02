/*
 * Pairs a numeric fee with a list of Prices entries and is not Serializable.
 */
package com.allaria.share.bean

data class HealthFeeInfo(var fee:Double,var prices:List<Prices>)
