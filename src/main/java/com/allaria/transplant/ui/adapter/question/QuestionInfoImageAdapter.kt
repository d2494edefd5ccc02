/*
 * Binds a list of image source strings into item views, loading each into its ImageView with Glide
 * and a half-second cross-fade; the load-more module lets the list page in further images.
 */
package com.allaria.transplant.ui.adapter.question

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class QuestionInfoImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_question_info_image), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: String) {
       // The same drawable serves as placeholder while loading and as fallback on error, so a
       // failed load looks the same as a pending one.
       Glide.with(context).load(item).placeholder(R.drawable.zwt_icon_ystx).error(R.drawable.zwt_icon_ystx).transition(
           DrawableTransitionOptions.withCrossFade(500)).into(
           holder.getView<ImageView>(R.id.iv_question_image)
        )
    }
}
