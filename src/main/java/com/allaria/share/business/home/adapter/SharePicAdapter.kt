/*
 * Shows a list of image URLs, loading each string into the cell's iv_pic view through Glide on
 * bind.
 */
package com.allaria.share.business.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R

class SharePicAdapter(pics: MutableList<String>, val isBlur: Boolean = false) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.share_item_trend_pic, pics) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Glide loads the URL into the recycled view, replacing the prior image.
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_pic))
    }
}
