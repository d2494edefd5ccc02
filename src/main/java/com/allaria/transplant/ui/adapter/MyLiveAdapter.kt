/*
 * Binds a LiveInfo into a row for a live stream or a meeting. A type of "1" or "2" selects the
 * wording for the time, the speaker and the action button. A status of "1" marks the row as
 * currently live and switches the status chip's text and colors.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.doctorv3.util.DateTimeUtils
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.widget.roundview.RoundTextView
import com.allaria.share.bean.LiveInfo
import com.allaria.transplant.R

class MyLiveAdapter() : BaseQuickAdapter<LiveInfo, BaseViewHolder>(R.layout.item_my_live) {

    override fun convert(holder: BaseViewHolder, item: LiveInfo) {
        // live_time is turned into display text by DateTimeUtils before it is placed in the date
        // line.
        val liveTime = DateTimeUtils.getDateString(item.live_time)
        // The speaker is owner_name for type "1" and members otherwise. The button reads "进入会议"
        // for type "2", and otherwise "进入房间" when status is "1" and "立即开播" for any other status.
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_date, "${if(item.type == "1") "直播时间" else "会议时间"}：${liveTime}")
                .setText(R.id.tv_owner, "主讲人：${if(item.type == "1") item.owner_name else item.members}")
                .setText(R.id.tv_sure, if(item.type == "2") "进入会议" else
                    if(item.status == "1") "进入房间" else "立即开播")
        val tvState = holder.itemView.findViewById<RoundTextView>(R.id.tv_status)
        // The chip's background is set through the RoundTextView delegate, which draws it. Both
        // branches set the text, the background and the text color, so a recycled row never keeps
        // the other state.
        if(item.status == "1") {
            tvState.setText("直播中")
            tvState.delegate.setBackgroundColor(getColorExt(R.color.color_FA6400))
            tvState.setTextColor(getColorExt(R.color.colorWhite))
        } else {
            tvState.setText("我的预告")
            tvState.delegate.setBackgroundColor(getColorExt(R.color.color_D4E4FF))
            tvState.setTextColor(getColorExt(R.color.color_324B73))
        }
    }
}
