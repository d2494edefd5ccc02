/*
 * A list adapter that shows each reply string as the text of one row.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/**
 * 快捷回复: one reply text per row.
 */
class ChatBottomReplyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_bottom_reply) {
    /**
     * The string is set as is into tv_chat_bottom_kjhf.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_chat_bottom_kjhf, item)
    }
}
