/*
 * Runs the user settings screen: it shows the cache size, a do-not-disturb switch whose changes go
 * straight to UserViewModel.noNotifySetting, and entries that open other screens or dialogs
 * through the ClickProxy bound to the layout. User info and notification status are reloaded on
 * every onStart and again after each edit result, and the observers registered in onRequestSuccess
 * push the data back into the views. Account cancellation first asks the view model for the
 * account status and then shows one of two dialogs; the second can open a phone bottom sheet built
 * once in initView. Logout clears push bindings and stored login data, then restarts the app.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kongzue.dialog.v3.TipDialog
import com.valroza.doctorv3.activity.AboutUsActivity
import com.valroza.doctorv3.activity.AccountSafeActivity
import com.valroza.doctorv3.widget.CancellationDialog
import com.valroza.doctorv3.widget.CancellationRepeatDialog
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.DeleteDialog
import com.valroza.utils.dialog.DoubleMenuDialog
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.CacheManager
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.widget.SlideButton
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivitySettingBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

class SettingActivity : BaseDbActivity<UserViewModel, ActivitySettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("用户设置") {
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        // The cache size lookup may throw; the error is only logged and the label keeps its
        // previous text.
        try {
            mDataBind.idvSettingCache.setRightText(CacheManager.getTotalCacheSize(this))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        mDataBind.sbNot.setOnCheckedChangeListener(object : SlideButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: SlideButton?, isChecked: Boolean) {
                // Sends "1" when the switch is turned on and "0" when it is turned off.
                mViewModel.noNotifySetting(if (isChecked) "1" else "0")
            }
        })


        // Builds the phone sheet up front so the repeat-cancellation dialog can show it later.
        initBottomDialog2()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each return to the screen, so settings changed elsewhere are loaded again.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each edit result shows a success tip and reloads user info and notification status.
        mViewModel.edit_result.observe(this, Observer {
            TipDialog.show(this, "成功！", TipDialog.TYPE.SUCCESS)
            onLoadRetry()
        })

        mViewModel.notifyInfo.observe(this, Observer {
            // Only the exact value "1" turns the switch on; any other value turns it off.
            mDataBind.sbNot.isChecked = it.undisturbed_mode == "1"
        })
        //账户当前状态
        mViewModel.cancleStatusData.observe(this, Observer {
            // Status "0" leads to the first cancellation dialog and "1" to the repeat dialog; any
            // other status shows nothing.
            when (it.status) {
                "0" -> showCancellationDialog()
                "1" -> showCancellationRepateDialog()
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors are matched by request path, so failures of other requests show nothing here.
        when (loadStatus.requestCode) {
            "user/edit" -> {
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }

            "user/getTermination" -> {
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }
        }
    }

    override fun onLoadRetry() {
        UserController.getInstance()?.user_id()?.let {
            mViewModel.getUserInfo(it)
        }
        // Notification status is fetched only when a user id exists, although the id itself is not
        // passed.
        if (UserController.getInstance()?.user_id() != null) {
            mViewModel.getNotifyStatus()
        }
    }

    /**
     * Handlers reached from the layout through the click variable set in initView.
     */
    inner class ClickProxy {
        fun account() {
            toStartActivity(AccountSafeActivity::class.java)
        }

        fun clear() {
            showClearCatchDialog()
        }

        fun logout() {
            showQuiteSureDialog()
        }

        fun switch_account() {
            toStartActivity(SwitchAccountActivity::class.java)
        }

        fun aboutUs() {
            toStartActivity(AboutUsActivity::class.java)
        }

        fun autoSend() {
            toStartActivity(AutoSendManagerActivity::class.java)
        }

        fun cancellation() {
            // Only requests the account status; the cancleStatusData observer then chooses the
            // dialog.
            mViewModel.cancleAccountStatus()
        }

    }

    /**
     * Assigned in initBottomDialog2 and reused each time the phone sheet is shown.
     */
    private var mSheetDialog2: BottomSheetDialog? = null

    private fun showQuiteSureDialog() {
        val deleteDialog = DeleteDialog(this)
        deleteDialog.show()
        deleteDialog.setTitleContent("退出后将不再接收消息，确定要退出登录吗？")
        deleteDialog.setDeleteBtnText("确定")
        deleteDialog.setClickSureListener(object : DeleteDialog.ClickListener {
            override fun onClick(isSure: Int) {
                // A value of 0 counts as confirmation; any other value leaves the user logged in.
                if (isSure == 0) {
                    // The badge, account bindings and push registration are cleared first, then
                    // the stored login result and the database user data, and only then does the
                    // screen finish and the app restart; getInstance()!! throws if no
                    // UserController instance exists.
                    XGPushConfig.resetBadgeNum(this@SettingActivity)//重置角标
                    XGPushManager.delAllAccount(this@SettingActivity)//信鸽解绑所有绑定
                    XGPushManager.unregisterPush(this@SettingActivity)//信鸽关闭推送
                    UserController.getInstance()!!.saveLoginResultCache(null)
                    DBManager.getInstance().clearUserInfo()//清除数据库数据
                    finish()
                    BaseApplication.instance.restartApplication()
                }
            }

        })
    }

    private fun showClearCatchDialog() {
        val deleteDialog = DoubleMenuDialog(this)
        deleteDialog.show()
        deleteDialog.setSurelText(getString(R.string.sure))
        deleteDialog.setCancelText(getString(R.string.cancel))
        deleteDialog.setDialogContent("确定清理缓存吗？")
        // After clearing, the size is read again so the label shows what remains; a failed read is
        // only logged.
        deleteDialog.setClickAgreeListener {
            deleteDialog.dismiss()
            CacheManager.clearAllCache(this)
            toast("清理成功")
            try {
                mDataBind.idvSettingCache.setRightText(CacheManager.getTotalCacheSize(this))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showCancellationDialog() {
        val cancellationDialog = CancellationDialog(this, null)
        cancellationDialog.show()
        // Continuing opens CancellationActivity and then closes this dialog.
        cancellationDialog.setNextListener(View.OnClickListener {
            toStartActivity(CancellationActivity::class.java)
            cancellationDialog.dismiss()
        })
    }

    private fun showCancellationRepateDialog() {
        val cancellationRepeatDialog = CancellationRepeatDialog(this)
        cancellationRepeatDialog.show()
        // This dialog is not dismissed here, and the ?. call skips showing if the sheet was never
        // built.
        cancellationRepeatDialog.setNextListener(View.OnClickListener {
            //这里调弹出电话框
            mSheetDialog2?.show()
        })
    }

    private fun initBottomDialog2() {
        mSheetDialog2 = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view: View = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_phone, null, false)
        mSheetDialog2!!.setContentView(view)
        val iv = view.findViewById<ImageView>(R.id.iv_down)
        val tvPhone1 = view.findViewById<TextView>(R.id.tv_phone1)
        val tvPhone2 = view.findViewById<TextView>(R.id.tv_phone2)

        iv.setOnClickListener(com.valroza.utils.ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss() }))

        tvPhone1.setOnClickListener(com.valroza.utils.ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss()
            // Dashes are stripped before dialing; for example, "12-34-56" becomes "123456".
            callPhoneWait(tvPhone1.text.toString().replace("-", ""))
        }))
        tvPhone2.setOnClickListener(com.valroza.utils.ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss()
            callPhoneWait(tvPhone2.text.toString().replace("-", ""))
        }))
    }

    /**
     * 客服电话
     *
     * @param phoneNum
     */
    fun callPhoneWait(phoneNum: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = data
        startActivity(intent)
    }
}
