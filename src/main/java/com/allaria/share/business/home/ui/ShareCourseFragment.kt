/*
 * Shows a two-column grid of courses that pages through pull-to-refresh and load-more, both
 * calling the view model's getCourseData with different flags. Results arrive through the view
 * model's coursedData LiveData and go into the adapter, which is bound to the refresh layout.
 * Errors are routed to the adapter only when their request code is the lesson-list endpoint. The
 * first load is started by auto-refreshing the layout on the first resume, and isFirstLoad keeps
 * that from repeating on later resumes.
 */
package com.allaria.share.business.home.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.adapter.ShareCourseAdapter
import com.allaria.share.business.home.viewmodel.ShareHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareCourseFragmentBinding

class ShareCourseFragment : ShareBaseFragment<ShareHomeViewModel, ShareCourseFragmentBinding>() {
    companion object {
        const val EXT_POSITION = "position";
        /**
         * Stores the page index in the arguments Bundle so it survives fragment recreation.
         */
        fun creatInstance(position: Int): ShareCourseFragment {
            val args = Bundle()
            args.putInt(EXT_POSITION, position)
            val fragment = ShareCourseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    val position by lazy {
        // Reads the value untyped as Any?, and it is null when the fragment was created without
        // arguments.
        arguments?.get(EXT_POSITION)
    }

    val courseAdapter by lazy {
        ShareCourseAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.refresh.refresh {
            // A pull-to-refresh passes true for both flags, and load-more passes false for both.
            mViewModel.getCourseData(true, true)
        }.loadMore {
            mViewModel.getCourseData(false, false)
        }
        mDataBind.rvCourse.apply {
            grid(2)
            adapter = courseAdapter
        }
    }

    var isFirstLoad = true

    override fun onRequestSuccess() {
        mViewModel.coursedData.observe(this, Observer {
            courseAdapter.loadListSuccess(it, mDataBind.refresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Failures of other requests are ignored here, so they leave the list and refresh layout
        // as they are.
        when (loadStatus.requestCode) {
            "/doctorlesson/getDoctorLessons" -> {
                courseAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }
    }
}
