/*
 * Shows the review status of a registering user, who is passed in through the intent's "user_info"
 * extra, and picks the icon, message and button label from that user's status. The button handler
 * routes by the same status to another screen, passes the user along, and then closes this one.
 * Leaving by back clears the stored user info and the cached login result.
 */
package com.allaria.transplant.ui.activity.login

import android.os.Bundle
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.SelectHospitalDialog
import com.valroza.utils.dialog.SelectOfficeDialog
import com.valroza.utils.dialog.SingleSelectDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityVerifiedStateBinding
import com.allaria.transplant.ui.adapter.HealthMoneyAdapter
import com.allaria.transplant.ui.viewmodel.ListViewModel

class VerifiedStateActivity : BaseDbActivity<ListViewModel, ActivityVerifiedStateBinding>() {

    private val testAdapter: HealthMoneyAdapter by lazy {
        HealthMoneyAdapter()
    }

    private val mUserInfo: UserInfo by lazy {
        // Read on first use; the cast throws if the extra is absent or holds another type.
        intent.getSerializableExtra("user_info") as UserInfo
    }

    //弹窗
    private var officeDialog: SelectOfficeDialog? = null
    private var hospitalDialog: SelectHospitalDialog? = null
    private var titleDialog: SingleSelectDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") {
            onBackPressed()
        }

        //点击事件
        mDataBind.click = ClickProxy()
        // The status is parsed with toInt(); only 0 and 2 change the views, and any other value
        // keeps the layout's defaults.
        initState(mUserInfo.status.toInt())
    }

    override fun onLoadRetry() {
        mViewModel.getList(isRefresh = true, loadingXml = true)
    }

    inner class ClickProxy {
        fun next() {
            val bundle = Bundle()
            bundle.putSerializable("user_info", mUserInfo)
            // Status 0 goes back, which also clears the stored user data. Status 1 opens login,
            // and 2 and 3 reopen the verification form. Any other value starts nothing.
            when (mUserInfo.status.toInt()) {
                0 -> {
                    onBackPressed()
                }
                1 -> {
                    toStartActivity(LoginActivity::class.java, bundle)
                }
                2 -> {
                    toStartActivity(VerifiedActivity::class.java, bundle)
                }
                3 -> {
                    toStartActivity(VerifiedActivity::class.java, bundle)
                }
            }
            // Runs for every status, including 0 after onBackPressed has already begun closing the
            // screen.
            finish()
        }

        fun hosptial() {

        }

        fun position() {

        }

        fun subject() {

        }
    }

    private fun initState(state: Int) {
        when (state) {
            0 -> {
                mDataBind.ivState.setImageResource(R.mipmap.login_icon_xxsh_zzsh)
                mDataBind.tvState.text = "我们会在2个工作日内审核，\n 审核结果将以短信形式通知您，请耐心等待~"
                mDataBind.btnNext.text = "知道了"
            }
            2 -> {
                mDataBind.ivState.setImageResource(R.mipmap.login_icon_xxsh_shsb)
                // The user's remark is appended on a new line after the failure heading.
                val reasonUnapproved = "审核失败\n" + mUserInfo.remark
                mDataBind.tvState.text = reasonUnapproved
                mDataBind.btnNext.text = "修改资料"

            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so any back exit drops the saved user, including
        // the one next() triggers for status 0.
        DBManager.getInstance().clearUserInfo()
        UserController.getInstance()!!.saveLoginResultCache(null)
    }
}
