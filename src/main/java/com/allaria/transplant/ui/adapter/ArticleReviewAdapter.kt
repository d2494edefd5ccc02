/*
 * Binds the user's article list with load-more support. Each row shows the title, a plain-text
 * summary, counters, a cover image, a like icon chosen by isLike, and a nested three-column list
 * of labels. Taps on the like counter go to the child-click listener registered in init.
 */
package com.allaria.transplant.ui.adapter

import android.content.Context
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
 * 功能：我的帖子列表
 */
class ArticleReviewAdapter(context: Context) :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_my_article_left),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tv_article_collect)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // Jsoup parses the HTML body so that doc.text() can show it without tags; for example
        // "<p>Hi <b>all</b></p>" becomes "Hi all".
        val doc = Jsoup.parse(item.content)
        holder.setText(R.id.tv_article_title, item.title)
            .setText(R.id.tv_article_desc, doc.text())
            .setText(R.id.tv_read_num, item.release_date.toString())
            .setText(R.id.tv_article_relay, item.forwardNum.toString())
            .setText(R.id.tv_article_comment, item.commentNum.toString())
            .setText(R.id.tv_article_collect, item.likesNum.toString())
            .setGone(R.id.view_review, true)//审核中视图隐藏


        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx) //预加载图片
            .fallback(R.drawable.zwt_icon_zfx) //url为空的时候，,显示的图片
            .error(R.drawable.zwt_icon_zfx) //图片加载失败后，显示的图片

        // The same zwt_icon_zfx drawable covers loading, a null URL and a failed load, and the
        // center-cropped cover fades in over 500 ms.
        Glide.with(context).load(item.cover_url)
            .centerCrop()
            .apply(options)
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    500
                )
            )
            .into(holder.getView(R.id.iv_article))

        val tvCollect = holder.getView<TextView>(R.id.tv_article_collect)
        // Only an isLike of 0 gets the unset icon; any other value shows the liked icon, drawn on
        // the left of the counter.
        if (item.isLike == 0) {
            //未点赞
            val drawable = context.resources.getDrawable(R.mipmap.share_icon_dz_unset)
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            val drawable = context.resources.getDrawable(R.drawable.share_dt_icon_ydz)
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        }

        // A new LabelAdapter is made and attached on every bind, so a recycled row never keeps the
        // previous article's labels.
        val labelArticleAdapter = LabelAdapter()
        val mAdapter = holder.getView<RecyclerView>(R.id.rv_label)
        mAdapter.grid(3)
        mAdapter.adapter = labelArticleAdapter

        labelArticleAdapter.setList(item.label)
    }
}
