/*
 * Pairs a fee string with a mutable list of Price entries, unvalidated.
 */
package com.allaria.transplant.data.response

data class HealthFeeInfo(
    var fee: String,
    var prices: List<Price>
)
