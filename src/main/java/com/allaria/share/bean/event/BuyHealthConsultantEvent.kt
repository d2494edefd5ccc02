/*
 * Holds one integer status, and equality compares only that status.
 */
package com.allaria.share.bean.event

data class BuyHealthConsultantEvent(
    val status: Int
)
