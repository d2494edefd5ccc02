package com.allaria.share.business.qa

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.QAReplyBean

/**
 * The doctors' answers to a question: the doctor (a tap opens their home), the answer and its
 * likes; the like button is a child click view handled by QAInfoActivity.
 */
class QAReplyAdapter : BaseQuickAdapter<QAReplyBean, BaseViewHolder>(R.layout.share_item_qa_reply) {

    init {
        // Like taps go through the child click listener of the hosting screen, not through this
        // adapter.
        addChildClickViewIds(R.id.tv_like)
    }

    override fun convert(holder: BaseViewHolder, item: QAReplyBean) {
        Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan).into(holder.getView(R.id.iv_avanta))
        // Position and hospital are joined by one space, e.g. "主任医师 某医院".
        holder.setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_position, "${item.position} ${item.hospital}")
            .setText(R.id.tv_content, item.reply_content)
            .setText(R.id.tv_time, item.reply_date)
            .setText(R.id.tv_like, "${item.likesNum}")
            .setImageResource(R.id.iv_like, if (item.isLike == 1) R.drawable.share_dt_icon_dtxq_ydz else R.drawable.share_dt_icon_dtxq_wdz)
        // One listener instance serves both the avatar and the name.
        val userClick = QAReplyUserClickListener(item, this, holder)
        holder.getView<android.view.View>(R.id.iv_avanta).setOnClickListener(userClick)
        holder.getView<android.view.View>(R.id.tv_name).setOnClickListener(userClick)
    }
}
