/*
 * Binds comment messages through bindMsg and picks the quoted text and the click target by
 * item.type. A type equal to TYPE_LIKE_TREND quotes the trend's dynamic_content and opens the
 * trend; every other value quotes detail.title and opens an article.
 */
package com.allaria.share.business.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgCommentBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.TYPE_LIKE_TREND

/** Comments on my articles (type 1) and trends (type 2); a tap opens what was commented. */
class MsgCommentAdapter : BaseQuickAdapter<MsgCommentBean, BaseViewHolder>(R.layout.share_item_msg) {

    override fun convert(holder: BaseViewHolder, item: MsgCommentBean) {
        if (item.type == TYPE_LIKE_TREND) {
            holder.bindMsg(item.icon, item.real_name, item.comment_date, item.content, item.detail.dynamic_content,
                MsgCommentAdapterTrendClickListener(item.detail.asBean(TrendBean::class.java), this, item, holder))
        } else {
            // Any type other than the trend constant, unknown values included, is treated as an
            // article comment.
            holder.bindMsg(item.icon, item.real_name, item.comment_date, item.content, item.detail.title,
                MsgCommentAdapterArticleClickListener(item.detail.asBean(ArticleBean::class.java), this, item, holder))
        }
    }
}
