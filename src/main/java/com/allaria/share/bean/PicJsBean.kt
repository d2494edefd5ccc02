/*
 * Plain data holder for a string list and three strings.
 */
package com.allaria.share.bean

/**
 * Only index has a default; the other three are required.
 */
data class PicJsBean(
    var arr: List<String>,
    var index: String = "",
    var tree_total: String,
    var rmb: String
)
