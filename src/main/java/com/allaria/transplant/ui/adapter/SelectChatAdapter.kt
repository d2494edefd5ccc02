/*
 * Lists conversations to choose from, with the other party's name, a time, a preview text and a
 * round avatar. When option is non-zero, each row shows a check icon that reflects isCheck;
 * otherwise the icon is reset and hidden.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse

/**
 * 选择会话 适配器
 */
class SelectChatAdapter :
    BaseQuickAdapter<ChatListResponse, BaseViewHolder>(R.layout.item_select_chat) {

    /**
     * 操作：1转发
     */
    var option = 0
    /**
     * Check icon only in multi-select, option 1 or 2.
     */
    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {
        val ivChecked = holder.getView<ImageView>(R.id.iv_select_chat_check)
        holder.setText(R.id.tv_select_chat_title, item.otherName)
        holder.setText(R.id.tv_time, item.showTime)
        holder.setText(R.id.tv_select_chat_content, item.getShowContent())
        // Any non-zero option turns the check icon on, not only 1; with option 1 and isCheck true,
        // the selected drawable is shown.
        if (option != 0) {
            visible(ivChecked)
            ivChecked.setImageResource(
                if (item.isCheck) {
                    R.drawable.chat_lt_zf_icon_ygx
                } else {
                    R.drawable.chat_lt_pz_icon_pz
                }
            )
        } else {
            // The icon is reset to the unselected drawable before hiding, so a recycled row does
            // not carry a checked image into a later bind.
            ivChecked.setImageResource(R.drawable.chat_lt_pz_icon_pz)
            gone(ivChecked)
        }

        // The avatar fades in over 500 ms and is circle-cropped. It falls back to a fixed drawable
        // if loading fails.
        Glide.with(context).apply {
            load(item.getIcon())
                .error(R.drawable.chat_lt_fx_icon_wdhy)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.getView(R.id.iv_select_chat_head))
        }
    }
}
