/*
 * Shows a grid of upload slots. An item without a URL appears as an add tile, and an item with a
 * URL shows its image through Glide together with a delete button.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.doctorv3.cos.BaseFileUploadBean
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R

class QuestionImageAdapter :
    BaseQuickAdapter<BaseFileUploadBean, BaseViewHolder>(R.layout.gv_filter_image) {
    var selectMax = 9 // 最大添加限制

    override fun convert(holder: BaseViewHolder, media: BaseFileUploadBean) {
        val tvDuration = holder.getView<TextView>(R.id.tv_duration)
        val fiv = holder.getView<ImageView>(R.id.fiv)
        val iv_del = holder.getView<ImageView>(R.id.iv_del)
        // The position is read when the button is tapped, not when the row is bound, so earlier
        // removals do not shift which row is removed.
        iv_del.setOnClickListener { removeAt(holder.absoluteAdapterPosition) }

        // An empty or null URL marks the add tile, which gets no delete button. Loaded images show
        // a placeholder while loading and are cached on disk with DiskCacheStrategy.ALL.
        if (TextUtils.isEmpty(media.url)) {
            fiv.setImageResource(R.mipmap.home_jswd_icon_tjzp)
            gone(iv_del)
        } else {
            visible(iv_del)
            Glide.with(context)
                .load(media.url) // 根据网络上的url进行加载图片
                .centerCrop()
                .placeholder(R.drawable.zwt_icon_zfx)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(fiv)
        }
    }
}
