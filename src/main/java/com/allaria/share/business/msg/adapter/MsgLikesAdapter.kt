/*
 * Binds like messages through bindMsg. The liker's icon and name are read from item.detail rather
 * than from the item, and the time from item.like_time. liked_type picks the quoted text and the
 * fixed verb line. It also picks which bean the detail is converted into for the click listener.
 */
package com.allaria.share.business.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.bean.QABean
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.TYPE_LIKE_ARTICLE
import com.allaria.share.common.TYPE_LIKE_TREND

/** Likes of my articles, trends and answers (liked_type); a tap opens what was liked. */
class MsgLikesAdapter : BaseQuickAdapter<MsgLikesBean, BaseViewHolder>(R.layout.share_item_msg) {

    override fun convert(holder: BaseViewHolder, item: MsgLikesBean) {
        val detail = item.detail
        // Only the article and trend constants are matched. Every other liked_type, unknown values
        // included, is shown as a liked answer quoting detail.content, and a tap on it opens
        // QAInfoActivity.
        when (item.liked_type) {
            TYPE_LIKE_ARTICLE -> holder.bindMsg(detail.icon, detail.real_name, item.like_time, "赞了你的文章", detail.title,
                MsgLikesAdapterArticleClickListener(detail.asBean(ArticleBean::class.java), this, item, holder))
            TYPE_LIKE_TREND -> holder.bindMsg(detail.icon, detail.real_name, item.like_time, "赞了你的动态", detail.dynamic_content,
                MsgLikesAdapterTrendClickListener(detail.asBean(TrendBean::class.java), this, item, holder))
            else -> holder.bindMsg(detail.icon, detail.real_name, item.like_time, "赞了你的回答", detail.content,
                MsgLikesAdapterQaClickListener(detail.asBean(QABean::class.java), this, item, holder))
        }
    }
}
