/*
 * User identity with every field defaulting to an empty string, so AnswerBean's default doctor is
 * a blank UserInfoBean().
 */
package com.allaria.transplant.data

import java.io.Serializable

data class UserInfoBean(
    var id: String = "",
    var avanta: String = "",
    var name:String =""
):Serializable
