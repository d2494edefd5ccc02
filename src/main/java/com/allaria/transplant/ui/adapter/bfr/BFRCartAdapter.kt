/*
 * Binds cart rows showing each item's name and price, and sends taps on btn_reduce to the
 * adapter's child-click listener. A flag set through setLastItemStatus decides whether the final
 * row gets extra bottom space, and setting it rebinds the whole list so the margin follows the
 * data.
 */
package com.allaria.transplant.ui.adapter.bfr

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo
import com.zhpan.bannerview.transform.toPx

class BFRCartAdapter : BaseQuickAdapter<BFRChildInfo, BaseViewHolder>(R.layout.item_bfr_cart) {

    /**
     * False by default, so no row gets the extra margin until setLastItemStatus(true) is called.
     */
    private var isLastItem: Boolean = false

    init {
        addChildClickViewIds(R.id.btn_reduce)
    }

    override fun convert(holder: BaseViewHolder, item: BFRChildInfo) {
        holder.setText(R.id.tv_title, item.itemName)
            .setText(R.id.tv_price, item.itemPrice.toString())

        // Every branch writes the margin because recycled row views keep whatever margin an
        // earlier bind gave them; after an item is added, the old last row would otherwise keep
        // its 100.
        if (isLastItem) {
            if (holder.adapterPosition == itemCount - 1) {
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.bottomMargin = 100.toPx()
                    holder.itemView.layoutParams = layoutParams
                }
            } else {
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.bottomMargin = 0.toPx()
                    holder.itemView.layoutParams = layoutParams
                }
            }
        } else {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 0.toPx()
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

    fun setLastItemStatus(isLastItem: Boolean) {
        this.isLastItem = isLastItem
        notifyDataSetChanged()
    }

}
