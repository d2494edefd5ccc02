/*
 * Shows each item's describe text and colours the row background by its content field: grey when
 * content is non-empty and white when it is empty. The content text itself is never shown.
 */
package com.allaria.transplant.ui.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.CollectArticlesInfo

class HLAAdapter : BaseQuickAdapter<CollectArticlesInfo, BaseViewHolder>(R.layout.item_hla) {

    override fun convert(holder: BaseViewHolder, item: CollectArticlesInfo) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val llFollowFriends = holder.getView<RelativeLayout>(R.id.ll_follow_friends)
        // Both branches set a colour so that a recycled row never keeps the previous item's
        // background.
        if (item.content.isEmpty()){
            llFollowFriends.setBackgroundColor(Color.WHITE)
        }else{
            llFollowFriends.setBackgroundColor(Color.parseColor("#BFBFBF"))
        }
        tvContent.text = item.describe

    }
}
