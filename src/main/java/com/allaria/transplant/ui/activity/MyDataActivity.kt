/*
 * Shows the "my data" screen with only a back toolbar, first registering itself in the
 * ActivityControl singleton when the view is set up.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.databinding.ActivityMyDataBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 *    desc   : 我的数据
 */
class MyDataActivity : BaseDbActivity<TestViewModel, ActivityMyDataBinding>() {

    override fun initView(savedInstanceState: Bundle?){
        ActivityControl.getInstance().add(this)
        initBack(mToolbar, "我的数据") { finish() }
    }
}
