/*
 * Binds each reply message with the replier's avatar, name, reply date and reply text, and quotes
 * the question's detail.content; the detail becomes a QABean for the listener, so a tap opens the
 * question rather than the reply.
 */
package com.allaria.share.business.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.MsgQABean
import com.allaria.share.bean.QABean

/** Replies to my questions; a tap opens the question. */
class MsgQaAdapter : BaseQuickAdapter<MsgQABean, BaseViewHolder>(R.layout.share_item_msg) {

    override fun convert(holder: BaseViewHolder, item: MsgQABean) {
        holder.bindMsg(item.icon, item.real_name, item.reply_date, item.reply_content, item.detail.content,
            MsgQaAdapterQaClickListener(item.detail.asBean(QABean::class.java), this, item, holder))
    }
}
