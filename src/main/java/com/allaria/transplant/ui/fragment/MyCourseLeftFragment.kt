/*
 * Shows the current user's lessons whose status is "2" as a two-column grid, with pull-to-refresh,
 * load-more and tap-to-open. initView connects the refresh and load-more gestures to
 * LessonViewModel.doctorLessonsQuery, and the first load goes through onLoadRetry. Results come
 * back through onRequestSuccess, which observes listData and passes each list to loadListSuccess.
 * Errors from the lesson endpoint go to loadListError. Tapping a card opens
 * CourseInfoDocPubActivity for that lesson.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.databinding.FragmentMyCourseBinding
import com.allaria.transplant.ui.activity.CourseInfoDocPubActivity
import com.allaria.transplant.ui.adapter.MyCourseAdapter
import com.allaria.transplant.ui.viewmodel.LessonViewModel

/**
 * Lists the doctor's lessons with status "2".
 */
class MyCourseLeftFragment : BaseDbFragment<LessonViewModel, FragmentMyCourseBinding>(),
    OnItemClickListener {

    /**
     * Created on first access in initView; the right-hand fragment builds the same adapter with 0
     * instead of 1.
     */
    private val mAdapter : MyCourseAdapter by lazy { MyCourseAdapter(1) }

    /**
     * Builds and returns a separate new fragment, not the instance it is called on.
     */
    fun getInstance(): com.allaria.transplant.ui.fragment.MyCourseLeftFragment{
        return com.allaria.transplant.ui.fragment.MyCourseLeftFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Refresh passes true and load-more passes false, with the same user id, empty string and
        // status filter, so both gestures query the same set of lessons.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.doctorLessonsQuery(true, USER_ID, "", arrayOf("2"))
        }.loadMore {
            mViewModel.doctorLessonsQuery(false, USER_ID, "", arrayOf("2"))
        }
        mDataBind.listRecyclerView.grid(2).adapter = mAdapter

        mAdapter.setOnItemClickListener(this)

        initListener()
    }

    fun initListener() {
        mAdapter.setOnItemClickListener(this)
    }


    /**
     * The first load and a retry both go through onLoadRetry, so they send the same first-page
     * request.
     */
    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onBindViewClick() {
    }

    override fun onRequestSuccess() {
        //请求成功
        mViewModel.listData.observe(this, Observer {
            loadListSuccess(mAdapter, it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures whose requestCode matches the lesson endpoint reach the list; any other
        // failure is ignored here.
        when (loadStatus.requestCode) {
            "doctorlesson/getDoctorLessons" -> {
                loadListError(
                    mAdapter,
                    loadStatus,
                    uiStatusManger,
                    mDataBind.listSmartRefresh
                )
            }
        }
    }

    override fun onLoadRetry() {
        //拉取数据
        mViewModel.doctorLessonsQuery(true, USER_ID, "", arrayOf("2"))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data, so the id belongs to the card that was
        // tapped.
        CourseInfoDocPubActivity.actionStart(mActivity,mAdapter.data[position].id)
    }
}
