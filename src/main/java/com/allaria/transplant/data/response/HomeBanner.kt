/*
 * Pairs a type string with a read-only list of Data entries.
 */
package com.allaria.transplant.data.response

data class HomeBanner(
    val data: List<Data>,
    val type: String
)
