/*
 * Shows the messages produced by MsgViewModel.getLikesMsgs in a vertical list with pull-to-refresh
 * and load-more, built the same way as the question-and-answer list screen. Refreshing, the
 * automatic first load and retry call getLikesMsgs(true, true), and load-more calls
 * getLikesMsgs(false). The likesMsgData LiveData, observed in onRequestSuccess, passes each result
 * to MsgLikesAdapter with the refresh layout and then posts MsgReadEvent(1). Only errors whose
 * request code is the likes endpoint update the list's error state.
 */
package com.allaria.share.business.msg.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.MsgReadEvent
import com.allaria.share.business.msg.adapter.MsgLikesAdapter
import com.allaria.share.business.msg.viewmodel.MsgViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityMsgSupportListBinding
import org.greenrobot.eventbus.EventBus

class MsgSupportListActivity : ShareBaseActivity<MsgViewModel, ShareActivityMsgSupportListBinding>() {

    companion object {
        /**
         * Takes no extras, so any Context can open the screen.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MsgSupportListActivity::class.java))
        }
    }

    val msgAdapter: MsgLikesAdapter by lazy {
        MsgLikesAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("点赞"){
            super.onBackPressed()
        }
        mDataBind.refresh.refresh{ mViewModel.getLikesMsgs(true,true)}
            .loadMore {mViewModel.getLikesMsgs(false) }
        mDataBind.rvMsg.vertical().divider {
            setColor(Color.parseColor("#E5E6EB"))
            setDivider(4)
            setMargin(4.dp,4.dp, true)
            setOrientation(DividerOrientation.VERTICAL)
        }.adapter = msgAdapter

        // Kicks off the initial fetch via the refresh callback instead of calling the view model
        // directly.
        mDataBind.refresh.autoRefresh()
    }

    override fun onRequestSuccess() {
        // Each emission, whether a first page or a load-more page, also posts the read event, so
        // subscribers may receive it several times.
        mViewModel.likesMsgData.observe(this, Observer {
            msgAdapter.loadListSuccess(
                it,
                mDataBind.refresh
            )
            // notify that the like messages have been read
            EventBus.getDefault().post(MsgReadEvent(1))
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // A failure from any other endpoint falls through without touching the list.
        when (loadStatus.requestCode) {
            "/messageCenter/likes" -> {
                msgAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.refresh)
            }
        }
    }

    /**
     * Uses the same arguments as pull-to-refresh, so a retry restarts the list rather than loading
     * another page.
     */
    override fun onLoadRetry() {
        mViewModel.getLikesMsgs(true, true)
    }
}
