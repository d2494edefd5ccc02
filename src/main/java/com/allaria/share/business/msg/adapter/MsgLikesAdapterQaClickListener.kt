/*
 * MsgLikesAdapter builds this for every liked_type that is neither the article nor the trend
 * constant, from the like's detail converted to QABean. The tap starts QAInfoActivity from the
 * adapter's context with that bean.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity

/**
 * Click listener for a like on a question; unlike the article and trend listeners, it passes the
 * whole bean.
 */
class MsgLikesAdapterQaClickListener(
    private val qa: QABean,
    private val adapter: MsgLikesAdapter,
    private val item: MsgLikesBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // The QA screen takes the QABean itself, so it gets this object and not just an id.
        QAInfoActivity.actionStart(adapter.context, qa)

    }
}
