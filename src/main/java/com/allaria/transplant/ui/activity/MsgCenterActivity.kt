/*
 * Shows the notification list with pull-to-refresh and load-more paging. Refresh and load-more
 * adjust pageIndex before calling getMsgList. The observer registered in onRequestSuccess wraps
 * each returned message in a MsgMultipleEntity and hands the accumulated list to MsgCenterAdapter.
 * onLoadRetry fetches the current page and also performs the first load from initView.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Observer

import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.MsgMultipleEntity
import com.allaria.transplant.data.response.MsgEntity
import com.allaria.transplant.databinding.ActivityMsgCenterBinding
import com.allaria.transplant.ui.adapter.MsgCenterAdapter
import com.allaria.transplant.ui.viewmodel.HomeViewModel

class MsgCenterActivity : BaseDbActivity<HomeViewModel, ActivityMsgCenterBinding>() {
    private val mAdapter: MsgCenterAdapter by lazy { MsgCenterAdapter(this) }
    /**
     * This page number is shared by the refresh, load-more, retry and observer code; the observer
     * clears data only when it is 1.
     */
    private var pageIndex = 1
    var data = arrayListOf<MsgMultipleEntity>()
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("通知") {
            finish()
        }
        mDataBind.listSmartRefresh
            .refresh {
                // Refresh resets to page 1 so the observer replaces data. Load-more increments
                // first, so pages 2, 3 and later are appended.
                pageIndex = 1
                mViewModel.getMsgList(true, false, pageIndex)
            }.loadMore {
                pageIndex++
                mViewModel.getMsgList(false, false, pageIndex)
            }
        mDataBind.click = ClickProxy()
        mDataBind.listRecyclerView.run {
            vertical()
            adapter = mAdapter
        }
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.msgListData.observe(this@MsgCenterActivity, Observer {
            it as MsgEntity
            "查询消息成功".toast()
            Log.i("dawei","查询消息成功" + it.list!!.size)
            if (pageIndex == 1) data.clear()
            it.list.forEach {
                // Item type follows notice_type: 1 maps to type 1, while 6 or any other value maps
                // to type 0.
                var entity = if (it.notice_type == 6) {
                    MsgMultipleEntity(0,it)
                } else if (it.notice_type == 1) {
                    MsgMultipleEntity(1,it)
                } else {
                    MsgMultipleEntity(0,it)
                }
                // A first-page response starts data anew; later pages are appended, and the
                // adapter then receives the whole accumulated list.
                data.add(entity)
            }
            mAdapter.setNewInstance(data)
            // Both finish calls run, so the indicator stops whether refresh or load-more started
            // this request.
            mDataBind.listSmartRefresh.finishRefresh()
            mDataBind.listSmartRefresh.finishLoadMore()
        })
    }
    override fun onLoadRetry() {
        mViewModel.getMsgList(false, false, pageIndex)
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only "doctornotice/list" failures show a toast; the refresh and load-more indicators are
        // not stopped here.
        when (loadStatus.requestCode) {
            "doctornotice/list" -> {
                "查询消息失败".toast()
                Log.i("dawei","查询消息失败")
            }
        }
    }

    inner class ClickProxy {
        fun submit() {
        }
    }
}
