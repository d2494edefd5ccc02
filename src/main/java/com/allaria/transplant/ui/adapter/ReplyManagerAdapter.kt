/*
 * Lists reply texts, and shows a check icon on each row only when option is 1. The icon's image
 * follows the item's isCheck flag.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.data.adapter.ReplyManagerBean

/**
 * 回复管理 适配器
 */
class ReplyManagerAdapter :
    BaseQuickAdapter<ReplyManagerBean, BaseViewHolder>(R.layout.item_reply_manager_kjhf) {

    /**
     * 操作：1，选择内容回复
     */
    var option = 0

    override fun convert(holder: BaseViewHolder, item: ReplyManagerBean) {
        val ivChecked = holder.getView<ImageView>(R.id.iv_reply_manager_check)
        holder.setText(R.id.tv_reply_manager_content, item.content)
        // Any option other than 1 hides the check icon. After option changes, rows must be
        // rebound, for example with notifyDataSetChanged, for the change to show.
        if (option == 1) {
            visible(ivChecked)
            ivChecked.setImageResource(
                if (item.isCheck) {
                    R.drawable.chat_lt_zf_icon_ygx
                } else {
                    R.drawable.chat_lt_pz_icon_pz
                }
            )
        } else {
            gone(ivChecked)
        }
    }
}
