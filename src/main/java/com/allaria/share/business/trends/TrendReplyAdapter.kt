/*
 * Binds trend comments into share_item_trend_comment rows, with an avatar that falls back to the
 * default image.
 */
package com.allaria.share.business.trends

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.TrendReplyBean

/** The comments of a trend: who (doctors by real name), when, what. */
class TrendReplyAdapter : BaseQuickAdapter<TrendReplyBean, BaseViewHolder>(R.layout.share_item_trend_comment) {

    override fun convert(holder: BaseViewHolder, item: TrendReplyBean) {
        Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan).into(holder.getView(R.id.iv_avanta))
        // user_type 1 shows real_name and any other type shows nick; an empty reply_date falls
        // back to create_datetime; the comment icon shows only on the row at adapter position 0.
        holder.setText(R.id.tv_author, if (item.user_type == 1) item.real_name else item.nick)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.reply_date.ifEmpty { item.create_datetime })
            .setGone(R.id.iv_icon_comment, holder.absoluteAdapterPosition != 0)
    }
}
