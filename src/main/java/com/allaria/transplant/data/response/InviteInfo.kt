/*
 * Holds three read-only strings: invitation_code plus fee_num and people_num, kept as text.
 */
package com.allaria.transplant.data.response

data class InviteInfo(
    val fee_num: String,
    val invitation_code: String,
    val people_num: String
)
