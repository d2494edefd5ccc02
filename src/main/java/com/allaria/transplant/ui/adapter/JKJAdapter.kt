/*
 * Shows price options as selectable cards. The selected position is kept in mPos, and each bind
 * compares its own row to it to choose the selected or unselected background.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.Price

class JKJAdapter : BaseQuickAdapter<Price, BaseViewHolder>(R.layout.item_user_jkj), LoadMoreModule {
    /**
     * -1 matches no row, so nothing is highlighted until setCheckPosition is called.
     */
    private var mPos = -1
    override fun convert(holder: BaseViewHolder, item: Price) {
        holder
            .setBackgroundResource(
                R.id.bg_jkj, if (holder.absoluteAdapterPosition == mPos) R.drawable.jkj_rv_bg_selected else R.drawable
                    .jkj_rv_bg_unselect
            )
            .setText(R.id.tv_fee, item.fee.toString() + "元")
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_title, item.title)
    }

    /**
     * Rebinds every row so the old selection loses its highlight and the new one gains it.
     */
    fun setCheckPosition(pos: Int) {
        mPos = pos
        notifyDataSetChanged()
    }
}
