package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.initBack
import com.allaria.transplant.databinding.ActivityAllJkjBinding

/**
 * @功能 健康金 (我的 → 健康金): titled page of its own layout.
 */
class JKJinActivity : BaseDbActivity<BaseViewModel, ActivityAllJkjBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // The back action only finishes this activity. The page has no other setup.
        mToolbar.initBack("健康金") { finish() }
    }
}
