/*
 * Binds each follow message with the follower's avatar, name and follow date and no quoted text;
 * an empty content falls back to the fixed followed-you text, and a tap is handled by
 * MsgFollowAdapterFollowerClickListener.
 */
package com.allaria.share.business.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.MsgFollowBean

/** Who followed me; a tap opens their personal home. */
class MsgFollowAdapter : BaseQuickAdapter<MsgFollowBean, BaseViewHolder>(R.layout.share_item_msg) {

    override fun convert(holder: BaseViewHolder, item: MsgFollowBean) {
        holder.bindMsg(item.icon, item.real_name, item.follow_date, item.content.ifEmpty { "关注了你" }, null,
            MsgFollowAdapterFollowerClickListener(item, this, holder))
    }
}
