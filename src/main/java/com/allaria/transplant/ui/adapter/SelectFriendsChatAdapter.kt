/*
 * Lists friends grouped by initial letter, showing name, hospital and a round avatar, plus check
 * icons in selection mode. A letter header appears on the first row of each run of equal letters,
 * so the data must be sorted by letter for each letter to get a single header.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.data.response.UserFriendsResponse

/**
 * 选择好友会话 适配器
 */
class SelectFriendsChatAdapter :
    BaseQuickAdapter<UserFriendsResponse, BaseViewHolder>(R.layout.item_select_friends_chat) {

    /**
     * 操作：1转发
     */
    var option = 0
    override fun convert(holder: BaseViewHolder, item: UserFriendsResponse) {
        val ivChecked = holder.getView<ImageView>(R.id.iv_select_chat_check)
        holder.setText(R.id.tv_select_chat_title, item.real_name)
        holder.setText(R.id.tv_select_chat_content, item.hospital)
        val tvTop = holder.getView<TextView>(R.id.tv_select_chat_top)
        // A non-zero option shows the check icon according to isCheck; zero resets it to the
        // unselected drawable and hides it.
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
            ivChecked.setImageResource(R.drawable.chat_lt_pz_icon_pz)
            gone(ivChecked)
        }
        //判断当前是不是等于0
        if (holder.absoluteAdapterPosition == 0) {
            visible(tvTop)
            tvTop.text = item.letter
        } else {
            //判断当前的首字母是否等于上一个
            if (item.letter == data[holder.absoluteAdapterPosition - 1].letter) {
                gone(tvTop)
                tvTop.text = ""
            } else {
                visible(tvTop)
                tvTop.text = item.letter
            }
        }

        // The avatar is loaded as in the conversation picker: a 500 ms cross-fade, a circle crop,
        // and a fallback drawable on error.
        Glide.with(context).apply {
            load(item.icon)
                .error(R.drawable.chat_lt_fx_icon_wdhy)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.getView(R.id.iv_select_chat_head))
        }
    }
}
