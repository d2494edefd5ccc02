/*
 * MsgRecentsAdapter builds this for MSG_ATTENTION rows and holds the recent message itself. A tap
 * reads user_id and user_type from that message and starts PersenalHomeActivity from the adapter's
 * context.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.MsgRecentBean
import com.allaria.share.business.personal.ui.PersenalHomeActivity

/**
 * Click listener for a follow entry in the recents list; tapping opens the follower's personal
 * home page.
 */
class MsgRecentsAdapterFollowerClickListener(
    private val follow: MsgRecentBean,
    private val adapter: MsgRecentsAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
       // The user_id and user_type are passed as a pair, the same as the follow adapter does.
       PersenalHomeActivity.actionStart(adapter.context,follow.user_id,follow.user_type)
    }
}
