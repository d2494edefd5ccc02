/*
 * Binds article search results: the cover picture and the author avatar are loaded with Glide, and
 * the article content is parsed as HTML so that only its text appears in the description.
 */
package com.allaria.share.business.search.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import org.jsoup.Jsoup

class SearchaArticleAdapter : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.share_item_search_article) {
    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // One RequestOptions instance serves both image loads, so cover and avatar share the same
        // placeholder.
        val requestOptions = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
        Glide.with(context).load(item.cover_url).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_pic))
        Glide.with(context).load(item.icon).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_user_avatar))
        // Jsoup parses content as HTML and text() returns its visible text without tags, so markup
        // such as paragraph tags never reaches tv_desc.
        val document = Jsoup.parse(item.content)
        // The doctor line combines author name and create time, the time followed by "发布" in
        // full-width parentheses.
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_desc, document?.text()).setText(R.id.tv_doctor, "${item.real_name}（${item.create_datetime}发布）")
    }

}
