/*
 * Binds each message category row with its icon, name and unread badge, and attaches a
 * MsgTypeAdapterTypeClickListener to the whole row.
 */
package com.allaria.share.business.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.MsgType

/**
 * The kinds of messages of the message center, each with its unread count; a tap opens its list.
 */
class MsgTypeAdapter : BaseQuickAdapter<MsgType, BaseViewHolder>(R.layout.share_item_msg_type) {

    override fun convert(holder: BaseViewHolder, item: MsgType) {
        // Counts above 99 are capped in the badge text, so 150 shows "99+" while 7 shows "7".
        holder.setImageResource(R.id.iv_type, item.srcResouse)
            .setText(R.id.tv_type, item.type)
            .setText(R.id.tv_num, if (item.msgNum > 99) "99+" else "${item.msgNum}")
            .setGone(R.id.tv_num, item.msgNum <= 0)
        // A count of zero or less has already hidden the badge above, so negative counts never
        // show.
        holder.itemView.setOnClickListener(MsgTypeAdapterTypeClickListener(item, this, holder, item))
    }
}
