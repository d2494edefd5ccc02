/*
 * Shows the screen after a course is published. The toolbar back action and the data-bound click
 * proxy both go through doMyCourse, so either exit lands on the same place.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.transplant.ui.viewmodel.LessonViewModel
import com.allaria.transplant.databinding.ActivityPublishCourseSuccessBinding

class PublishCourseSuccessActivity : BaseDbActivity<LessonViewModel, ActivityPublishCourseSuccessBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("课程审核") {
            doMyCourse()
        }

        mDataBind.click = ClickProxy()
    }

    inner class ClickProxy {
        fun doIkwon() {
            doMyCourse()
        }

    }

    /**
     * Opens MyCourseActivity with CUR_TAB set to 1 and then finishes this screen, so pressing back
     * from the course list does not return here.
     */
    fun doMyCourse() {
        startActivity(Intent(this, MyCourseActivity::class.java).apply {
            putExtra(MyCourseActivity.CUR_TAB, 1)
        })
        finish()
    }
}
