/*
 * Binds each BFRChildInfo on the confirm-order list to a row with its name, its sampleRqstd text
 * as content, and its price prefixed with ¥.
 */
package com.allaria.transplant.ui.adapter.bfr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo

class BFRConfirmOrderAdapter : BaseQuickAdapter<BFRChildInfo, BaseViewHolder>(R.layout.item_bfr_confirm_order) {

    override fun convert(holder: BaseViewHolder, item: BFRChildInfo) {
        holder.setText(R.id.tv_title, item.itemName)
            .setText(R.id.tv_content, item.sampleRqstd)
            .setText(R.id.tv_price, "¥" + item.itemPrice)
    }
}
