package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/**
 * Search history of the message search: one tappable term per row.
 */
class MessageSearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_search) {

    /**
     * Each row shows the stored term unchanged; taps go to the adapter's item click listener.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_content, item)
    }
}
