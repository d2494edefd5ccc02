/*
 * Shows the user's bought courses as a paged vertical list with pull-to-refresh and load-more.
 * Refresh and the first load call getList with isRefresh true, while load-more calls it with
 * false. Results come back through listData and go to the adapter together with the refresh
 * layout. Errors reach the list only when they carry the getBoughtLesson request code.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.CourseBean
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMineCourseBinding
import com.allaria.transplant.ui.adapter.mine.MineCourseAdapter
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

/**
 * Describe: 我的课程
 */

class MineCourseActivity: BaseDbActivity<FollowCollectionViewModel, ActivityMineCourseBinding>() {
    private val testAdapter by lazy { MineCourseAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            "我的课程"
        ) { finish() }

        mDataBind.listSmartRefresh
            .refresh {
                mViewModel.getList(isRefresh = true)
            }
            .loadMore {
                mViewModel.getList(isRefresh = false)
            }

        mDataBind.listRecyclerView.run {
            vertical()
            divider {
                setColor(getColorExt(R.color.colorDivider))
                setDivider(1, false)
                setIncludeVisible(false)
                setOrientation(DividerOrientation.VERTICAL)
                setMargin(12, 17, true)
            }
            adapter = testAdapter
        }

        // A row tap opens CourseInfoActivity with the lesson_id of the tapped course.
        testAdapter.setOnItemClickListener { _, _, position ->

            CourseInfoActivity.actionStart(this,testAdapter.data[position].lesson_id)
        }
        // Runs the first load through the same path as a retry, so both start from a refresh.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Passes each listData emission and the refresh layout to loadListSuccess, which updates
        // the list and the refresh state.
        mViewModel.listData.observe(this) {
            testAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors with any other request code are ignored here and leave the list unchanged.
        when (loadStatus.requestCode) {
            "doctorlesson/getBoughtLesson" -> {
                testAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(isRefresh = true)
    }

}
