package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * The user's bank card; an empty id means a card still to be added.
 */
data class UserBankBean(
    var id: String = "",
    var name: String = "",
    var bank_name: String = "",
    var bank_type: String = "",
    var card_num: String = "",
    var card_phone: String = "",
    var icon: String = ""
) : Serializable
