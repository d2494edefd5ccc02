/*
 * Groups three mutable lists of LiveInfo into one Java-serializable value.
 */
package com.allaria.share.bean

import java.io.Serializable

data class ShareLiveInfo(
    val liveing: MutableList<LiveInfo>,
    val appointment: MutableList<LiveInfo>,
    val playback: MutableList<LiveInfo>
) : Serializable
