/*
 * Shows the user's invitation figures and share actions. initView requests the data once, and
 * onRequestSuccess observes shareData and fills in the money, invitation code and count. Errors
 * from the invitation request are shown as a toast. The share and copy actions read the code back
 * from tvTitle3, so they use whatever that view shows at the moment of the tap.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.valroza.utils.ClipbordUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.showInvitedDialog
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityInviteFriendsBinding
import com.allaria.transplant.ui.adapter.TestAdapter
import com.allaria.transplant.ui.viewmodel.UserViewModel
import java.util.Locale

/**
 * 邀请好友
 */
class InviteFriendsActivity: BaseDbActivity<UserViewModel, ActivityInviteFriendsBinding>() {

    private val testAdapter by lazy { TestAdapter() }

    override fun onLoadRetry() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.setClick(ClickProxy())
        mViewModel.getInvitedData()
    }

    override fun onRequestSuccess() {
        mViewModel.shareData.observe(this, Observer {
            // TextUtils.isEmpty covers both null and "", so an empty fee shows as 0 while "12"
            // shows as 12.
            var fee_num: String = if (TextUtils.isEmpty(it.fee_num)) "0" else it.fee_num
            mDataBind.tvMoney.text = fee_num
            // Locale.ROOT keeps case mapping independent of the device language, so "ab3x" becomes
            // "AB3X".
            mDataBind.tvTitle3.text = it.invitation_code.uppercase(Locale.ROOT)
            mDataBind.tvNum.text = it.people_num
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/invitations" -> {
                toast(loadStatus.errorMessage)
            }
        }
    }

    override fun showToolBar() = false

    override fun initImmersionBar() {
        // Pads the toolbar below the status bar and gives the screen a white navigation bar with
        // dark icons and light status-bar text.
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolbar)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }
    inner class ClickProxy {
        fun back(){
            finish()
        }
        fun share(){

            // The link carries the displayed code and user_type 1, and the same link is passed as
            // both the second and fifth argument.
            val url2 = "https://downloads.example/WEB/downApp-doc.html?invitations=" + mDataBind.tvTitle3.text + "&user_type=1"
            showInvitedDialog(this@InviteFriendsActivity, url2, "邀请医生", null, url2)

        }
        fun share1(){
            // Works like share but uses user_type 2 with a different page and dialog title.
            val url2 = "https://downloads.example/WEB/downApp-pat.html?invitations=" + mDataBind.tvTitle3.text + "&user_type=2"
            showInvitedDialog(this@InviteFriendsActivity,url2,"邀请好友",null,url2)
        }

        fun copy(){
            ClipbordUtil.copyToBord(mDataBind.tvTitle3.text.toString())
            toast("复制成功")
        }
    }
}
