/*
 * Hosts a screen whose initView is empty. It hides the shared toolbar and overrides
 * initImmersionBar with an empty body, so no status-bar setup runs here.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.transplant.databinding.ActivityTestBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 * 文件描述 :搜索
 **/
class HomeSearchActivity : BaseDbActivity<TestViewModel, ActivityTestBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun showToolBar(): Boolean {
        return false
    }

    override fun initImmersionBar() {
    }
}
