/*
 * Binds a user's trends and holds bindPictures, the picture rule that PersonalAllAdapter's trend
 * rows share. Each row shows the time, the text, the like and comment counts, and a filled or
 * empty like icon depending on isLike == 1. bindPictures then chooses between the single image and
 * the three-column grid.
 */
package com.allaria.share.business.personal.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.grid
import com.allaria.share.R
import com.allaria.share.bean.TrendBean
import com.allaria.share.business.home.adapter.SharePicAdapter

/**
 * A user's trends on the personal home; in edit mode (isEdit) each row shows its delete button.
 */
class PersonalTrendAdapter : BaseQuickAdapter<TrendBean, BaseViewHolder>(R.layout.share_item_personal_trend) {

    init {
        addChildClickViewIds(R.id.iv_trend_delete, R.id.tv_trend_supprot, R.id.tv_trend_comment)
    }

    override fun convert(holder: BaseViewHolder, item: TrendBean) {
        holder.setText(R.id.tv_time, item.create_datetime)
            .setText(R.id.tv_content, item.dynamic_content)
            .setText(R.id.tv_trend_supprot, "${item.likesNum}")
            .setText(R.id.tv_trend_comment, "${item.commentNum}")
            .setImageResource(R.id.iv_like, if (item.isLike == 1) R.drawable.share_dt_icon_dtxq_ydz else R.drawable.share_dt_icon_dtxq_wdz)
            .setGone(R.id.iv_trend_delete, !item.isEdit)
        bindPictures(holder, item) { PersonalTrendAdapterPicClickListener(item, this, holder, item) }
        // Must follow bindPictures, which sets the SharePicAdapter this cast relies on; rows with
        // fewer than two pictures get no grid listener.
        holder.getView<RecyclerView>(R.id.rv_pics).takeIf { item.picture.size > 1 }?.let {
            (it.adapter as SharePicAdapter).setOnItemClickListener(PersonalTrendAdapterItemPicClickListener(it, item))
        }
        holder.itemView.setOnClickListener(PersonalTrendAdapterTrendClickListener(item, this, holder, item))
    }
}

/** One picture in iv_pic, several in the rv_pics grid of three. */
internal fun bindPictures(holder: BaseViewHolder, trend: TrendBean, onePicClick: () -> android.view.View.OnClickListener) {
    val context = holder.itemView.context
    // The picture count chooses the view: 0 hides both, 1 shows only iv_pic, and 3 shows only
    // rv_pics.
    holder.setGone(R.id.iv_pic, trend.picture.size != 1).setGone(R.id.rv_pics, trend.picture.size < 2)
    if (trend.picture.size == 1) {
        val pic = holder.getView<ImageView>(R.id.iv_pic)
        Glide.with(context).load(trend.picture[0]).into(pic)
        // onePicClick is called only here, so rows with no picture or with a grid never build that
        // listener.
        pic.setOnClickListener(onePicClick())
    } else if (trend.picture.size > 1) {
        // Each bind sets a new SharePicAdapter over a copy of the list, so a recycled row never
        // shows the previous trend's pictures.
        holder.getView<RecyclerView>(R.id.rv_pics).grid(3).adapter = SharePicAdapter(trend.picture.toMutableList())
    }
}
