/*
 * Binds article rows with load-more paging, showing title and update time as text and loading the
 * cover image through Glide.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ArticleBean
import com.allaria.transplant.R

class HomeIntroductionAdapter :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_yizhi_introduction), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        holder.setText(R.id.tv_yizhi_introduction_title, item.title)
            .setText(R.id.tv_yizhi_introduction_date, item.update_datetime)
        // One drawable is used while loading, when the url is null (fallback) and when the load
        // fails, so the slot shows it whenever no cover loads.
        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)
            .fallback(R.drawable.zwt_icon_zfx)
            .error(R.drawable.zwt_icon_zfx)
        // centerCrop fills the image view and trims the cover's overflow.
        Glide.with(context)
            .load(item.cover_url)
            .centerCrop()
            .apply(options)
            .into(holder.getView<ImageView>(R.id.iv_article))
    }

}
