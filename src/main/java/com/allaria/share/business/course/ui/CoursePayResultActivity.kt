/*
 * Shows the result after a course payment, posts CoursePaySuccessEvent when initView runs, and
 * returns RESULT_OK to the caller when it closes.
 */
package com.allaria.share.business.course.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.initBack
import com.allaria.share.bean.event.CoursePaySuccessEvent
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityCoursePayResultBinding
import org.greenrobot.eventbus.EventBus

class CoursePayResultActivity :
    ShareBaseActivity<BaseViewModel, ShareActivityCoursePayResultBinding>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CoursePayResultActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar back, the back-home button and the system back key all set RESULT_OK before
        // finishing, so the caller gets the same result however the screen is left.
        mToolbar.initBack("支付结果") {
            setResult(Activity.RESULT_OK)
            finish()
        }
        EventBus.getDefault().post(CoursePaySuccessEvent(0))
        mDataBind.tvBackHome.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        mDataBind.tvMyCourse.setOnClickListener {
            val intent = Intent()
            // Opens the course list by class name within this app's package, and this screen stays
            // open beneath it.
            intent.setClassName(packageName, "com.allaria.transplant.ui.activity.MineCourseActivity")
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
