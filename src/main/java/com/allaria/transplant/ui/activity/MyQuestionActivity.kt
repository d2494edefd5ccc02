/*
 * Lists the user's discussion entries in a paged RecyclerView with pull-to-refresh, and opens the
 * detail screen when an entry is tapped. Pulling down or retrying calls getQAList with true to
 * reload from the start. Scrolling to the end calls it with false to fetch the next page, and
 * every call passes the same second and third arguments. The view model publishes results on
 * qaData, which loadListSuccess hands to the adapter and refresh layout, while failures of the
 * list request go to loadListError.
 */
package com.allaria.transplant.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.qa.QAInfoActivity
import com.allaria.transplant.databinding.ActivityMyQuestionBinding
import com.allaria.transplant.ui.adapter.IllAskMoreAdapter
import com.allaria.transplant.ui.viewmodel.IllAskMoreViewModel

/**
 * 我的讨论列表
 */
class MyQuestionActivity : BaseDbActivity<IllAskMoreViewModel, ActivityMyQuestionBinding>(),
        OnItemClickListener {

    /**
     * Created on first access and shared by the RecyclerView and the click handler, so positions
     * in onItemClick index the same data.
     */
    private val mAdapter: IllAskMoreAdapter by lazy { IllAskMoreAdapter(0) }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        // 标题栏
        mToolbar.initBack("我的讨论") { finish() }
        // 列表
        mDataBind.listSmartRefresh.refresh { mViewModel.getQAList(true, true, 3) }.loadMore { mViewModel.getQAList(false, true, 3) }
        // 设置recycleview的属性
        mDataBind.listRecyclerView.vertical().divider {
            setColor(Color.parseColor("#F5F6F7"))
            // Draws 10dp light grey dividers, with the edge flags below also switched on.
            setDivider(10.getDp())
            startVisible = true
            includeVisible = true
            orientation = DividerOrientation.VERTICAL
        }
                .adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        // Loads the first page at once, so the list fills without any user action.
        onLoadRetry()
    }

    /**
     * Public entry point that triggers the same first-page load as a retry.
     */
    fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // 响应请求成功
        mViewModel.qaData.observe(this, Observer {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "/userquestion/list" -> {
                // Only failures of the list request reach the adapter, together with
                // uiStatusManger and the refresh layout; other request codes are ignored.
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getQAList(true, true, 3)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The entry at the tapped position is passed straight to QAInfoActivity.
        val body = mAdapter.getItem(position)
        QAInfoActivity.actionStart(this, body)
    }
}
