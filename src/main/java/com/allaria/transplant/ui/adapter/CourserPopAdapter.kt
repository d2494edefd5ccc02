/*
 * Binds each string to an item_course_pop row and passes taps on its ll_child_item view to the
 * single optional listener. The listener receives the row's string and its layout position. No
 * text or other content is set on the row here.
 */
package com.allaria.transplant.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class CourserPopAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_course_pop), LoadMoreModule {
    interface OnClickItemListener {
        fun onClickItemListener(dataBeans: String, position: Int)
    }

    var listener: OnClickItemListener? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<View>(R.id.ll_child_item).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // The position is taken at tap time from the holder, not captured at bind time.
                // The tap is ignored while listener is null.
                listener?.onClickItemListener(item, holder.layoutPosition)
            }
        })
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun setOnItemClickListener(listener: OnClickItemListener) {
        this.listener = listener
    }
}
