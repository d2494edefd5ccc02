/*
 * Shows a chooser of things to publish. Each option opens its matching editor and then closes the
 * chooser, so going back from the editor skips this screen. The layout is fixed once, when the
 * activity is built, from USER_CURRENT: the value 1 gets one layout and any other value gets the
 * other.
 */
package com.allaria.share.business.send.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.BaseVmActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.share.R
import com.allaria.share.common.USER_CURRENT

class ShareSendActivity : BaseVmActivity<BaseViewModel>(){


    companion object {
        fun actionStart(context: Context?) {
            val intent = Intent(context, ShareSendActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Read when the activity is created, so a later change to USER_CURRENT does not change this
     * screen's layout.
     */
    private val layoutId = if (USER_CURRENT == 1) R.layout.share_activity_share_send_doctor else R.layout.share_activity_share_send_paint

    override fun getLayoutId(): Int = layoutId

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("发布", R.drawable.share_fb_icon_close) {
            super.onBackPressed()
        }


        findViewById<TextView>(R.id.tv_send_trends).setOnClickListener {
            SendTrendsActivity.actionStart(this)
            this.finish()
        }
        findViewById<TextView>(R.id.tv_send_article).setOnClickListener {
            // Opens the article editor with an empty string and 0 as its arguments.
            SendArticleActivity.actionStart(this,"",0)
            this.finish()
        }
        findViewById<TextView>(R.id.tv_send_qa).setOnClickListener {
            SendQAActivity.actionStart(this)
            this.finish()
        }

        findViewById<TextView>(R.id.tv_send_course).setOnClickListener {
            // Course publishing is reached through an implicit intent with this action string, and
            // the extras carry from set to 1.
            val intent = Intent("com.allaria.transplant.ui.activity.PublishCourseFirstActivity")
            val bundle = Bundle()
            bundle.putInt("from", 1)
            intent.putExtras(bundle)
            startActivity(intent)
            this.finish()
        }
        // Live streaming opens nothing; it only shows a toast and leaves the chooser open.
        findViewById<TextView>(R.id.tv_living).setOnClickListener {
            "正在开发，敬请期待!".toast()
        }
    }


}
