/*
 * Shows a paged list from ListHintModel with pull-to-refresh and load-more, and opens
 * BillInfoActivity for some item types. Every load goes through getHomeHintList: refresh passes
 * true, load-more passes false, and onLoadRetry passes true twice. onLoadRetry also makes the
 * first load. Results arrive through the listData LiveData, which onRequestSuccess observes and
 * hands to the adapter together with the refresh layout. Failures of the notice request go to
 * loadListError with the status manager.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityListHintBinding
import com.allaria.transplant.ui.adapter.HintListAdapter
import com.allaria.transplant.ui.viewmodel.ListHintModel

class HintListActivity : BaseDbActivity<ListHintModel, ActivityListHintBinding>(), OnItemClickListener {

    private val hintListAdapter by lazy { HintListAdapter() }
    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack("通知") { finish() }
        // Both gestures share one view-model call, and only the flag separates a reload from
        // fetching the next page.
        mDataBind.listSmartRefresh.refresh { mViewModel.getHomeHintList(true) }
            .loadMore { mViewModel.getHomeHintList(false) }
        mDataBind.listRecyclerView.vertical().adapter = hintListAdapter
        hintListAdapter.setOnItemClickListener(this)
        //自定义的 加载
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each list delivery goes to loadListSuccess, which gets the refresh layout as well as the
        // data so it can handle both.
        mViewModel.listData.observe(this, Observer {
            hintListAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors from the notice request are shown in the list, and any other request code is
        // ignored.
        when (loadStatus.requestCode) {
            "notice/getNotice" -> {
                hintListAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
            else -> {
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getHomeHintList(true, true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Types 6, 4 and 1 each pass the tapped item to BillInfoActivity, stored as Serializable
        // under "data". Any other type does nothing on tap.
        when (hintListAdapter.getItem(position).itemType) {
            6 -> {
              val bundle = Bundle()
                bundle.putSerializable("data",hintListAdapter.getItem(position))
                toStartActivity(BillInfoActivity::class.java,bundle)

            }
            4 -> {
                val bundle = Bundle()
                bundle.putSerializable("data",hintListAdapter.getItem(position))
                toStartActivity(BillInfoActivity::class.java,bundle)

            }
            1 -> {
                val bundle = Bundle()
                bundle.putSerializable("data",hintListAdapter.getItem(position))
                toStartActivity(BillInfoActivity::class.java,bundle)

            }else->{

            }
        }
    }
}
