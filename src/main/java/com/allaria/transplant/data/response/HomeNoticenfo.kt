/*
 * Holds two required, mutable Int counts: question and notice.
 */
package com.allaria.transplant.data.response

data class HomeNoticenfo(
    var question: Int,
    var notice: Int
)
