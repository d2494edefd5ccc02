/*
 * Screen opened through a static launcher; on setup it titles its toolbar "发布课程" and wires a back
 * action, holding no state of its own.
 */
package com.allaria.share.business.send.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.initBack
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivitySendCourseBinding

/**
 * 发布课程
 */

class SendCourseActivity : ShareBaseActivity<BaseViewModel, ShareActivitySendCourseBinding>() {


    companion object {
        /**
         * Passes no extras, so the screen always opens with no input data.
         */
        fun actionStart(context: Context) {
            var intent = Intent(context, SendCourseActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The lambda calls onBackPressed, so this toolbar action ends the screen as the device
        // back key would.
        mToolbar.initBack("发布课程") {
            onBackPressed()
        }
    }

}
