/*
 * Binds LiveInfo items to live cards, choosing the count text, background badge and sign icon by
 * live_type. Type "1" shows a viewer count. Type "2" shows the start time, reformatted from
 * yyyy-MM-dd HH:mm:ss to MM-dd HH:mm, with a reminder icon. Type "3" shows a watched count. Any
 * other type leaves those views as the recycled holder had them.
 */
package com.allaria.share.business.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.DateUtil
import com.valroza.utils.GlideUtil
import com.allaria.share.R
import com.allaria.share.bean.LiveInfo

class LiveMoreAdapter : BaseQuickAdapter<LiveInfo, BaseViewHolder>(R.layout.item_live) {
    init {
        // Routes taps on iv_sign to the adapter's child click listener.
        addChildClickViewIds(R.id.iv_sign)
    }
    override fun convert(helper: BaseViewHolder, item: LiveInfo) {
        helper
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.live_time)
            .setText(R.id.tv_owner, String.format("主讲人：%s", item.owner_name))

        GlideUtil.loadPic(helper.getView<ImageView>(R.id.iv_live_bg), item.cover, R.mipmap.zwt_icon_zfx_share)
        when (item.live_type) {
            "1" -> {
                // A null looked_num counts as 0, and formatNumber shows 25300 as 2万.
                helper.setText(R.id.tv_nums, String.format("%s人观看", formatNumber(item.looked_num?.toInt() ?: 0)))
                helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbz_bg)
                helper.setGone(R.id.iv_sign, true)
                    .setVisible(R.id.tv_time, true)
            }
            "2" -> {
                helper.setText(R.id.tv_nums, String.format("%s", DateUtil.changeDateFormat(item.live_time, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")))
                helper.setVisible(R.id.iv_sign, true)
                    .setGone(R.id.tv_time, true)
                helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbyg_bg)
                // remind values other than "0" and "1" keep iv_sign's previous image.
                when (item.remind) {
                    "0" -> helper.setImageResource(R.id.iv_sign, R.mipmap.share_icon_zb_zbyg_txw_bg)
                    "1" -> helper.setImageResource(R.id.iv_sign, R.mipmap.share_icon_zb_zbyg_qxtx_bg)
                }
            }
            "3" -> {
                helper.setText(R.id.tv_nums, String.format("%s人已看过", formatNumber(item.looked_num?.toInt() ?: 0)))
                helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbhf_bg)
                helper.setGone(R.id.iv_sign, true)
                    .setVisible(R.id.tv_time, true)
            }
        }
    }

}
