/*
 * Shows the messages produced by MsgViewModel.getQAMsgs in a vertical RecyclerView inside a
 * pull-to-refresh layout. Pull-to-refresh, the automatic first load and retry all call
 * getQAMsgs(true, true), while load-more calls getQAMsgs(false). Results come back through
 * qaMsgData, which onRequestSuccess observes to hand each list to MsgQaAdapter along with the
 * refresh layout. Failures reach the adapter only when their request code is the question
 * endpoint, and every delivered list posts a MsgReadEvent on the default EventBus.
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
import com.allaria.share.business.msg.adapter.MsgQaAdapter
import com.allaria.share.business.msg.viewmodel.MsgViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityMsgQaListBinding
import org.greenrobot.eventbus.EventBus

class MsgQAListActivity : ShareBaseActivity<MsgViewModel, ShareActivityMsgQaListBinding>() {

    companion object {
        /**
         * Puts no extras on the Intent, so the screen needs only a Context to open.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MsgQAListActivity::class.java))
        }
    }

    val msgAdapter: MsgQaAdapter by lazy {
        MsgQaAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("问答"){
            super.onBackPressed()
        }
        mDataBind.refresh.refresh{ mViewModel.getQAMsgs(true,true)}
            .loadMore {  mViewModel.getQAMsgs(false) }
        mDataBind.rvMsg.vertical().divider {
            setColor(Color.parseColor("#E5E6EB"))
            setDivider(4)
            setMargin(4.dp,4.dp, true)
            setOrientation(DividerOrientation.VERTICAL)
        }.adapter = msgAdapter

        // Starts the first load through the refresh layout, so it goes through the same refresh
        // callback as a manual pull.
        mDataBind.refresh.autoRefresh()
    }

    override fun onRequestSuccess() {
        // The read event below is posted on every emission, including pages added by load-more,
        // not just the first one.
        mViewModel.qaMsgData.observe(this, Observer {
            msgAdapter.loadListSuccess(
                it,
                mDataBind.refresh
            )
            // notify that the QA messages have been read
            EventBus.getDefault().post(MsgReadEvent(4))
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors carrying any other request code are ignored here.
        when (loadStatus.requestCode) {
            "/messageCenter/question" -> {
                msgAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.refresh)
            }
        }
    }

    /**
     * Retry repeats the refresh arguments, so it reloads from the same starting point as a
     * pull-to-refresh.
     */
    override fun onLoadRetry() {
        mViewModel.getQAMsgs(true, true)
    }
}
