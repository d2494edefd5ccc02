/*
 * Shows a paged list from ListViewModel in a RecyclerView inside a pull-to-refresh layout, with
 * TestAdapter rendering the items. Pulling down calls getList(true), scrolling to the end calls
 * getList(false), and a retry from the load-status view calls getList(true, true). Results come
 * back through the listData LiveData, which the adapter feeds into the list and the refresh
 * layout. Failed requests are routed back by their request code.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityListBinding
import com.allaria.transplant.ui.adapter.TestAdapter
import com.allaria.transplant.ui.viewmodel.ListViewModel

class ListActivity : BaseDbActivity<ListViewModel, ActivityListBinding>() {

    private val testAdapter by lazy { TestAdapter() }

    override fun onLoadRetry() {
        mViewModel.getList(true, true)
    }

    /**
     * Each emitted response is handed to the adapter together with the refresh layout, so the
     * adapter can update both the list and the refresh/load-more state.
     */
    override fun onRequestSuccess() {
        //请求成功
        mViewModel.listData.observe(this, Observer { response ->
            testAdapter.loadListSuccess(response, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        //请求错误
        when (loadStatus.requestCode) {
            "questionnaire/getUserQues" -> {
                //请求用户问卷错误
                testAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("问答记录") { finish() }

        mDataBind.listSmartRefresh.refresh { mViewModel.getList(true) }.loadMore {
            mViewModel.getList(false)
        }

        mDataBind.listRecyclerView.let {
            // Uses 10dp white gaps in grid mode, with a gap before the first item but none after
            // the last.
            it.vertical().divider {
                color = getColorExt(R.color.colorWhite)
                setDivider(10.getDp())
                startVisible = true
                endVisible = false
                includeVisible = true
                orientation = DividerOrientation.GRID
            }
            it.adapter = testAdapter
        }

    }

}
