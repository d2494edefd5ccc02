/*
 * MsgCommentAdapter builds this for comments whose type is not the trend constant, from the
 * comment's detail converted to ArticleBean. A tap starts the article screen from the adapter's
 * context, and the comment itself plays no part in what opens.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgCommentBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity

/**
 * Click listener for a comment on an article; tapping opens the commented article, not the comment
 * itself.
 */
class MsgCommentAdapterArticleClickListener(
    private val articleBean: ArticleBean,
    private val adapter: MsgCommentAdapter,
    private val item: MsgCommentBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // Only the article id is handed over, with the same false flag used by the other article
        // listeners.
        ShareArticleInfoActivity.actionStart(adapter.context,articleBean.id, false)
    }
}
