/*
 * Binds a list of avatar URLs into small circular images, and shifts every item after the first to
 * the left so the avatars overlap in a row.
 */
package com.allaria.transplant.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/**
 * 问诊详情中回答数
 */
class IllAskAvatorAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_ill_ask_avator) {

    override fun convert(holder: BaseViewHolder, avator: String?) {

        // 第一个头像不偏移，其余向左叠放
        if (holder.layoutPosition == 0) {
            // Both branches set the margin because a recycled holder may still carry the offset
            // from an earlier position.
            setMargins(holder.itemView, 0, 0, 0, 0)
        } else {
            setMargins(holder.itemView, -10, 0, 0, 0)
        }
        val ivAvator = holder.getView<ImageView>(R.id.iv_avator)
        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)
            .circleCrop()

        Glide.with(context)
            .load(avator)
            .apply(options)
            .into(ivAvator)
    }

    /**
     * Changes the margins only when the view's layout params support margins, and does nothing
     * otherwise; requestLayout makes the new values take effect.
     */
    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }
}
