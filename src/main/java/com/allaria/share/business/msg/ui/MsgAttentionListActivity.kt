/*
 * Shows a paged list of follow messages, wired the same way as the article list. Refresh and
 * load-more call getFollowMsgs, and each followMsgData batch goes to MsgFollowAdapter together
 * with the refresh layout. Every emission posts MsgReadEvent(3), which includes load-more pages as
 * well as the first one. Only failures of the follow request reach the adapter.
 */
package com.allaria.share.business.msg.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.Observer

import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.divider
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.MsgReadEvent
import com.allaria.share.business.msg.adapter.MsgFollowAdapter
import com.allaria.share.business.msg.viewmodel.MsgViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityMsgAttentionListBinding

import org.greenrobot.eventbus.EventBus

class MsgAttentionListActivity : ShareBaseActivity<MsgViewModel, ShareActivityMsgAttentionListBinding>() {

    /**
     * Lazy, so the adapter exists once initView first reads it, and the observer and the error
     * handler share it.
     */
    val msgAdapter by lazy {
        MsgFollowAdapter()
    }


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("关注") { super.onBackPressed() }

        // A pull sends (true, true) and reaching the bottom sends false.
        mDataBind.refresh.refresh {
            mViewModel.getFollowMsgs(true, true)
        }.loadMore {
            mViewModel.getFollowMsgs(false)
        }

        mDataBind.rvMsg.vertical()
            .divider {
                setColor(Color.parseColor("#E5E6EB"))
                setDivider(4)
                setMargin(4.dp, 4.dp, true)
                setOrientation(DividerOrientation.VERTICAL)
            }
            .adapter = msgAdapter

        mDataBind.refresh.autoRefresh()
    }

    override fun onRequestSuccess() {
        // Bound to this activity's lifecycle, so batches are delivered only while it is at least
        // started.
        mViewModel.followMsgData.observe(this, Observer {
            msgAdapter.loadListSuccess(it, mDataBind.refresh)
            // Tell listeners that messages of type 3 (follows) have been read
            EventBus.getDefault().post(MsgReadEvent(3))
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "/messageCenter/follow" -> {
                msgAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
        }
    }

    override fun onLoadRetry() {
        // Retry from the status view repeats the pull-to-refresh call.
        mViewModel.getFollowMsgs(true, true)
    }

    companion object {
        /**
         * The intent carries no extras, so the screen always starts from its own automatic
         * refresh.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MsgAttentionListActivity::class.java))
        }
    }
}
