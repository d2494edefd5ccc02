/*
 * Shows a list of image URLs, loading each into the iv_avanta view of the
 * share_item_support_avanta item layout with Glide.
 */
package com.allaria.share.business.trends

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R

class ShareTrendAvantaAdapter(pics: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.share_item_support_avanta, pics) {

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_avanta))
    }

}
