/*
 * MsgQaAdapter creates one of these for each bound reply, holding the question detail converted to
 * QABean. A tap starts QAInfoActivity from the adapter's context with the bean that was built when
 * the row was bound.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.MsgQABean
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity

/**
 * Click listener for a QA message; tapping opens the question's detail screen with the full bean.
 */
class MsgQaAdapterQaClickListener(
    private val qabean: QABean,
    private val adapter: MsgQaAdapter,
    private val item: MsgQABean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // The QABean is passed whole, as in every QA listener, rather than an id.
        QAInfoActivity.actionStart(adapter.context, qabean)
    }
}
