/*
 * Binds each image address in the list to the iv_pic view of one share_rv_photoview item, loading
 * it with Glide.
 */
package com.allaria.share.common

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R

/**
 * PhotoView 的Adapter
 */
class PhotoViewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.share_rv_photoview) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_pic))
    }
}
