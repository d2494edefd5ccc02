/*
 * Describes a friend entry with a check flag and letter fields.
 */
package com.allaria.transplant.data.response

import java.util.Locale

data class UserFriendsResponse(
    val age: String,
    val dialysis_date: String,
    val friend_id: String,
    val hospital: String,
    val icon: String,
    val real_name: String,
    val sex: String,
    var isCheck: Boolean
) {
    var letter: String = ""
        get() = field.uppercase(Locale.getDefault())
    var allLetter: String = ""
}
