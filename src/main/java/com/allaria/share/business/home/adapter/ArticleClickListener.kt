/*
 * Opens the article detail screen when a recommended article row is tapped, passing the adapter's
 * context and this article's id to ShareArticleInfoActivity.actionStart.
 */
package com.allaria.share.business.home.adapter

import android.view.View
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class ArticleClickListener(
    private val article: ArticleBean,
    private val adapter: ShareRecommendAdapter,
    private val holder: BaseViewHolder
):
    View.OnClickListener {
    override fun onClick(view: View) {
        ShareArticleInfoActivity.actionStart(adapter.context, article.id)
    }

}
