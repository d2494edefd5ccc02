/*
 * Holds one record's fields; every property defaults to an empty string, zero, false or an empty
 * list, so a record can be built with no arguments.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * Java serialization of an instance also needs each property's runtime value to be serializable,
 * the lists included. Only health_consultant is fixed after construction.
 */
data class TrendBean(
    var id: String = "",
    var status: Int = 0,
    var update_datetime: String = "",
    var create_datetime: String = "",
    var user_type: Int = 0,
    var user_id: String = "",
    var icon: String = "",
    var real_name: String = "",
    var isLike: Int = 0,

    var isFollow: Int = 0,
    var isEdit: Boolean = false,
    var nick: String = "",
    var dynamic_content: String = "",
    var picture: List<String> = mutableListOf(),
    var likesNum: Int = 0,
    var commentNum: Int = 0,
    var forward_type: String = "",
    var forwardInfo: String = "",
    var iconList: List<String> = mutableListOf(),
    val health_consultant: String = "",
) : Serializable
