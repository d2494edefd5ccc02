/*
 * Serializable label record with a mutable select flag, defaulting to false, kept apart from the
 * string status.
 */
package com.allaria.share.bean

import java.io.Serializable

data class LabelBean(
    var id: String = "",
    var label: String = "",
    var status: String = "",
    var type: String = "",
    var select:Boolean=false
) : Serializable
