/*
 * Holds a nullable string url that defaults to empty when omitted.
 */
package com.allaria.share.bean.event

data class IconEvent(
    val url:String?=""
)
