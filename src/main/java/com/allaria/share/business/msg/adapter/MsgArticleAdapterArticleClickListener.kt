/*
 * MsgArticleAdapter.convert builds one of these on every bind, from the row's message converted to
 * ArticleBean, and hands it to bindMsg. The bean is captured at bind time, so a tap uses the
 * article id that the row had when it was bound.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.MsgArticleBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity

/**
 * Click listener for an article row; it opens that article's detail screen from the adapter's
 * context, identified only by the article id.
 */
class MsgArticleAdapterArticleClickListener(
    private val articleBean: ArticleBean,
    private val adapter: MsgArticleAdapter,
    private val item: MsgArticleBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // The article is passed by id alone, so the detail screen works from that id rather than
        // from this bean.
        ShareArticleInfoActivity.actionStart(adapter.context,articleBean.id, false)
    }
}
