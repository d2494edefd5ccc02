/*
 * Routes a tap on a message-center category to the matching list screen, started from the
 * adapter's context. MsgTypeAdapter passes the same MsgType as both msgType and item, and only
 * msgType's id decides which screen opens. For example, a category with id 3 opens
 * MsgAttentionListActivity.
 */
package com.allaria.share.business.msg.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.MsgType
import com.allaria.share.business.msg.ui.MsgArticleListActivity
import com.allaria.share.business.msg.ui.MsgAttentionListActivity
import com.allaria.share.business.msg.ui.MsgCommentListActivity
import com.allaria.share.business.msg.ui.MsgQAListActivity
import com.allaria.share.business.msg.ui.MsgSupportListActivity

/**
 * Click listener for a message category row; the type's id picks which list screen to open.
 */
class MsgTypeAdapterTypeClickListener(
    private val msgType: MsgType,
    private val adapter: MsgTypeAdapter,
    private val holder: BaseViewHolder,
    private val item: MsgType
) : View.OnClickListener {
  override fun onClick(view: View) {
        // Ids 1 to 5 map to support, comment, attention, QA and article lists. Any other id
        // matches no branch, so the tap does nothing and nothing is thrown.
        when(msgType.id){
            1 -> MsgSupportListActivity.actionStart(adapter.context)
            2 -> MsgCommentListActivity.actionStart(adapter.context)
            3 -> MsgAttentionListActivity.actionStart(adapter.context)
            4 -> MsgQAListActivity.actionStart(adapter.context)
            5 -> MsgArticleListActivity.actionStart(adapter.context)
        }
    }
}
