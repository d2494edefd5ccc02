/*
 * Binds an ArticleBean into a row for an unpublished article, showing its title, the plain text of
 * its HTML content, its review status and its cover. The numeric status picks the status label and
 * also decides whether the edit controls are shown.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.transplant.R
import org.jsoup.Jsoup

/**
 * Describe 我的文章审核adapter
 */
class MyArticleRightAdapter()
    : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_my_article_right), LoadMoreModule {

    /**
     * Maps status codes to labels. A code missing from the map, such as 2, passes null to setText.
     */
    var map = mapOf(0 to "草稿", 1 to "审核中", 3 to "审核失败")

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        holder.setText(R.id.tv_article_title, item.title)
                .setText(R.id.tv_article_desc, Jsoup.parse(item.content).text())
                .setText(R.id.tv_article_status, map[item.status])
        // Status 0 hides the status label even though its text was set. All other statuses show
        // it.
        if(item.status == 0) {
            holder.setGone(R.id.tv_article_status, true)
        } else {
            holder.setGone(R.id.tv_article_status, false)
        }
        // Status 1 hides ll_item_edit, so an article under review offers no edit controls. Both
        // branches set visibility so that recycled rows are reset.
        if(item.status == 1) {
            holder.setGone(R.id.ll_item_edit, true)
        }else {
            holder.setGone(R.id.ll_item_edit, false)
        }
        // One drawable covers loading, a null URL and a failed load.
        val requestOptions = RequestOptions()
                .placeholder(R.drawable.zwt_icon_zfx) //图片加载出来前，显示的图片
                .fallback(R.drawable.zwt_icon_zfx) //url为空的时候,显示的图片
                .error(R.drawable.zwt_icon_zfx) //图片加载失败后，显示的图片

        Glide.with(context!!)
                .load(item.cover_url)
                .centerCrop()
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.iv_article))
    }

}
