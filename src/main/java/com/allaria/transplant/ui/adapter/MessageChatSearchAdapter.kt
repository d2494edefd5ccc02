/*
 * Binds chat search results, coloring the first occurrence of searchContent in both the contact
 * name and the message text. Every row shows the same fixed icon with a 500 ms cross-fade.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.colorSpan
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse

class MessageChatSearchAdapter  : BaseQuickAdapter<ChatListResponse, BaseViewHolder>(R.layout.item_message_chat), LoadMoreModule {
    /**
     * Set this before refreshing the list, because each bind reads it. An empty string is
     * contained in every text, so with an empty value every row takes the coloring branch at index
     * 0.
     */
    var searchContent = ""
    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {

        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_message = holder.getView<TextView>(R.id.tv_message)
        val otherName = item.otherName
        // A null name skips the search and is set as the text directly; indexOf finds only the
        // first match, so later occurrences stay uncolored.
        if (otherName != null && otherName.contains(searchContent)) {
            tv_name.colorSpan(otherName, otherName.indexOf(searchContent)..otherName.indexOf(searchContent)+searchContent.length,ContextCompat.getColor(context,R.color.color_1D6FF6))
        }else{
            tv_name.text=otherName
        }
        if (item.content.contains(searchContent)){
            tv_message.colorSpan(item.content, item.content.indexOf(searchContent)..item.content.indexOf(searchContent)+searchContent.length,ContextCompat.getColor(context,R.color.color_1D6FF6))
        }else{
            tv_message.text = item.content
        }
        Glide.with(context).load(R.drawable.chat_icon_yzkf)
            .transition(DrawableTransitionOptions.withCrossFade(500)).into(
                holder.getView<ImageView>(
                    R.id.iv_head
                )
            )
    }
}
