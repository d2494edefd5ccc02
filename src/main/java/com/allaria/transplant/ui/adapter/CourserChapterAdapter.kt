/*
 * Binds each string in the list to an item_course_chapter row, and in this adapter a row's only
 * job is to pass taps on its ll_child_item view to the single optional listener. It sets no text
 * on the row. The listener gets the row's string and its layout position.
 */
package com.allaria.transplant.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class CourserChapterAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_course_chapter), LoadMoreModule {
    interface OnClickItemListener {
        fun onClickItemListener(dataBeans: String, position: Int)
    }

    var listener: OnClickItemListener? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<View>(R.id.ll_child_item).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // layoutPosition is read when the tap happens, not when the row is bound, so it
                // matches the row's current place. Nothing happens if no listener is set.
                listener?.onClickItemListener(item, holder.layoutPosition)
            }
        })
    }

    /**
     * Each call replaces the listener set before it.
     */
    fun setOnItemClickListener(listener: OnClickItemListener) {
        this.listener = listener
    }
}
