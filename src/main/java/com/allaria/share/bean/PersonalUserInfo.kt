/*
 * Holds one user's profile as a serializable value object; every property has a default, so an
 * instance can be built with no arguments.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * Flags such as is_follow and is_friend are Ints, not Booleans; consultant and health_consultant
 * are val, so changing them needs copy().
 */
data class PersonalUserInfo(
    var birthday: String = "",
    var is_follow: Int = 0,
    var follow_num: Int = 0,
    var contents_num: Int = 0,
    var sex: String = "男",
    var is_friend: Int = 0,
    var age: Int = 0,
    var user_type: Int = 0,
    var signature: String = "",
    var icon: String = "",
    var real_name: String = "",
    var nick: String = "",
    var synopsis: String = "",
    var teaching_position: String = "",
    var officed: String = "",
    var id: String = "",
    var position: String = "",
    var hospital: String = "",
    val consultant: Boolean = false,
    val health_consultant: String = ""
) : Serializable
