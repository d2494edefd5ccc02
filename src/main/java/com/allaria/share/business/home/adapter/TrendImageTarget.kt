/*
 * Sizes an image view from a decoded bitmap, then loads the trend's first picture into it. Glide
 * delivers the bitmap to onResourceReady, which sets the view to one third of the bitmap's width
 * and height. A second Glide load then fills the view.
 */
package com.allaria.share.business.home.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean

class TrendImageTarget(
    private val bean: TrendBean,
    private val imageView: ImageView,
    private val adapter: ShareRecommendAdapter,
    private val holder: BaseViewHolder,
    private val item: ShareBean,
    private val trend: TrendBean
):
    CustomTarget<Bitmap?>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
        val layoutParams = imageView!!.layoutParams
        // A 900x600 bitmap gives a 300x200 view; integer division drops any remainder.
        layoutParams.width = bitmap!!.width / 3
        layoutParams.height = bitmap!!.height / 3
        imageView!!.layoutParams = layoutParams
        Glide.with(adapter.context).load(bean.picture[0]).into(imageView!!)
    }
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
