/*
 * Holds one integer type, and two instances are equal when types match.
 */
package com.allaria.share.bean.event

data class MsgReadEvent(
    val type: Int
)
