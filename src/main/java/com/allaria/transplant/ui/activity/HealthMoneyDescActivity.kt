/*
 * Shows a titled text page, reading both the title and the body from the launching Intent's
 * extras.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityHealthMoneyDescBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

class HealthMoneyDescActivity : BaseDbActivity<UserViewModel, ActivityHealthMoneyDescBinding>() {


    /**
     * 描述：初始化布局
     */
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("收入说明") {
            finish()
        }
        val bundle = intent.extras
        val title = bundle?.getString("title")
        val content = bundle?.getString("content")
        // Both extras are force-unwrapped, so opening this without them crashes, and this title
        // replaces the one set by initBack.
        mToolbar.setCenterTitle(title!!)
        findViewById<TextView>(R.id.tv_content).text = content!!
    }
}
