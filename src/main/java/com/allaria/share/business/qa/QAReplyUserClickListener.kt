/*
 * Opens the personal home screen for the reply's author when the view is clicked, passing the
 * adapter's context with the bean's user id and user type.
 */
package com.allaria.share.business.qa

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.QAReplyBean
import com.allaria.share.business.personal.ui.PersenalHomeActivity

class QAReplyUserClickListener(private val bean: QAReplyBean, private val adapter: QAReplyAdapter, private val holder: BaseViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        PersenalHomeActivity.actionStart(adapter.context,bean.user_id,bean.user_type)
    }
}
