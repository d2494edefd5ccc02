/*
 * Pairs a status string with a content string, and both can be reassigned.
 */
package com.allaria.transplant.data.response

data class CancleAccountInfo(
    var status: String,
    var content: String
)
