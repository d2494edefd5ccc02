/*
 * Reward entry record where every field has a default and isSelect alone is read-only.
 */
package com.allaria.share.bean

data class DashangBean(
    var id: String = "",
    var reward_name: String = "",
    var money: String = "",
    var icon: String = "",
    var status: Int = 0,
    val isSelect: Boolean = false
)
