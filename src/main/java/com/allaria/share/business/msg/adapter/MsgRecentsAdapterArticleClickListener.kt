/*
 * MsgRecentsAdapter builds this for MSG_ARTICLE rows, converting the whole recent message to
 * ArticleBean. A tap starts the article screen from the adapter's context, so the id comes from
 * the recent message itself rather than from a nested detail.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgRecentBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity

/**
 * Click listener for an article entry in a recent message; tapping opens the article by its id.
 */
class MsgRecentsAdapterArticleClickListener(
    private val articleBean: ArticleBean,
    private val adapter: MsgRecentsAdapter,
    private val item: MsgRecentBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // Only the article id is passed, with false as the flag, as in the other article
        // listeners.
        ShareArticleInfoActivity.actionStart(adapter.context,articleBean.id, false)
    }
}
