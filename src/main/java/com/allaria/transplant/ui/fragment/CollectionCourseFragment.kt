/*
 * Shows the user's collected courses in a paged, pull-to-refresh list and opens a course's detail
 * screen when a row is tapped. Pull-down and load-more both call the view model's
 * getFollowCourseList: true asks for a fresh first page and false for the next one. Each onResume
 * goes through onLoadRetry, which reloads the first page with the loading layout. Results come
 * from the courseListData LiveData observed in onRequestSuccess and are passed with the refresh
 * layout to loadListSuccess. Failures of the collected-lesson request go to loadListError, which
 * also gets the base class's status manager.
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
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentFollowFriendsBinding
import com.allaria.transplant.ui.adapter.mine.CollectionCourseAdapter
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

/**
 * 文件：收藏-课程；
 */
class CollectionCourseFragment :
    BaseDbFragment<FollowCollectionViewModel, FragmentFollowFriendsBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    private var orderType: Int = 0

    /**
     * Lazy, so the adapter is first created when initView assigns it to the RecyclerView.
     */
    private val mAdapter: CollectionCourseAdapter by lazy {
        CollectionCourseAdapter()
    }

    /**
     * Builds and returns a separate fragment that carries orderType; the receiver itself is left
     * unchanged, so callers must use the returned instance.
     */
    fun getInstance(orderType: Int): CollectionCourseFragment {
        val fragment = CollectionCourseFragment()

        fragment.orderType = orderType
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getFollowCourseList(true)
        }.loadMore {
            mViewModel.getFollowCourseList(false)
        }
        mDataBind.listRecyclerView.apply {
            vertical()
            divider {
                setColor(getColorExt(R.color.colorDivider))
                setDivider(1, false)
                setIncludeVisible(false)
                setOrientation(DividerOrientation.VERTICAL)
                setMargin(12, 17, true)
            }
            adapter = mAdapter
        }.run {
            // Listeners are set after the adapter is attached and point back at this fragment, so
            // taps arrive in onItemClick and onItemChildClick below.
            mAdapter.setOnItemClickListener(this@CollectionCourseFragment)
            mAdapter.setOnItemChildClickListener(this@CollectionCourseFragment)
        }
        // Sets the text used for the list's empty state.
        showEmptyTextView("暂无收藏课程")
    }

    override fun onResume() {
        super.onResume()

        // Reloads the first page on every resume, including the first display and each return from
        // the detail screen.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // The fragment is the lifecycle owner, so updates stop when it is destroyed; each emission
        // is handed to loadListSuccess with the refresh layout.
        mViewModel.courseListData.observe(this, {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the collected-lesson request code is routed to the list's error handling; any other
        // code is ignored here.
        when (loadStatus.requestCode) {
            "doctorlesson/getCollLesson" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getFollowCourseList(isRefresh = true, loadingXml = true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // When the fragment is detached, activity is null and the tap does nothing; position
        // indexes mAdapter.data, the same list the adapter shows.
        CourseInfoActivity.actionStart(
            activity ?: return,
            mAdapter.data[position].lesson_id
        )

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
