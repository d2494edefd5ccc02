/*
 * Shows comment labels as chips and highlights at most one of them, at the position last passed to
 * setPosition. The highlighted chip gets the checked background and white text.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class EvaluateRadioAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_label) {

    /**
     * -1 matches no adapter position, so no chip is highlighted at first.
     */
    private var mPos = -1
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_label, item).setBackgroundResource(
            R.id.tv_label,
            if (mPos == holder.absoluteAdapterPosition) R.drawable.comment_label_checked
            else R.drawable.comment_label_uncheck
        ).setTextColorRes(
            R.id.tv_label,
            if (mPos == holder.absoluteAdapterPosition) R.color.colorWhite
            else R.color.colorText
        )

    }

    /**
     * Rebinds every row so the chip that was highlighted before goes back to unchecked. Passing -1
     * clears the selection.
     */
    fun setPosition(position: Int) {
        mPos = position
        notifyDataSetChanged()
    }

}
