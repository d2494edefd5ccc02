/*
 * Displays a paged, pull-to-refresh list of question-and-answer entries from IllAskMoreViewModel
 * and opens a detail screen for a tapped entry. Refresh, retry and every onStart request the list
 * with true as the first argument, while loading more requests it with false. Results arrive
 * through the view model's qaData LiveData, which the adapter turns into list content and
 * refresh-state updates. Failures for the list request path go to the adapter's error handling.
 */
package com.allaria.transplant.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity
import com.allaria.transplant.databinding.FragmentIllAskMoreBinding
import com.allaria.transplant.ui.adapter.IllAskMoreAdapter
import com.allaria.transplant.ui.viewmodel.IllAskMoreViewModel

class IllAskMoreLeftFragment : BaseDbFragment<IllAskMoreViewModel, FragmentIllAskMoreBinding>(),
    OnItemClickListener {

    private val mAdapter: IllAskMoreAdapter by lazy { IllAskMoreAdapter(0) }

    /**
     * Creates and returns a new fragment; it does not return the instance it is called on.
     */
    fun getInstance(): IllAskMoreLeftFragment {
        return IllAskMoreLeftFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.listSmartRefresh.run {
            refresh {
                mViewModel.getQAList(true, true, 1)
            }.loadMore {
                mViewModel.getQAList(false, true, 1)
            }
        }
        mDataBind.listRecyclerView.run {
            vertical()
            // The 10dp light-gray dividers are also drawn before the first item, which leaves a
            // gap above the list.
            divider {
                setColor(Color.parseColor("#F5F6F7"))
                setDivider(10.dp)
                isStartVisible = true
                isIncludeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mAdapter.apply {
                setOnItemClickListener(this@IllAskMoreLeftFragment)
            }
        }
        initListener()
    }

    /**
     * Because the list reloads in onStart, returning to this screen fetches it again from the
     * first request.
     */
    override fun onStart() {
        super.onStart()
        onLoadRetry()
    }

    fun initListener() {

    }


    override fun onRequestSuccess() {
        // The observer uses this fragment as its lifecycle owner, so updates stop once the
        // fragment is destroyed.
        mViewModel.qaData.observe(this, Observer<ApiPagerResponse<QABean>> {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors whose request code is the list path are handled; any other request code is
        // ignored.
        when (loadStatus.requestCode) {
            "/userquestion/list" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getQAList(true, true, 1)
    }

    /**
     * The position comes from the click callback, so the item is read from the adapter's current
     * data before the detail screen opens.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        QAInfoActivity.actionStart(mActivity, item)
    }

    override fun onBindViewClick() {}
    override fun lazyLoadData() {}
}
