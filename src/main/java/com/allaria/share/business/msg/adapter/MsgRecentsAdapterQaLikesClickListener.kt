/*
 * MsgRecentsAdapter.bindLikes builds this for any liked_type other than the article and trend
 * constants, from the like's detail converted to QABean. A tap starts QAInfoActivity from the
 * adapter's context with that bean.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity

/**
 * Click listener for a question like in the recents list; the whole QABean is passed on.
 */
class MsgRecentsAdapterQaLikesClickListener(
    private val qa: QABean,
    private val adapter: MsgRecentsAdapter,
    private val item: MsgLikesBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
        // The QA screen receives the bean object itself, not an id.
        QAInfoActivity.actionStart(adapter.context, qa)

    }
}
