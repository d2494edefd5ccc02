/*
 * Binds each article message row through bindMsg with the avatar, name, update time and title, and
 * no quoted text.
 */
package com.allaria.share.business.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgArticleBean

/** News about my articles (review results); a tap opens the article. */
class MsgArticleAdapter : BaseQuickAdapter<MsgArticleBean, BaseViewHolder>(R.layout.share_item_msg) {

    override fun convert(holder: BaseViewHolder, item: MsgArticleBean) {
        // The message itself, not a nested detail, is converted to ArticleBean for the listener.
        holder.bindMsg(item.icon, item.real_name, item.update_datetime, item.title, null,
            MsgArticleAdapterArticleClickListener(item.asBean(ArticleBean::class.java), this, item, holder))
    }
}
