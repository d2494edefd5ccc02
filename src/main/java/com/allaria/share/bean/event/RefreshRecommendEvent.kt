/*
 * Holds one integer status value, with no default or validation applied.
 */
package com.allaria.share.bean.event

data class RefreshRecommendEvent(
    val status: Int
)
