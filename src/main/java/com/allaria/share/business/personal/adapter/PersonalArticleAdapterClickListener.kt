/*
 * Opens the article detail screen for the article bound to a row of the personal articles list. It
 * starts the screen from the adapter's context and passes only the article's id.
 */
package com.allaria.share.business.personal.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity

internal class PersonalArticleAdapterClickListener(private val article: ArticleBean,private val adapter: PersonalArticleAdapter, private val holder: BaseViewHolder):View.OnClickListener{
    override fun onClick(p0: View?) {
        ShareArticleInfoActivity.actionStart(adapter.context,article.id)
    }

}
