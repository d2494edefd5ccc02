/*
 * Shows a two-column grid of live-stream replays with pull-to-refresh, loaded through
 * LiveViewModel.getRoomList and drawn by LiveRebackAdapter. The first load starts from
 * lazyLoadData through onLoadRetry, and refresh gestures call getRoomList again. Results arrive
 * through the listData LiveData observed in onRequestSuccess, which ends the refresh and replaces
 * the adapter's whole list. A failure of the room/getRooms request ends the refresh and hands off
 * to loadListError. Tapping an item opens its play_back address in WebLiveActivity, or shows a
 * toast when the item has none.
 */
package com.allaria.transplant.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.doctorv3.activity.WebLiveActivity
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentLiveRebackBinding
import com.allaria.transplant.ui.adapter.LiveRebackAdapter
import com.allaria.transplant.ui.viewmodel.LiveViewModel

class LiveReplayFragment : BaseDbFragment<LiveViewModel, FragmentLiveRebackBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    /**
     * Builds and returns a separate fragment with orderType set on it; the fragment this is called
     * on is left unchanged.
     */
    fun getInstance(orderType: Int): LiveReplayFragment {
        return LiveReplayFragment().apply {
            this.orderType = orderType
        }
    }

    private var orderType: Int = 0

    /**
     * Passed as the first argument of every getRoomList call in this fragment.
     */
    private var liveType = 2
    private val mAdapter by lazy { LiveRebackAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.listSmartRefresh.setEnableLoadMore(false) // 回放列表不使用加载更多
        // Pull-to-refresh passes true as the second argument, while load-more and retry pass
        // false.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getRoomList(liveType, true)
        }.loadMore {
            mViewModel.getRoomList(liveType, false)
        }
        // Two columns separated by 12dp white grid gaps; the adapter is attached last, to the
        // RecyclerView that the chained extensions return.
        mDataBind.listRecyclerView
            .grid(2)
            .divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(12.dp)
                setStartVisible(true)
                setIncludeVisible(true)
                setOrientation(DividerOrientation.GRID)
            }.adapter = mAdapter

        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each emission replaces the adapter contents with setList rather than appending, and
        // stops the refresh animation.
        mViewModel.listData.observe(this, Observer {
            mDataBind.listSmartRefresh.finishRefresh()
            mAdapter.setList(it)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors from any other request code are ignored here.
        if (loadStatus.requestCode == "room/getRooms") {
            mDataBind.listSmartRefresh.finishRefresh()
            loadListError(mAdapter, loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        // Only this retry path passes true as the third argument, and lazyLoadData also goes
        // through it for the first load.
        mViewModel.getRoomList(liveType, false, true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mPos = mAdapter.getItem(position)
        // TextUtils.isEmpty treats both null and "" as empty, so such items show a toast instead
        // of opening a screen.
        if (!TextUtils.isEmpty(mPos.play_back)) {
            startActivity(Intent(activity, WebLiveActivity::class.java).apply {
                putExtra("WEB_URL", mPos.play_back)
                putExtra("WEB_TITLE", mPos.title)
            })
        } else {
            toast("查看直播回放请联系客服")
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }


}
