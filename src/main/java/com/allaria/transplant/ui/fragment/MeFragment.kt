/*
 * Shows the signed-in doctor's profile header and earnings summary, and sends each menu entry to
 * its screen. Every resume asks UserViewModel again for user info and fee data. The observers
 * attached in onRequestSuccess copy each emission into the bound views and into two fields, mUser
 * and bankCardStatus. The single click handler in onBindViewClick reads those fields, so the QR
 * code and bank card entries depend on data that has already arrived, while every other entry
 * starts its activity unconditionally.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.valroza.doctorv3.activity.AboutUsActivity
import com.valroza.doctorv3.activity.FeedbackActivity
import com.valroza.doctorv3.activity.MineInfoActivity
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.UserBankBean
import com.allaria.transplant.databinding.FragmentMineBinding
import com.allaria.transplant.ui.activity.AppDownloadActivity
import com.allaria.transplant.ui.activity.BankCardManagerActivity
import com.allaria.transplant.ui.activity.CouponActivity
import com.allaria.transplant.ui.activity.EditBankCardActivity
import com.allaria.transplant.ui.activity.FollowCollectionActivity
import com.allaria.transplant.ui.activity.HealthMoneyActivity
import com.allaria.transplant.ui.activity.InviteFriendsActivity
import com.allaria.transplant.ui.activity.JKJinActivity
import com.allaria.transplant.ui.activity.MineCourseActivity
import com.allaria.transplant.ui.activity.MyCommentActivity
import com.allaria.transplant.ui.activity.MyQrcodeActivity
import com.allaria.transplant.ui.activity.SettingActivity
import com.allaria.transplant.ui.viewmodel.UserViewModel

/**
 * 我的
 */
class MeFragment : BaseDbFragment<UserViewModel, FragmentMineBinding>() {
    /**
     * Holds the bank_card value from the latest fee emission and is read only by the bank card
     * click branch.
     */
    private var bankCardStatus:String="0"
    /**
     * Assigned only by the user-data observer; tapping the QR code entry before that first
     * emission does nothing.
     */
    lateinit var mUser: UserInfo
    override fun initView(savedInstanceState: Bundle?) {
        // Pads the custom toolbar below the status bar, keeps status bar text light, and uses dark
        // icons on a white navigation bar.
        ImmersionBar.with(this).titleBar(mDataBind.customToolbar).navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false).navigationBarDarkIcon(true).init();
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, not only on first display, so coming back to this
        // fragment from another screen re-fetches the profile and the amounts.
        mViewModel.getUserInfo()
        mViewModel.getUserFee("2")
    }
    override fun onRequestSuccess() {
        // Observers use this fragment as lifecycle owner, and each user emission replaces mUser,
        // which the QR code entry later passes on as a Serializable.
        mViewModel.userData.observe(this, Observer {
            mUser = it
            val options = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
            // mActivity is force-unwrapped here, so it must be non-null when user data arrives.
            // The placeholder drawable shows until the icon loads.
            Glide.with(mActivity!!).load(it.icon).apply(options).into(mDataBind.ivMineAvatar)
            mDataBind.tvDoctorName.text = it.real_name
            // Empty parts become empty strings but the tab is always inserted: position "A" with
            // no teaching position gives "A\t", and both empty gives just "\t".
            mDataBind.tvDoctorPosition.text =
                (if(TextUtils.isEmpty(it.position))"" else it.position )+ '\t' + (if(TextUtils.isEmpty(it.teaching_position)) "" else it.teaching_position)
        })
        mViewModel.userFeeData.observe(this, Observer {
            // A null fee emission leaves the previous amounts and bankCardStatus as they were.
            if(it!=null){
                mDataBind.tvAmount.text=it!!.revenue
                mDataBind.tvAcount.text = it.rmb
                mDataBind.tvHealth.text = it.health_fee
                bankCardStatus = it.bank_card
            }
        })

    }
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        // Runs the base handling first, then shows the failure's errorMessage as a toast.
        toast(loadStatus.errorMessage)
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mDataBind.btnMineInfo,
            mDataBind.btnMineSetting,
            mDataBind.btnMineQrcode,
            mDataBind.btnMineComplaint,
            mDataBind.btnMineMoney,
            mDataBind.btnMineCoupon,
            mDataBind.itemPjjl,
            mDataBind.itemBank,
            mDataBind.itemCollect,
            mDataBind.itemCourse,
            mDataBind.itemAbout,
            mDataBind.itemInvited,
            mDataBind.btnUserAccount,
            mDataBind.btnMineWithdraw,
            mDataBind.btnMineWithdrawContainer,
            mDataBind.itemBfr,
            mDataBind.btnAppDownload
        ) {
            // A new bundle is built on each click, and only the QR code and bank card branches put
            // anything in it.
            val bundle = Bundle()
            when (it.id) {
                //我的资料
                R.id.btn_mine_info -> {
                    toStartActivity(MineInfoActivity::class.java)
                }
                //设置
                R.id.btn_mine_setting -> {
                    toStartActivity(SettingActivity::class.java)
                }
                //我的二维码
                R.id.btn_mine_qrcode -> {
                    if (::mUser.isInitialized) {
                        bundle.putSerializable("object", mUser)
                        toStartActivity(MyQrcodeActivity::class.java, bundle)
                    }
                }
                //投诉申诉
                R.id.btn_mine_complaint -> {
                    toStartActivity(FeedbackActivity::class.java)
                }
                //健康金
                R.id.btn_mine_money -> {
                    toStartActivity(JKJinActivity::class.java)
                }
                //领取或使用优惠券
                R.id.btn_mine_coupon -> {
                    toStartActivity(CouponActivity::class.java)
                }
                //评价记录
                R.id.item_pjjl -> {
                    toStartActivity(MyCommentActivity::class.java)
                }
                //银行卡管理
                R.id.item_bank -> {
                    // Only status "1" opens the card manager. Any other value, including the "0"
                    // default before fee data arrives, opens the editor with an empty UserBankBean
                    // under key "data".
                    if("1" == bankCardStatus){
                        toStartActivity(BankCardManagerActivity::class.java)
                    }else{
                        bundle.putSerializable("data", UserBankBean())
                        toStartActivity(EditBankCardActivity::class.java, bundle)
                    }
                }
                //我的关注
                R.id.item_collect -> {
                    toStartActivity(FollowCollectionActivity::class.java)
                }
                //我的课程
                R.id.item_course -> {
                    toStartActivity(MineCourseActivity::class.java)
                }
                //关于我们
                R.id.item_about -> {
                    toStartActivity(AboutUsActivity::class.java)
                }
                //邀请有礼
                R.id.item_invited -> {
                    toStartActivity(InviteFriendsActivity::class.java)
                }
                //账户近期健康金总览
                R.id.btn_user_account ->{
                    toStartActivity(HealthMoneyActivity::class.java)
                }
                // The account entry and both withdraw views all open the same health money screen.
                R.id.btn_mine_withdraw ->{
                    toStartActivity(HealthMoneyActivity::class.java)
                }
                R.id.btn_mine_withdraw_container ->{
                    toStartActivity(HealthMoneyActivity::class.java)
                }
                R.id.item_bfr ->{
                    toStartActivity(BFROrderFragment::class.java)
                }
                R.id.btn_app_download ->{
                    toStartActivity(AppDownloadActivity::class.java)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_mine
}
