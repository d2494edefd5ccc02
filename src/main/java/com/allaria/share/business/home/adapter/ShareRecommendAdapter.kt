/*
 * Binds each ShareBean to one of two row layouts chosen by row_type. Trend rows get the trend
 * layout, and every other type gets the article layout. Article rows show author, cover, follow
 * state and counts. Trend rows show their text plus either a forwarded article converted from
 * forwardInfo or their own counts, then zero, one or several pictures. Each bind builds new click
 * listeners from the row's data, the adapter and the holder.
 */
package com.allaria.share.business.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.grid
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.TYPE_LIST_TREND

/**
 * The recommend / follow feed (position: the tab, 0 recommend, 1 follow): article rows and trend
 * rows (row_type TYPE_LIST_TREND); a trend may forward an article (forward_type "1").
 * The buttons are child click views handled by ShareRecommendFragment.
 */
class ShareRecommendAdapter(val position: Int) : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.share_item_recommend_article) {

    /**
     * Clicks on these ids, from either layout, go to the adapter's child click listener rather
     * than the row click.
     */
    init {
        addChildClickViewIds(
            R.id.iv_article_avanta, R.id.tv_article_author, R.id.tv_article_attention, R.id.tv_article_forward,
            R.id.tv_artile_comment, R.id.tv_artile_support, R.id.tv_artile_share,
            R.id.iv_trend_avanta, R.id.tv_trend_author, R.id.tv_trend_attention, R.id.tv_trend_supprot,
            R.id.tv_trend_comment, R.id.tv_article_forward_tr, R.id.tv_artile_comment_tr,
            R.id.tv_artile_support_tr, R.id.tv_artile_share_tr
        )
    }

    override fun getDefItemViewType(position: Int): Int = data[position].row_type

    /**
     * Any row_type other than TYPE_LIST_TREND falls back to the article layout. convert applies
     * the same test, so each holder is filled by the method matching its layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == TYPE_LIST_TREND) R.layout.share_item_recommend_trend else R.layout.share_item_recommend_article)

    override fun convert(holder: BaseViewHolder, item: ShareBean) {
        if (item.row_type == TYPE_LIST_TREND) convertTrend(holder, item) else convertArticle(holder, item)
    }

    private fun convertArticle(holder: BaseViewHolder, item: ShareBean) {
        // Only the id is copied. The row's click listener receives this object, not the whole row.
        val article = ArticleBean(id = item.id)
        Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan).into(holder.getView(R.id.iv_article_avanta))
        Glide.with(context).load(item.cover_url).into(holder.getView(R.id.iv_pic))
        // user_type 1 shows the real name, and any other value shows the nickname. isFollow 1
        // shows 已关注 (following) and anything else 关注 (follow). isLike 1 picks the liked icon.
        holder.setText(R.id.tv_article_author, if (item.user_type == 1) item.real_name else item.nick)
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.release_date)
            .setText(R.id.tv_article_attention, if (item.isFollow == 1) "已关注" else "关注")
            .setText(R.id.tv_article_forward, "${item.forwardNum}")
            .setText(R.id.tv_artile_comment, "${item.commentNum}")
            .setText(R.id.tv_artile_support, "${item.likesNum}")
            .setImageResource(R.id.iv_like, if (item.isLike == 1) R.drawable.share_dt_icon_dtxq_ydz else R.drawable.share_dt_icon_dtxq_wdz)
        // A fresh listener on each bind, so a recycled row opens the article it now shows.
        holder.itemView.setOnClickListener(ArticleClickListener(article, this, holder))
    }

    private fun convertTrend(holder: BaseViewHolder, item: ShareBean) {
        // Carries the id, forward type, forward info and pictures for the listeners and the image
        // target.
        val trend = TrendBean(id = item.id, forward_type = item.forward_type, forwardInfo = item.forwardInfo, picture = item.picture)
        Glide.with(context).load(item.icon).error(R.drawable.share_ic_default_avantan).into(holder.getView(R.id.iv_trend_avanta))
        holder.setText(R.id.tv_trend_author, if (item.user_type == 1) item.real_name else item.nick)
            .setText(R.id.tv_time, item.create_datetime)
            .setText(R.id.tv_content, item.dynamic_content)
            .setText(R.id.tv_trend_attention, if (item.isFollow == 1) "已关注" else "关注")
        // forward_type is compared as a string, so only exactly "1" counts. A forwarded trend
        // shows the ll_forward block and hides its own bottom bar, and an unforwarded one does the
        // reverse.
        val forwarded = item.forward_type == "1"
        holder.setGone(R.id.ll_forward, !forwarded)
            .setGone(R.id.ll_trend_bottom, forwarded)
        if (forwarded) {
            // When no instance or no article comes back, the title is set from null and the three
            // counts show 0.
            val article = GsonConvertUtil.instance?.strConvertObj(ArticleBean::class.java, item.forwardInfo)
            holder.setText(R.id.tv_title, article?.title)
                .setText(R.id.tv_article_forward_tr, "${article?.forwardNum ?: 0}")
                .setText(R.id.tv_artile_comment_tr, "${article?.commentNum ?: 0}")
                .setText(R.id.tv_artile_support_tr, "${article?.likesNum ?: 0}")
        } else {
            // Only unforwarded trends show their own likes, comments and like icon.
            holder.setText(R.id.tv_trend_supprot, "${item.likesNum}")
                .setText(R.id.tv_trend_comment, "${item.commentNum}")
                .setImageResource(R.id.iv_like, if (item.isLike == 1) R.drawable.share_dt_icon_dtxq_ydz else R.drawable.share_dt_icon_dtxq_wdz)
        }
        // One picture is shown at a third of its size; several go in a grid of three.
        val pic = holder.getView<ImageView>(R.id.iv_pic)
        val pics = holder.getView<RecyclerView>(R.id.rv_pics)
        // 0 pictures hides both views, 1 shows only the single image, and 2 or more show only the
        // list.
        holder.setGone(R.id.iv_pic, item.picture.size != 1).setGone(R.id.rv_pics, item.picture.size < 2)
        if (item.picture.size == 1) {
            // Loaded as a bitmap into a target that also receives the trend, the image view, the
            // adapter and the holder.
            Glide.with(context).asBitmap().load(item.picture[0]).into(TrendImageTarget(trend, pic, this, holder, item, trend))
            pic.setOnClickListener(TrendPicClickListener(trend, this, holder, item, trend))
        } else if (item.picture.size > 1) {
            // Each bind builds a new adapter over a copy of the picture list.
            val picAdapter = SharePicAdapter(item.picture.toMutableList())
            picAdapter.setOnItemClickListener(RecommendPicClickListener(pics, trend))
            pics.grid(3).adapter = picAdapter
        }
        // The whole row gets its own listener. Taps on the child ids registered in init go to the
        // child click listener instead.
        holder.itemView.setOnClickListener(TrendClickListener(trend, this, holder, item, trend))
    }
}
