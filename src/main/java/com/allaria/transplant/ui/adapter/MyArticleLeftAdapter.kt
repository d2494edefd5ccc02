/*
 * Binds an ArticleBean into a published-article row with title, plain-text excerpt, counters,
 * cover image, like icon and a nested grid of labels. The HTML body is parsed with Jsoup, and only
 * its text is shown. The like counter is registered as a child click target, so taps on it reach
 * the adapter's child-click listener instead of the item click. LoadMoreModule lets the list page
 * in further articles.
 */
package com.allaria.transplant.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.grid
import com.allaria.share.bean.ArticleBean
import com.allaria.transplant.R
import org.jsoup.Jsoup

/**
 * Describe 我的文章通过adapter
 */
class MyArticleLeftAdapter(context: Context)
    : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_my_article_left), LoadMoreModule {

    init {
        // Registering tv_article_collect here sends taps on the like counter to the child-click
        // listener, so callers can toggle the like without opening the article.
        addChildClickViewIds(R.id.tv_article_collect)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // Jsoup.parse builds a document from the HTML content, and text() drops the tags. For
        // example, "<p>Hi <b>all</b></p>" is shown as "Hi all".
        val content = Jsoup.parse(item.content)
        holder.setText(R.id.tv_article_title, item.title)
                .setText(R.id.tv_article_desc, content.text())
                .setText(R.id.tv_read_num, "${item.readNum.toString()}人已阅读")
                .setText(R.id.tv_article_relay, item.forwardNum.toString())
                .setText(R.id.tv_article_comment, item.commentNum.toString())
                .setText(R.id.tv_article_collect, item.likesNum.toString())
        // One drawable is used while loading, for a null URL and on failure, so the cover slot is
        // never left empty.
        val requestOptions = RequestOptions()
                .placeholder(R.drawable.zwt_icon_zfx) //图片加载出来前，显示的图片
                .fallback(R.drawable.zwt_icon_zfx) //url为空的时候,显示的图片
                .error(R.drawable.zwt_icon_zfx) //图片加载失败后，显示的图片

        // centerCrop fills the ImageView and crops the overflow, and the 500 ms cross-fade blends
        // from the placeholder to the loaded cover.
        Glide.with(context)
                .load(item.cover_url)
                .centerCrop()
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.iv_article))

        val tv = holder.itemView.findViewById<TextView>(R.id.tv_article_collect)
        // isLike 0 gets the unset icon, and any other value gets the liked icon. Both branches set
        // the drawable because a recycled row would otherwise keep the previous item's icon.
        if(item.isLike == 0) {
            val drawable: Drawable = context.resources.getDrawable(R.mipmap.share_icon_dz_unset)
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            val drawable: Drawable = context.resources.getDrawable(R.drawable.share_dt_icon_ydz)
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        // Each bind creates a new LabelAdapter with a 4-column grid, so the labels of a recycled
        // row are fully replaced by item.label.
        val adapter = LabelAdapter()
        val rvLabel: RecyclerView = holder.itemView.findViewById(R.id.rv_label)
        rvLabel.grid(4)
        rvLabel.adapter = adapter
        adapter.setList(item.label)
    }

}
