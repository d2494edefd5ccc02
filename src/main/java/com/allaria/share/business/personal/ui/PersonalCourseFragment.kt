/*
 * Shows an author's course list with pull-to-refresh, paging and deletion from a bottom sheet. The
 * author id and the edit mode come from an activity-scoped view model, and each course gets the
 * edit mode before the adapter draws it. The first onResume starts an automatic refresh, whose
 * result arrives through the courseData observer set up in onRequestSuccess. A delete queues its
 * course in delItems, and the success observer or the error handler takes the oldest entry off
 * that queue.
 */
package com.allaria.share.business.personal.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.business.personal.adapter.PersonalCourseAdapter
import com.allaria.share.business.personal.viewmodel.PersonalHomeCourseViewModel
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.databinding.SharePersonalCourseFragmentBinding

class PersonalCourseFragment : ShareBaseFragment<PersonalHomeCourseViewModel, SharePersonalCourseFragmentBinding>() {

    companion object {
        const val EXT_POSITION = "position"

        /**
         * The position is stored in the arguments bundle under EXT_POSITION, where the lazy
         * position property reads it back as an untyped value.
         */
        fun creatInstance(position: Int): PersonalCourseFragment {
            val args = Bundle()
            args.apply {
                putInt(EXT_POSITION, position)
            }

            val fragment = PersonalCourseFragment()
            fragment.arguments = args
            return fragment
        }
    }


    val position by lazy {
        // This is null when the fragment was built without arguments.
        arguments?.get(EXT_POSITION)
    }
    /**
     * Only the first onResume triggers autoRefresh, so coming back to the fragment keeps the list
     * already loaded.
     */
    var isFirstLoad = true

    val persenalAdapter by lazy { PersonalCourseAdapter() }
    /**
     * This model belongs to the host activity, so authorId and isEdit reflect state set outside
     * this fragment.
     */
    val vm by lazy {
        ViewModelProvider(mActivity).get(PersonalHomeViewModel::class.java)
    }
    /**
     * Row index of the last deleted course. Each confirmed delete queues its course, and each
     * delete result takes the oldest one and looks up its current row.
     */
    var delPosition = -1
    /**
     * Delete results carry no course, so they are matched to this queue by order: the first result
     * belongs to the first queued course.
     */
    private val delItems = mutableListOf<Any>()

    override fun initView(savedInstanceState: Bundle?) {

        // A refresh and onLoadRetry make the same request, while loadMore passes false to fetch
        // the next page.
        mDataBind.refresh.refresh {
            mViewModel.getCourseList(vm.authorId, true, true)
        }.loadMore {
            mViewModel.getCourseList(vm.authorId, false)
        }

        mDataBind.rvList.apply {
            vertical()
            divider {
                color = Color.parseColor("#F2F3F4")
                setDivider(4.dp)
                orientation = DividerOrientation.VERTICAL
            }
        }.adapter = persenalAdapter

        // The position is the adapter row at the time of the click.
        persenalAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {

                R.id.iv_course_delete -> {
                    showDelDialog(position)
                }

            }

        }
    }

    /**
     * 弹出底部删除Dialog
     * */
    private fun showDelDialog(position: Int) {

        val course = persenalAdapter.data[position]
        ShareBottomSheetDialog(mActivity).apply {

            setContentView(R.layout.share_dialog_bottom_del)

            var cancle = findViewById<TextView>(R.id.tv_cancle)
            cancle?.setOnClickListener {
                dismiss()
            }
            var del = findViewById<TextView>(R.id.tv_del)
            del?.setOnClickListener {
                dismiss()
                // The course is captured when the dialog opens and its row is looked up again here,
                // since the list may have been refreshed or paged while the dialog was open.
                val current = persenalAdapter.data.indexOf(course)
                if (current < 0) return@setOnClickListener
                delItems.add(course)
                mViewModel.delCourse(arrayOf(course.id))
                delPosition = current

            }

            show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }

    }

    override fun onRequestSuccess() {

        mViewModel.courseData.observe(this as LifecycleOwner, {

            // A newly loaded page follows the current mode, so with editing on, page two's items
            // also arrive with isEdit set to true.
            if (vm.isEdit.value == true) {
                it.list.forEach {
                    it.isEdit = true
                }
            }

            persenalAdapter.loadListSuccess(it, mDataBind.refresh)
        })

        // Toggling the mode rewrites every loaded item and redraws the whole list, not only the
        // visible rows.
        vm.isEdit.observe(this as LifecycleOwner, { state ->

            persenalAdapter.data.forEach {
                it.isEdit = state
            }
            persenalAdapter.notifyDataSetChanged()
        })

        mViewModel.delCourseData.observe(this as LifecycleOwner, {
            if (delItems.isNotEmpty()) {
                // If a refresh replaced the list meanwhile, indexOf returns -1 and no row is
                // removed, but the success toast still shows.
                delPosition = persenalAdapter.data.indexOf(delItems.removeAt(0))
                if (delPosition >= 0) persenalAdapter.removeAt(delPosition)
            }
            toast("删除成功")
        })
    }


    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // The request path tells a failed page load from a failed delete; errors for other paths
        // are ignored.
        when (loadStatus.requestCode) {

            "/doctorlesson/page" -> {
                persenalAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
            "/doctorlesson/delDoctorLesson" -> {
                // Dropping the oldest entry on failure keeps later results matched to the right
                // queued course.
                if (delItems.isNotEmpty()) delItems.removeAt(0)
                toast("删除失败")
            }
        }

    }

    override fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        super.onRequestEmpty(loadStatus)
    }


    /**
     * A retry repeats the first-page request, the same call that a pull-to-refresh makes.
     */
    override fun onLoadRetry() {
        mViewModel.getCourseList(vm.authorId, true, true)
    }

}
