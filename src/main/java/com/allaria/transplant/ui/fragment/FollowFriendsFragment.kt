/*
 * Shows the user's followed friends in a pull-to-refresh, load-more list backed by
 * FollowCollectionViewModel. Refresh and load-more gestures, the first load and each resume call
 * the view model, which publishes pages through followListData. Each page is handed to the adapter
 * and the refresh layout in onRequestSuccess. Errors for the follow-list request go to the
 * adapter's error handling, and tapping a row opens that user's personal home page.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.FollowFriendsInfo
import com.allaria.transplant.databinding.FragmentFollowFriendsBinding
import com.allaria.transplant.ui.adapter.mine.FollowFriendsAdapter
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

class FollowFriendsFragment : BaseDbFragment<FollowCollectionViewModel, FragmentFollowFriendsBinding>
    (), OnItemClickListener, OnItemChildClickListener {
    /**
     * Assigned only by getInstance; it is a plain field and is not put in the fragment's
     * arguments.
     */
    private var orderType = 0
    private val mAdapter: FollowFriendsAdapter by lazy { FollowFriendsAdapter() }

    /**
     * Builds and returns a new fragment rather than changing the one it is called on.
     */
    fun getInstance(orderType: Int):
            FollowFriendsFragment {
        val fragment = FollowFriendsFragment()
        fragment.orderType = orderType
        return fragment
    }
    override fun initView(savedInstanceState: Bundle?) {

        // A pull-to-refresh asks for the list with true and a load-more with false, so each
        // gesture tells the view model which kind of load it is.
        mDataBind.listSmartRefresh.refresh {mViewModel.getFollowFriendsList(true)}.loadMore {
            mViewModel.getFollowFriendsList(false)
        }
        // Draws a 1-unit divider between rows only, with no line before the first row or after the
        // last, inset by 80.
        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.colorDivider))
            setDivider(1, false)
            setStartVisible(false)
            setIncludeVisible(false)
            setEndVisible(false)
            setOrientation(DividerOrientation.VERTICAL)
            setMargin(80)
        }.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        showEmptyTextView("暂无关注好友")
    }

    /**
     * Reloads on every resume, which also covers the first display.
     */
    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }
    override fun onRequestSuccess() {
        mViewModel.followListData.observe(this){
            // The refresh layout is passed along with each page, so the adapter can finish the
            // pending refresh or load-more.
            mAdapter.loadListSuccess(it,mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the follow-list request is handled; other request codes are ignored here.
        when (loadStatus.requestCode) {
            "fontpage/myFollow" -> {
                mAdapter.loadListError(
                        loadStatus,
                        uiStatusManger,
                        mDataBind.listSmartRefresh
                )
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getFollowFriendsList(true, true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the tapped row's user by its user_id, with 0 as the second argument.
        PersenalHomeActivity.actionStart(context,mAdapter.data[position].user_id,0)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

}
