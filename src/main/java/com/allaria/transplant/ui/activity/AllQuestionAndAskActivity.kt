/*
 * Screen that hides the toolbar and leaves view and immersion-bar setup empty, so it shows only
 * the layout bound through ActivityTestBinding.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle

import com.allaria.library.common.base.BaseDbActivity
import com.allaria.transplant.databinding.ActivityTestBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 * 咨询提问
 */
class AllQuestionAndAskActivity: BaseDbActivity<TestViewModel, ActivityTestBinding>() {
    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initImmersionBar() {

    }

}
