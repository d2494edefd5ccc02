/*
 * Holds a third-party login: the record id, open_id, nickname and third_type, all required
 * non-null strings.
 */
package com.allaria.transplant.data

data class ThirdLoginInfo(
    var id: String,
    var open_id: String,
    var third_nick: String,
    var third_type: String
)
