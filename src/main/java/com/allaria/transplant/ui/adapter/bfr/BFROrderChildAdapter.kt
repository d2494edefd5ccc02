/*
 * Binds each item of an order to a nested row with its name, its sampleRqstd text and a ¥-prefixed
 * price. BFROrderAdapter creates one of these per card and attaches its click listener.
 */
package com.allaria.transplant.ui.adapter.bfr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo

class BFROrderChildAdapter : BaseQuickAdapter<BFRChildInfo, BaseViewHolder>(R.layout.item_bfr_order_child) {

    override fun convert(holder: BaseViewHolder, item: BFRChildInfo) {
        holder.setText(R.id.tv_title, item.itemName)
            .setText(R.id.tv_content, item.sampleRqstd)
            .setText(R.id.tv_price, "¥" + item.itemPrice)
    }

}
