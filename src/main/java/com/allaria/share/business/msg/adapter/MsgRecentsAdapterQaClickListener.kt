/*
 * MsgRecentsAdapter builds this for MSG_QA rows from the recent message's detail converted to
 * QABean, so the question opened is the one quoted in the row. A tap starts QAInfoActivity from
 * the adapter's context.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.MsgRecentBean
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity

/**
 * Click listener for a QA entry in a recent message; tapping opens the question with its full
 * bean.
 */
class MsgRecentsAdapterQaClickListener(
    private val qabean: QABean,
    private val adapter: MsgRecentsAdapter,
    private val item: MsgRecentBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // The QABean is passed whole, in the same way as the other QA listeners.
        QAInfoActivity.actionStart(adapter.context, qabean)
    }
}
