/*
 * Lists chat records that match a search, with load-more. Each row shows the other party's name,
 * showTime, a circle-cropped icon and the message text. The first match of searchContent inside
 * content is colored, so searchContent must be set before rows are bound; changing it later
 * affects only rows bound afterwards.
 */
package com.allaria.transplant.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.colorSpan
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse
import kotlin.ranges.IntRange

//聊天搜索记录
class ChatSearchRecordAdapter : BaseQuickAdapter<ChatListResponse, BaseViewHolder>(R.layout.item_message_chat), LoadMoreModule {

    var searchContent: String = ""

    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {
        val tvMessage = holder.getView<TextView>(R.id.tv_message)
        holder.setText(R.id.tv_name, item.otherName)
        holder.setText(R.id.tv_time, item.showTime)
        Glide.with(context).load(item.getIcon())
            .error(R.drawable.chat_lt_fx_icon_wdhy)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView(R.id.iv_head))
        // The range runs from the start of the first match to that start plus the search length.
        // For content "hello world" and search "wor" that is IntRange(6, 9); later matches stay
        // uncolored.
        if (item.content.contains(searchContent))
            tvMessage.colorSpan(
                item.content, IntRange(
                    item.content.indexOf(searchContent), item.content.indexOf(searchContent) + searchContent.length
                ), ContextCompat.getColor(context, R.color.color_1D6FF6)
            )
        else
            tvMessage.text = item.content
    }
}
