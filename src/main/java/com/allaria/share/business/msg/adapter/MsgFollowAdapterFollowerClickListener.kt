/*
 * MsgFollowAdapter creates one of these for each bound row and passes in the follow message
 * itself. A tap starts PersenalHomeActivity from the adapter's context with the user_id and
 * user_type that the message held when it was bound.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.MsgFollowBean
import com.allaria.share.business.personal.ui.PersenalHomeActivity

/**
 * Click listener for a follow message; tapping opens the follower's personal home page.
 */
class MsgFollowAdapterFollowerClickListener(
    private val follow: MsgFollowBean,
    private val adapter: MsgFollowAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // Both user_id and user_type are passed together, so the home screen gets the type as well
        // as the id.
        PersenalHomeActivity.actionStart(adapter.context,follow.user_id,follow.user_type)
    }
}
