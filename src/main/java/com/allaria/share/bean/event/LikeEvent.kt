/*
 * Pairs a non-null string id with an integer type, compared together.
 */
package com.allaria.share.bean.event

data class LikeEvent(
    val id: String,
    val type: Int
)
