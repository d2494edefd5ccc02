/*
 * Serializable holder for a course order reply with a code, a message and a data string.
 */
package com.allaria.share.bean

import java.io.Serializable

data class CourseOrderBean(
    var code: String,
    var msg: String,
    var data: String
) : Serializable
