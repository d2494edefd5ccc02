/*
 * Fills each question row: the avatar through Glide with a default if loading fails, then the
 * name, time, text, labels and counts. A tap passes the whole QABean to the question screen.
 */
package com.allaria.share.business.home.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity

/**
 * The discussion feed: the asker, the question and its labels, replies and reads; a tap opens the
 * question.
 */
class ShareQAAdapter : BaseQuickAdapter<QABean, BaseViewHolder>(R.layout.share_item_qa) {

    override fun convert(holder: BaseViewHolder, item: QABean) {
        Glide.with(context).load(item.user_icon).error(R.drawable.share_ic_default_avantan).into(holder.getView(R.id.iv_avanta))
        // The labels are joined by spaces, and an empty list gives empty text. For 3 replies and
        // 20 reads the last line reads 3回答 · 20浏览 (answers, views).
        holder.setText(R.id.tv_name, item.user_name)
            .setText(R.id.tv_time, item.create_datetime)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_label, item.label.joinToString(" "))
            .setText(R.id.tv_reply, "${item.reply_num}回答 · ${item.read_num}浏览")
        // Rebinding replaces the listener, so a recycled row opens its current question.
        holder.itemView.setOnClickListener { QAInfoActivity.actionStart(context, item) }
    }
}
