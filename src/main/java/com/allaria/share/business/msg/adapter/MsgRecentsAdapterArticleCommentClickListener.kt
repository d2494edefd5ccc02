/*
 * MsgRecentsAdapter.bindComment builds this for comment rows whose type is not the trend constant,
 * from the comment's detail converted to ArticleBean. A tap opens that article from the adapter's
 * context, and which comment was left plays no part in it.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgCommentBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity

/**
 * Click listener for an article comment in the recents list; tapping opens the article by its id.
 */
class MsgRecentsAdapterArticleCommentClickListener(
    private val articleBean: ArticleBean,
    private val adapter: MsgRecentsAdapter,
    private val item: MsgCommentBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // Only the article id is passed, with false as the flag, matching the article listeners of
        // the other adapters.
        ShareArticleInfoActivity.actionStart(adapter.context,articleBean.id, false)
    }
}
