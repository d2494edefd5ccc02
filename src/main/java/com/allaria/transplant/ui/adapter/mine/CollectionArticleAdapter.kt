/*
 * Binds favourited ArticleBean rows, each with a title, an HTML body rendered to styled text, and
 * a rounded cover image loaded by Glide. The shared imageGetter is passed to Html.fromHtml, so
 * every embedded image in the body is drawn as one fixed placeholder rather than fetched.
 */
package com.allaria.transplant.ui.adapter.mine

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.dp2px
import com.allaria.library.common.ext.getDrawableExt
import com.allaria.share.bean.ArticleBean
import com.allaria.transplant.R

/**
 * @Description: 我的收藏——文章适配
 */
class CollectionArticleAdapter : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_collection_article),
        LoadMoreModule {
    // 富文本中的图片统一显示为占位图
    var imageGetter: Html.ImageGetter = object : Html.ImageGetter {
        var drawable: Drawable? = null

        // Ignores source and returns the placeholder for every image tag.
        override fun getDrawable(source: String): Drawable {
            val drawableExt = getDrawableExt(R.mipmap.mine_wytc_tszx_zp)
            drawable = drawableExt
            try {
                // Bounds must be set to the intrinsic size, because a drawable with empty bounds
                // takes no space in the text.
                drawableExt!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return drawable!!
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // Empty content skips parsing and sets an empty string.
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, if (TextUtils.isEmpty(item.content)) "" else Html.fromHtml(item.content, imageGetter, null))
        // The cover is center-cropped, rounded by 5dp and cross-faded over 500 ms.
        Glide.with(context).load(item.cover_url).centerCrop()
            //设置圆角
            .apply(RequestOptions.bitmapTransform(RoundedCorners(5f.dp2px())))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_home_live))
    }
}
