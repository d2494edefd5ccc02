/*
 * Binds the category column, where each BFRInfo shows its type name, a marker on the row at
 * change_pos, and a background chosen from select_status. setChangePosition moves the marker by
 * storing the new position and rebinding every row.
 */
package com.allaria.transplant.ui.adapter.bfr

import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRInfo
import com.zhpan.bannerview.transform.toPx

class BFRParentAdapter : BaseQuickAdapter<BFRInfo, BaseViewHolder>(R.layout.item_bfr_parent) {

    /**
     * Starts at 0, so the first row carries the marker before any call to setChangePosition.
     */
    private var change_pos = 0

    override fun convert(holder: BaseViewHolder, item: BFRInfo) {
        holder.setText(R.id.tv_name, item.type)
            .setVisible(R.id.iv_sign, change_pos == holder.adapterPosition)
        val linearLayout = holder.getView<LinearLayout>(R.id.ll_follow_friends)
        // Only values 0 to 3 set a background; any other value leaves whatever drawable the
        // recycled view last had.
        when (item.select_status) {
            0 -> {
                linearLayout.setBackgroundResource(R.drawable.bg_bfr_around)
            }
            1 -> {
                linearLayout.setBackgroundResource(R.drawable.bg_bfr_white)
            }
            2 -> {
                linearLayout.setBackgroundResource(R.drawable.bg_bfr_bottom)
            }
            3 -> {
                linearLayout.setBackgroundResource(R.drawable.bg_bfr_top)
            }
        }
        // The row at the last adapter position gets 167 passed through toPx as its bottom margin.
        // Every other row is reset to 0 because recycled views keep the margin from their previous
        // bind.
        if (holder.adapterPosition == itemCount - 1) {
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

    fun setChangePosition(position: Int) {
        change_pos = position
        notifyDataSetChanged()
    }

}
