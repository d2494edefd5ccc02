package com.allaria.transplant.data.response

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * One entry of the hint, bill and guide (nearby drug store) lists; itemType picks the list layout.
 * attribute holds a JSON string parsed into a second HintListBean for bill details.
 */
data class HintListBean(
    override var itemType: Int = 0,
    var title: String? = null,
    var icon: String? = null,
    var attribute: String? = null,
    var create_datetime: String? = null,
    var update_datetime: String? = null,
    var bill_name: String? = null,
    var cost: String? = null,
    var pay_type: String? = null,
    var order_num: String? = null,
    var pay_datetime: String? = null,
    var pay_fee: String? = null,
    var article_name: String? = null,
    var drug_store: String = "",
    var telephone: String? = null,
    var address: String? = null,
    var distanc: String? = null,
    var unit: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var content: String? = null
) : MultiItemEntity, Serializable {
    /** The order fields an order hint's attribute JSON holds. */
    data class OrderAttribute(
        var cost: String? = null,
        var pay_datetime: String? = null,
        var order_num: String? = null,
        var order_name: String? = null
    ) : Serializable
}
