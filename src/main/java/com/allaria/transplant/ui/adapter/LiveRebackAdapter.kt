/*
 * Binds replay entries with a title, time, speaker, a view count shortened by formatNumber, and a
 * cover image loaded through GlideUtil with a fallback picture.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.GlideUtil
import com.allaria.share.bean.LiveInfo
import com.allaria.transplant.R

/**
 * 回放
 */
class LiveRebackAdapter :
    BaseQuickAdapter<LiveInfo, BaseViewHolder>(R.layout.item_live_reback) {
    override fun convert(holder: BaseViewHolder, item: LiveInfo) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.live_time)
            .setText(R.id.tv_owner, "主讲人：" + item.owner_name)
            .setText(
                R.id.tv_nums,
                formatNumber(item.looked_num.toInt()) + "人已看过"
            )
        val imgView = holder.getView<ImageView>(R.id.iv_live_bg)
        GlideUtil.loadPic(imgView, item.cover, R.mipmap.zwt_icon_zfx_share)
    }

    /**
     * 数字转换为"万"且单位前数字
     *
     * @param num
     * 数字
     */
    fun formatNumber(num: Int): String {
        // Counts below 10000 are shown as they are. Larger counts are divided by 10000 with
        // integer division and get the suffix, so 25999 becomes "2万" and the remainder is dropped.
        return if (num < 10000) num.toString() else (num / 10000).toString() + "万"
    }
}
