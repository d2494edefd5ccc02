/*
 * MsgRecentsAdapter.bindLikes builds this when liked_type equals TYPE_LIKE_ARTICLE, from the
 * like's detail converted to ArticleBean. A tap starts the article screen from the adapter's
 * context, with the article taken from that detail rather than from the like.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity

/**
 * Click listener for an article like in the recents list; tapping opens the liked article by its
 * id.
 */
class MsgRecentsAdapterArticleLikesClickListener(
    private val articleBean: ArticleBean,
    private val adapter: MsgRecentsAdapter,
    private val item: MsgLikesBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // Only the article id is passed, with false as the flag, matching the other article
        // listeners.
        ShareArticleInfoActivity.actionStart(adapter.context,articleBean.id, false)
    }
}
