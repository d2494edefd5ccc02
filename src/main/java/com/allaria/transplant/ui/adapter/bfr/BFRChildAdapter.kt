/*
 * Binds menu items with title, description and a ¥-prefixed price, and sends taps on btn_add to
 * the child-click listener. The add button's icon shows whether the item is already in the cart.
 */
package com.allaria.transplant.ui.adapter.bfr

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo
import com.zhpan.bannerview.transform.toPx

class BFRChildAdapter : BaseQuickAdapter<BFRChildInfo, BaseViewHolder>(R.layout.item_bfr_child) {

    init {
        addChildClickViewIds(R.id.btn_add)
    }

    override fun convert(holder: BaseViewHolder, item: BFRChildInfo) {
        holder.setText(R.id.tv_title, item.itemName)
            .setText(R.id.tv_content, item.itemDescription)
            .setText(R.id.tv_price, "¥" + item.itemPrice)
            .setImageResource(
                R.id.btn_add,
                if (item.has_add_cart) R.mipmap.bfr_icon_cd_smile else R.mipmap.bfr_icon_cd_add
            )
        // The last-row test reads the item's is_last flag, not its adapter position, so the extra
        // 167 margin lands on whichever item carries the flag. Every other row is reset to 0 so
        // that recycled views drop the margin.
        if (item.is_last) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 167.toPx()
                holder.itemView.layoutParams = layoutParams
            }
        } else {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 0.toPx()
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

}
