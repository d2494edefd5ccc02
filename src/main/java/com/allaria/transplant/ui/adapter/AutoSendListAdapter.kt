/*
 * Shows auto-reply entries of one item type, with load-more. Each row is drawn in one of two modes
 * chosen by isEditStatus. In selection mode it shows a state indicator; in normal mode it shows an
 * edit button, whose taps reach the child-click listener.
 */
package com.allaria.transplant.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.AutoSendBean

/**
 * @description 自动回复
 */
class AutoSendListAdapter : BaseMultiItemQuickAdapter<AutoSendBean, BaseViewHolder>(), LoadMoreModule {

    init {
        addItemType(0, R.layout.item_auto_send)
        addChildClickViewIds(R.id.iv_edit)
    }

    override fun convert(holder: BaseViewHolder, item: AutoSendBean) {
        when {
            item.isEditStatus -> {
                holder.setVisible(R.id.iv_state, true)
                // The selected state of iv_state follows isSelectStatus, so the view's selected
                // appearance shows whether this entry is picked.
                holder.getView<ImageView>(R.id.iv_state).isSelected = item.isSelectStatus
                holder.setGone(R.id.iv_edit, true)
                holder.setText(R.id.tv_content, item.content)
            }
            else -> {
                holder.setGone(R.id.iv_state, true)
                holder.setVisible(R.id.iv_edit, true)
                if ("1" == item.selected) {
                    //默认显示
                    val spanString = SpannableString("   ${item.content}");
                    val imageSpan = ImageSpan(holder.getView<ImageView>(R.id.iv_state).context,R.mipmap.mine_icon_xtsz_zdhf_mr)
                    spanString.setSpan(imageSpan,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.setText(R.id.tv_content, spanString)
                } else {
                    holder.setText(R.id.tv_content, item.content)
                }

            }
        }
    }
}
