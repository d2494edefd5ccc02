/*
 * Lists the comments left on the user's content, paged under a refresh layout that loads its first
 * page on open. Each delivery of commentMsgData fills the list and then posts
 * MsgReadEvent(MSG_COMMENT). MsgCenterActivity, still alive beneath this screen, then clears that
 * type's unread mark and fetches its counts again. This screen has no @Subscribe method, so
 * ShareBaseActivity does not register it with EventBus.
 */
package com.allaria.share.business.msg.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.MsgReadEvent
import com.allaria.share.business.msg.adapter.MsgCommentAdapter
import com.allaria.share.business.msg.viewmodel.MsgViewModel
import com.allaria.share.common.MSG_COMMENT
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityMsgCommentListBinding
import org.greenrobot.eventbus.EventBus

/**
 * The comments on my articles and trends (message center, type 2).
 */
class MsgCommentListActivity : ShareBaseActivity<MsgViewModel, ShareActivityMsgCommentListBinding>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MsgCommentListActivity::class.java))
        }
    }

    val msgAdapter: MsgCommentAdapter by lazy { MsgCommentAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("评论") {
            super.onBackPressed()
        }
        // Pull-to-refresh and retry call getCommentMsgs(true, true); load more calls
        // getCommentMsgs(false).
        mDataBind.refresh.refresh { mViewModel.getCommentMsgs(true, true) }
            .loadMore { mViewModel.getCommentMsgs(false) }
        mDataBind.rvMsg.vertical().divider {
            setColor(Color.parseColor("#E5E6EB"))
            setDivider(4)
            setMargin(4.dp, 4.dp, true)
            setOrientation(DividerOrientation.VERTICAL)
        }.adapter = msgAdapter
        // Starts the refresh callback above, so the first page loads without a pull.
        mDataBind.refresh.autoRefresh()
    }

    override fun onRequestSuccess() {
        mViewModel.commentMsgData.observe(this, Observer {
            msgAdapter.loadListSuccess(it, mDataBind.refresh)
            // Posted after every delivery, load-more pages included, so each one asks the message
            // center again to clear the comment type's unread mark.
            EventBus.getDefault().post(MsgReadEvent(MSG_COMMENT))
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors from the comment request are passed to the list's error handling.
        when (loadStatus.requestCode) {
            "/messageCenter/comment" -> msgAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getCommentMsgs(true, true)
    }
}
