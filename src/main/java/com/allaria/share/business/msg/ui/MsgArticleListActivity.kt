/*
 * Shows a paged list of article messages. Pull-to-refresh and load-more both ask MsgViewModel for
 * data, and each batch it publishes in articleMsgData fills MsgArticleAdapter and ends the refresh
 * layout's loading state. Every delivered batch also posts a MsgReadEvent of type 5 on the default
 * EventBus. Errors reach the list only for the article request code.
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
import com.allaria.share.business.msg.adapter.MsgArticleAdapter
import com.allaria.share.business.msg.viewmodel.MsgViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityMsgSupportListBinding

import org.greenrobot.eventbus.EventBus

class MsgArticleListActivity : ShareBaseActivity<MsgViewModel, ShareActivityMsgSupportListBinding>() {

    /**
     * Created lazily on first access, when initView attaches it to the RecyclerView; the observer
     * and error handler reuse this instance.
     */
    val msgAdapter by lazy {
        MsgArticleAdapter()
    }


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("文章") { super.onBackPressed() }

        // Refresh passes (true, true) and load-more passes false, so both paths share one
        // view-model method and differ only in its flags.
        mDataBind.refresh.refresh {
            mViewModel.getArticleMsgs(true, true)
        }.loadMore {
            mViewModel.getArticleMsgs(false)
        }

        mDataBind.rvMsg.vertical()
            .divider {
                setColor(Color.parseColor("#E5E6EB"))
                setDivider(4)
                setMargin(4.dp, 4.dp, true)
                setOrientation(DividerOrientation.VERTICAL)
            }
            .adapter = msgAdapter

        // Runs after the callbacks and the adapter are attached, so the first load has a list to
        // fill.
        mDataBind.refresh.autoRefresh()
    }

    override fun onRequestSuccess() {
        mViewModel.articleMsgData.observe(this, Observer {
            msgAdapter.loadListSuccess(it, mDataBind.refresh)
            // Tell listeners that messages of type 5 (articles) have been read
            EventBus.getDefault().post(MsgReadEvent(5))
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors with any other request code leave the list untouched.
        when (loadStatus.requestCode) {
            "/messageCenter/article" -> {
                msgAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
        }
    }

    override fun onLoadRetry() {
        // Uses the same arguments as pull-to-refresh.
        mViewModel.getArticleMsgs(true, true)
    }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MsgArticleListActivity::class.java))
        }
    }
}
