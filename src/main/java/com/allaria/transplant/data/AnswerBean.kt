/*
 * An answer with its doctor, content, time and support state; serializing it works because the
 * nested UserInfoBean is Serializable too.
 */
package com.allaria.transplant.data

import java.io.Serializable

data class AnswerBean(
    var doctor: UserInfoBean = UserInfoBean(),
    var content: String = "",
    var time: String = "",
    var supportNum: Int = 0,
    var isSupport:Boolean = false
):Serializable
