/*
 * MsgLikesAdapter builds this when liked_type is TYPE_LIKE_ARTICLE, from the like's detail
 * converted to ArticleBean. A tap opens the article from the adapter's context, so the article
 * shown comes from the detail and not from the like record.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity

/**
 * Click listener for a like on an article; tapping opens the liked article's detail screen by its
 * id.
 */
class MsgLikesAdapterArticleClickListener(
    private val articleBean: ArticleBean,
    private val adapter: MsgLikesAdapter,
    private val item: MsgLikesBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // Only the article id is passed, with false as the flag, the same as the other article
        // listeners.
        ShareArticleInfoActivity.actionStart(adapter.context,articleBean.id, false)
    }
}
