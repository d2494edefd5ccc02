/*
 * Shows the message center: a five-column grid of message types built from the unread counts, and
 * a paged list of recent messages under a refresh layout. The counts pass through the MsgViewModel
 * in one direction. getMsgCount fills countData, whose observer rebuilds the types with
 * getMsgType, and msgTypeData then fills the grid. A MsgReadEvent from a list screen calls
 * clearMsgUnRead, and its clearData observer fetches the counts again, so the unread numbers in
 * the grid follow what has been read.
 */
package com.allaria.share.business.msg.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.MsgCount
import com.allaria.share.bean.event.MsgReadEvent
import com.allaria.share.business.msg.adapter.MsgRecentsAdapter
import com.allaria.share.business.msg.adapter.MsgTypeAdapter
import com.allaria.share.business.msg.viewmodel.MsgViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityMsgCenterBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The share message center (from ShareHomeFragment): the five kinds of messages with their
 * unread counts (likes, comments, follows, Q&A, articles), each opening its list, and the
 * latest messages below. A list that has been read is marked read on the server.
 */
class MsgCenterActivity : ShareBaseActivity<MsgViewModel, ShareActivityMsgCenterBinding>() {

    companion object {
        fun actionStart(context: Context?) {
            context?.startActivity(Intent(context, MsgCenterActivity::class.java))
        }
    }

    val typeAdapter: MsgTypeAdapter by lazy { MsgTypeAdapter() }
    val msgAdapter: MsgRecentsAdapter by lazy { MsgRecentsAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("消息中心") {
            super.onBackPressed()
        }
        // grid(5) lays the type tiles out five to a row.
        mDataBind.rvType.grid(5).adapter = typeAdapter
        // Fills the grid from a fresh MsgCount so the tiles are built before the first count reply
        // arrives.
        mViewModel.getMsgType(MsgCount())
        // Pull-to-refresh and load more both feed recentMsgData; only the refresh passes true as
        // its first argument.
        mDataBind.refresh.refresh { mViewModel.getRecentMsgs(true, true) }
            .loadMore { mViewModel.getRecentMsgs(false) }
        mDataBind.rvMsg.vertical().divider {
            setColor(Color.parseColor("#E5E6EB"))
            setDivider(4)
            setMargin(4.dp, 4.dp, true)
            setOrientation(DividerOrientation.VERTICAL)
        }.adapter = msgAdapter
        // autoRefresh runs the refresh callback above, so the first page of recent messages loads
        // without a pull.
        mDataBind.refresh.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Counts are fetched on every resume, so coming back from a list screen shows fresh unread
        // numbers.
        mViewModel.getMsgCount()
    }

    /**
     * ShareBaseActivity registers this screen with EventBus because of this method, so the screen
     * hears list screens such as MsgCommentListActivity while it stays alive beneath them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgRead(event: MsgReadEvent) {
        mViewModel.clearMsgUnRead(event.type)
    }

    override fun onRequestSuccess() {
        // A null count falls back to a fresh MsgCount, so the grid is still rebuilt.
        mViewModel.countData.observe(this, Observer { mViewModel.getMsgType(it ?: MsgCount()) })
        mViewModel.msgTypeData.observe(this, Observer { typeAdapter.setList(it) })
        // After a read mark is cleared, the counts are fetched again, which feeds countData above.
        mViewModel.clearData.observe(this, Observer { mViewModel.getMsgCount() })
        mViewModel.recentMsgData.observe(this, Observer { msgAdapter.loadListSuccess(it, mDataBind.refresh) })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors from the recent-messages request reach the list; errors from the count and
        // clear requests are not handled here.
        when (loadStatus.requestCode) {
            "/messageCenter/recentNews" -> msgAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
        }
    }

    override fun onLoadRetry() {
        // Retry repeats the first-page load with the same arguments as pull-to-refresh.
        mViewModel.getRecentMsgs(true, true)
    }
}
