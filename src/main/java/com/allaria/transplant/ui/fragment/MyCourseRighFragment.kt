/*
 * Shows the current user's lessons whose status is "0", "1" or "3" in a two-column grid, using the
 * same refresh, load-more, success and error flow as the status-"2" list. It also reloads the
 * first page in onResume, so changes made in screens opened from here show up when the user
 * returns. A tap is routed by the lesson's status: lessons with status "1" open
 * CourseInfoDocPubActivity, and every other status opens PublishCourseFirstActivity with the
 * lesson id in a Bundle.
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
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.databinding.FragmentMyCourseBinding
import com.allaria.transplant.ui.activity.CourseInfoDocPubActivity
import com.allaria.transplant.ui.activity.PublishCourseFirstActivity
import com.allaria.transplant.ui.adapter.MyCourseAdapter
import com.allaria.transplant.ui.viewmodel.LessonViewModel

/**
 * Lists the doctor's lessons with status "0", "1" or "3".
 */
class MyCourseRighFragment : BaseDbFragment<LessonViewModel, FragmentMyCourseBinding>(),
    OnItemClickListener {

    /**
     * Built with 0, while the status-"2" list uses 1.
     */
    private val mAdapter : MyCourseAdapter by lazy { MyCourseAdapter(0) }

    fun getInstance(): com.allaria.transplant.ui.fragment.MyCourseRighFragment{
        return com.allaria.transplant.ui.fragment.MyCourseRighFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.listSmartRefresh.refresh {
            // The same three-status filter appears in refresh, load-more and onLoadRetry, so a
            // change to it must be made in all three places.
            mViewModel.doctorLessonsQuery(true, USER_ID, "", arrayOf("0","1","3"))
        }.loadMore {
            mViewModel.doctorLessonsQuery(false, USER_ID, "", arrayOf("0","1","3"))
        }
        mDataBind.listRecyclerView.grid(2).adapter = mAdapter

        mAdapter.setOnItemClickListener(this)
    }


    override fun lazyLoadData() {
        onLoadRetry()
    }

    /**
     * Each time the fragment resumes, it sends a first-page request again, after the call to
     * super.
     */
    override fun onResume() {
        super.onResume()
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
        // Failures for any other requestCode are not handled here.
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
        mViewModel.doctorLessonsQuery(true, USER_ID, "", arrayOf("0","1","3"))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The bundle is filled only in the else branch; the status-"1" path passes the id
        // directly.
        val bundle = Bundle()
        // For example, a status-"1" lesson opens the detail screen, while a "0" or "3" lesson
        // opens PublishCourseFirstActivity with lessonId set to its id.
        if(mAdapter.data[position].status == "1"){
            CourseInfoDocPubActivity.actionStart(mActivity,mAdapter.data[position].id)
        }else{
            bundle.putString("lessonId", mAdapter.data[position].id)
            toStartActivity(PublishCourseFirstActivity::class.java,bundle)
        }
    }
}
