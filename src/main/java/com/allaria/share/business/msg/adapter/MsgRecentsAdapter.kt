/*
 * Shows recent messages of every kind in a single row layout and dispatches each row on row_type.
 * Like and comment rows are first converted to MsgLikesBean or MsgCommentBean. bindLikes and
 * bindComment then bind them, splitting the cases the same way as MsgLikesAdapter and
 * MsgCommentAdapter but attaching the recents listeners. Follow, Q&A reply and article rows are
 * bound directly from the MsgRecentBean fields.
 */
package com.allaria.share.business.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgCommentBean
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.bean.MsgRecentBean
import com.allaria.share.bean.QABean
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.MSG_ARTICLE
import com.allaria.share.common.MSG_ATTENTION
import com.allaria.share.common.MSG_COMMENT
import com.allaria.share.common.MSG_QA
import com.allaria.share.common.MSG_SUPPORT
import com.allaria.share.common.TYPE_LIKE_ARTICLE
import com.allaria.share.common.TYPE_LIKE_TREND

/**
 * The latest messages of every kind (row_type: like, comment, follow, Q&A reply, article news);
 * a tap opens what the message is about.
 */
class MsgRecentsAdapter : BaseQuickAdapter<MsgRecentBean, BaseViewHolder>(R.layout.share_item_msg) {

    override fun convert(holder: BaseViewHolder, item: MsgRecentBean) {
        // The when has no else branch, so a row_type that matches none of the five constants is
        // not bound here.
        when (item.row_type) {
            MSG_SUPPORT -> bindLikes(holder, item.asBean(MsgLikesBean::class.java))
            MSG_COMMENT -> bindComment(holder, item.asBean(MsgCommentBean::class.java))
            // Follow rows always show the fixed followed-you text, whereas MsgFollowAdapter shows
            // the message content whenever it is non-empty.
            MSG_ATTENTION -> holder.bindMsg(item.icon, item.real_name, item.follow_date, "关注了你", null,
                MsgRecentsAdapterFollowerClickListener(item, this, holder))
            // The quoted question comes from item.detail, while the reply date and reply text come
            // from the recent message itself.
            MSG_QA -> holder.bindMsg(item.icon, item.real_name, item.reply_date, item.reply_content, item.detail.content,
                MsgRecentsAdapterQaClickListener(item.detail.asBean(QABean::class.java), this, item, holder))
            // The whole recent message is converted to ArticleBean, just as MsgArticleAdapter does
            // with its own message.
            MSG_ARTICLE -> holder.bindMsg(item.icon, item.real_name, item.update_datetime, item.title, null,
                MsgRecentsAdapterArticleClickListener(item.asBean(ArticleBean::class.java), this, item, holder))
        }
    }

    /**
     * Splits the same way as MsgCommentAdapter.convert: a type equal to TYPE_LIKE_TREND is a trend
     * comment, and every other value is an article comment.
     */
    private fun bindComment(holder: BaseViewHolder, item: MsgCommentBean) {
        if (item.type == TYPE_LIKE_TREND) {
            holder.bindMsg(item.icon, item.real_name, item.comment_date, item.content, item.detail.dynamic_content,
                MsgRecentsAdapterTrendCommentClickListener(item.detail.asBean(TrendBean::class.java), this, item, holder))
        } else {
            holder.bindMsg(item.icon, item.real_name, item.comment_date, item.content, item.detail.title,
                MsgRecentsAdapterArticleCommentClickListener(item.detail.asBean(ArticleBean::class.java), this, item, holder))
        }
    }

    /**
     * Splits three ways, as MsgLikesAdapter.convert does; any liked_type other than the article
     * and trend constants falls to the answer branch.
     */
    private fun bindLikes(holder: BaseViewHolder, item: MsgLikesBean) {
        val detail = item.detail
        when (item.liked_type) {
            TYPE_LIKE_ARTICLE -> holder.bindMsg(detail.icon, detail.real_name, item.like_time, "赞了你的文章", detail.title,
                MsgRecentsAdapterArticleLikesClickListener(detail.asBean(ArticleBean::class.java), this, item, holder))
            TYPE_LIKE_TREND -> holder.bindMsg(detail.icon, detail.real_name, item.like_time, "赞了你的动态", detail.dynamic_content,
                MsgRecentsAdapterTrendLikesClickListener(detail.asBean(TrendBean::class.java), this, item, holder))
            else -> holder.bindMsg(detail.icon, detail.real_name, item.like_time, "赞了你的回答", detail.content,
                MsgRecentsAdapterQaLikesClickListener(detail.asBean(QABean::class.java), this, item, holder))
        }
    }
}
