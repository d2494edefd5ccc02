/*
 * Shows a chat conversation with load-more, picking each row's layout from the message's itemType.
 * Text, system and questionnaire rows fill their text views from content and messageTime. Avatar
 * and picture slots are loaded with Glide using a 500 ms cross-fade. Questionnaire rows hold a
 * nested horizontal list of image URLs that getQuestionData splits out of contentUrl.
 */
package com.allaria.transplant.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.horizontal
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse

/**
 * 聊天Adapter
 */
class ChatAdapter : BaseMultiItemQuickAdapter<ChatListResponse, BaseViewHolder>(),
    LoadMoreModule {
    /**
     * Types 0–3 and 5–11 are the user's own messages, and 100–102 are other people's. Types 12–15
     * and 5–11 reuse the text-send layout. Convert only fills 0, 1, 2, 3, 100, 101 and 102; rows
     * of any other type keep whatever the layout had before.
     */
    init {
        addItemType(0, R.layout.item_chat_system_mine)//系统消息 自己所对应的布局
        addItemType(100, R.layout.item_chat_system_other)//系统消息 其他所对应的布局
        addItemType(1, R.layout.item_chat_send)//自己发的文字为右边,其他的为左边
        addItemType(101, R.layout.item_chat_other)
        addItemType(2, R.layout.item_chat_image_mine)//自己发的图片为右边 其他人为左边
        addItemType(102, R.layout.item_chat_image_other)
        addItemType(3, R.layout.item_chat_questionnaire)//问卷
        addItemType(15, R.layout.item_chat_send)
        addItemType(5, R.layout.item_chat_send)
        addItemType(6, R.layout.item_chat_send)
        addItemType(7, R.layout.item_chat_send)
        addItemType(8, R.layout.item_chat_send)
        addItemType(9, R.layout.item_chat_send)
        addItemType(10, R.layout.item_chat_send)
        addItemType(11, R.layout.item_chat_send)
        addItemType(12, R.layout.item_chat_send)
        addItemType(13, R.layout.item_chat_send)
        addItemType(14, R.layout.item_chat_send)
        // Type 16 gets its own collection layout; 4 is the only number from 0 to 16 with no layout
        // registered here.
        addItemType(16, R.layout.item_chat_collection)//收藏
    }

    /**
     * This questionnaire adapter is not attached to any row; each questionnaire row keeps its own
     * adapter.
     */
    private val questionnaireAdapter = ChatQuestionnaireAdapter()

    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {
        when (item.itemType) {
            // Rows for the user's own text load a bundled avatar drawable rather than any field of
            // item, so every sent message shows the same head image.
            1 -> {
                //自己发的文字消息
                Glide.with(context).load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_send_head))
                holder.setText(R.id.tv_chat_send_content, item.content)
            }
            101 -> {
                // Only the other party's text row uses an avatar from the message: otherIcon is
                // circle-cropped and falls back to the bundled avatar if loading fails.
                Glide.with(context).load(item.otherIcon)
                    .error(R.drawable.chat_lt_fx_icon_wdhy)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_other_head))
                holder.setText(R.id.tv_chat_other_content, item.content)
            }
            // Both picture rows take their head and picture images from resource drawables, not
            // from fields of item.
            2 -> {
                Glide.with(context).load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_image_mine_head))
                Glide.with(context).load(R.drawable.splash_bg)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_image_mine))
            }
            102 -> {
                Glide.with(context).load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_image_other_head))
                Glide.with(context).load(R.drawable.splash_bg)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_image_other))
            }
            // System rows show the text from content and the time string from messageTime; types 0
            // and 100 differ only in the view ids they fill.
            0 -> {
                Glide.with(context).load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_system_send_head))
                holder.setText(R.id.tv_system_mine_message, item.content)
                holder.setText(R.id.tv_system_mine_time, item.messageTime)
            }
            100 -> {
                Glide.with(context).load(R.drawable.chat_lt_fx_icon_wdhy)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.iv_chat_system_other_head))
                holder.setText(R.id.tv_system_other_message, item.content)
                holder.setText(R.id.tv_system_other_time, item.messageTime)
            }
            3 -> {
                //问卷
                holder.setText(R.id.tv_question_desc, item.content)
                val questionAdapter = holder.getView<RecyclerView>(R.id.rv_question)
                questionAdapter.horizontal()
                // If the recycled RecyclerView already holds a ChatQuestionnaireAdapter, that
                // adapter is reused; only otherwise is a new one made, so binding does not
                // allocate an adapter for every row.
                val rowAdapter = (questionAdapter.adapter as? ChatQuestionnaireAdapter)
                    ?: ChatQuestionnaireAdapter()
                questionAdapter.adapter = rowAdapter
                // setList replaces the nested items on each bind, so a recycled row drops the
                // previous message's images.
                rowAdapter.setList(getQuestionData(item.contentUrl))
            }

        }
    }

    /**
     * Turns a comma-separated URL string into a list. Null or an empty string gives an empty list,
     * "a" gives ["a"], and "a,b" gives ["a", "b"]. Split keeps empty pieces, so "a,,b" gives ["a",
     * "", "b"].
     */
    private fun getQuestionData(urls: String?): List<String> {
        val list = mutableListOf<String>()
        urls?.let {
            if (it.isEmpty()) {
                return list
            }
        }
        urls?.let {
            if (it.contains(",")) {
                return it.split(",").toMutableList()
            } else {
                list.add(it)
            }
        }
        return list
    }

}
