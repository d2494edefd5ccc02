/*
 * Wraps one nullable string, so an instance may carry no value.
 */
package com.allaria.share.bean.event

data class FollowEvent(
    val followUser: String?
)
