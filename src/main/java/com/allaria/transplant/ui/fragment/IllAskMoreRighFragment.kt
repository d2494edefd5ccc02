/*
 * Shows a refreshable, pageable list of question entries whose data comes from
 * IllAskMoreViewModel.getQAList, always called with true and 2 as its last two arguments. initView
 * ties pull-to-refresh and load-more to that call, and every onStart reloads the first page
 * through onLoadRetry. Results reach the adapter through the qaData observer registered in
 * onRequestSuccess. Failures reach it through onRequestError. Tapping an item or one of its child
 * views opens QAInfoActivity for that entry.
 */
package com.allaria.transplant.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.qa.QAInfoActivity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.databinding.FragmentIllAskMoreBinding
import com.allaria.transplant.ui.adapter.IllAskMoreAdapter
import com.allaria.transplant.ui.viewmodel.IllAskMoreViewModel

class IllAskMoreRighFragment : BaseDbFragment<IllAskMoreViewModel, FragmentIllAskMoreBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    /**
     * Built on first access, so the RecyclerView and both click listeners share this one adapter
     * instance.
     */
    private val mAdapter: IllAskMoreAdapter by lazy { IllAskMoreAdapter(1) }

    fun getInstance(): IllAskMoreRighFragment{
        return IllAskMoreRighFragment();
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化刷新控件
        mDataBind.listSmartRefresh.refresh {
            // Refresh passes true as the first argument, while load-more below passes false; that
            // flag is the only difference between the two calls.
            mViewModel.getQAList(true, true, 2)
        }.loadMore {
            mViewModel.getQAList(false, true, 2)
        }

        mDataBind.listRecyclerView.apply {
            //设置垂直布局
            vertical()
            //设置分割线
            divider {
                setColor(Color.parseColor("#F5F6F7"))
                setDivider(10.dp)
                setStartVisible(true)
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mAdapter
            //设置item 事件
            mAdapter.setOnItemClickListener(this@IllAskMoreRighFragment)
            mAdapter.setOnItemChildClickListener(this@IllAskMoreRighFragment)
        }
    }

    override fun lazyLoadData() {

    }

    /**
     * Runs on every start, not only the first, so coming back from QAInfoActivity reloads the list
     * from the first page.
     */
    override fun onStart() {
        super.onStart()
        onLoadRetry()
    }

    override fun onBindViewClick() {

    }

    override fun onRequestSuccess() {
        // Each qaData emission goes to loadListSuccess along with the refresh layout, so the
        // adapter can update the rows and end that layout's refreshing or loading state.
        mViewModel.qaData.observe(this, Observer {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures tagged "/userquestion/list" reach the adapter and status manager; errors
        // with any other request code are ignored here.
        when (loadStatus.requestCode) {
            "/userquestion/list" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getQAList(true, true, 2)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mAdapter.getItem(position).apply {
            QAInfoActivity.actionStart(mActivity, this)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mAdapter.getItem(position).apply {

            // When the entry's questions_user matches USER_ID, a toast saying users cannot reply
            // to themselves appears and the detail screen does not open.
            if (TextUtils.equals(questions_user,USER_ID)){
                "自己不能给自己回复".toast()
                return
            }
            QAInfoActivity.actionStart(mActivity, this)
        }

    }
}
