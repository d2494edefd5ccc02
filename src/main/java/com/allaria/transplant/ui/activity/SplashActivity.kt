package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.databinding.ActivitySplashBinding
import com.allaria.transplant.ui.activity.login.LoginActivity

/**
 * @功能 启动页: a doctor held in the login cache goes to the home, anyone else to the login.
 */
class SplashActivity : BaseDbActivity<BaseViewModel, ActivitySplashBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // finish() keeps the splash out of the back stack, so going back from the next screen does
        // not return here. No toolbar is shown on this page.
        toStartActivity(if (UserController.getInstance().isLogin) MainActivity::class.java else LoginActivity::class.java)
        finish()
    }

    override fun showToolBar(): Boolean {
        return false
    }
}
