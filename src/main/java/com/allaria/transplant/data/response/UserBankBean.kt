package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * The user's bank card; an empty id means a card still to be added.
 */
data class UserBankBean(
    var id: String? = null,
    var name: String? = null,
    var bank_name: String? = null,
    var bank_type: String? = null,
    var card_num: String? = null,
    var card_phone: String? = null,
    var icon: String? = null
) : Serializable
