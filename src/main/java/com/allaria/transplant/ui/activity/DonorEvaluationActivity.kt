/*
 * Activity bound to the test view model and layout that hides the toolbar and leaves immersion bar
 * setup and view setup empty, so it shows only the bound layout.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.transplant.databinding.ActivityTestBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 * # @Desc    :捐献者入组评估
 */
class DonorEvaluationActivity : BaseDbActivity<TestViewModel, ActivityTestBinding>() {
    override fun initImmersionBar() {
    }

    override fun initView(savedInstanceState:Bundle?) {
    }
    override fun showToolBar(): Boolean {
        return false
    }
}
