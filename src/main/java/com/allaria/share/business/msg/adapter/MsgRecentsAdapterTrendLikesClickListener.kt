/*
 * MsgRecentsAdapter.bindLikes builds this when liked_type equals TYPE_LIKE_TREND, from the like's
 * detail converted to TrendBean. A tap starts TrendInfoActivity from the adapter's context, with
 * the trend id taken from that detail.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.business.trends.TrendInfoActivity

/**
 * Click listener for a trend like in the recents list; tapping opens the liked trend's detail
 * screen by id.
 */
class MsgRecentsAdapterTrendLikesClickListener(
    private val trend: TrendBean,
    private val adapter: MsgRecentsAdapter,
    private val item: MsgLikesBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // The trend goes over as an id alone, with the same false flag as the other trend
        // listeners.
        TrendInfoActivity.actionStart(adapter.context,trend.id, false)
    }
}
