/*
 * Lists the accounts stored in DBManager and switches the current user on tap. Picking a different
 * account saves it in DBManager and writes a matching login cache to UserController. It then
 * closes every activity and restarts the app. The add button opens AddLoginActivity, and onResume
 * reloads the list so a newly added account shows on return.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.databinding.ActivitySwitchAccountBinding
import com.allaria.transplant.ui.activity.login.AddLoginActivity
import com.allaria.transplant.ui.adapter.AccountAdapter

/**
 * @功能 切换账号: the accounts stored on this device; tapping one makes it the current user and
 * restarts the app, the add button opens AddLoginActivity.
 */
class SwitchAccountActivity : BaseDbActivity<BaseViewModel, ActivitySwitchAccountBinding>() {

    private val mAdapter: AccountAdapter by lazy { AccountAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        mDataBind.listRecyclerView.vertical().adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val account = mAdapter.getItem(position)
            // Tapping the current account does nothing. If no user info is stored, the ?. yields
            // null, so any account with a userId passes the check.
            if (account.userId != DBManager.getInstance().userInfo?.userId) {
                // A null token, real_name or phone is stored in the login cache as an empty
                // string.
                DBManager.getInstance().saveUserInfo(account)
                // The current user is the one UserController reports (DBManager.getUserInfo looks it up by that id).
                UserController.getInstance().saveLoginResultCache(
                    com.allaria.library.common.core.user.UserInfo(id = account.userId, token = account.token ?: "",
                        real_name = account.real_name ?: "", phone = account.phone ?: ""))
                ActivityControl.getInstance().closeAll()
                BaseApplication.getInstance().restartApplication()
            }
        }
        // Creates a new ClickProxy on each click instead of using mDataBind.click; both open
        // AddLoginActivity.
        mDataBind.btnAdd.setOnClickListener { ClickProxy().add() }
    }

    override fun onResume() {
        super.onResume()
        mAdapter.setList(DBManager.getInstance().allAccount)
    }

    inner class ClickProxy {
        fun add() {
            toStartActivity(AddLoginActivity::class.java)
        }
    }
}
