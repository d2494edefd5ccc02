/*
 * Lets the user add another account to the ones already stored on the device. A typed phone number
 * is checked and compared with the local account database, then handed to LoginPhoneActivity with
 * a save flag. Results from the shared LoginViewModel come back through onRequestSuccess, which
 * routes the user by account status, and through onRequestError, which sends a failed third-party
 * login to BindPhoneActivity. The third-party auth callback and the one-key token callback fill
 * the identity fields and start those logins, so the fields must be set before an error arrives
 * that reads them.
 */
package com.allaria.transplant.ui.activity.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.valroza.doctorv3.activity.WebActivity
import com.valroza.utils.DimenUtil
import com.valroza.utils.PatternUtil
import com.valroza.utils.db.DBManager
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.netease.nis.quicklogin.utils.LoginUiHelper
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.StatusBarUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityLoginAddBinding
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.viewmodel.LoginViewModel

/**
 * @功能 添加账号
 */
class AddLoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginAddBinding>() {

    /**
     * Lateinit: onLoginByPhone touches it only when prefetchResult is true, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var quickLogin: QuickLogin
    /**
     * Gate for onLoginByPhone; while this stays false that method returns without doing anything.
     */
    private var prefetchResult = false

    private var mShareAPI: UMShareAPI? = null

    /**
     * Third-party identity written by authListener.onComplete and read back in onRequestError to
     * prefill BindPhoneActivity, so the values live across attempts within this activity.
     */
    private var openId: String = ""
    private var u_id: String = ""
    private var third_nick: String = ""
    private var third_icon: String = ""

    /**
     * Registers the activity with ActivityControl and binds the view model and click proxy to the
     * layout. isShowPwd starts false, so login() refuses to proceed until the matching checkbox is
     * checked.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        StatusBarUtils.setFullScreenBlackText(this)
        mDataBind.viewModel = mViewModel
        mDataBind.click = LoginClickProxy()
        mViewModel.isShowOneKey.set(true)
        mViewModel.isShowPwd.set(false)
    }

    /**
     * Click and checkbox handlers exposed to the layout through the `click` binding variable;
     * members read and write the outer activity's view model.
     */
    inner class LoginClickProxy {

        fun one_key() {}

        fun wx() {}

        fun wb() {}

        fun qq() {}

        //清空切换账号
        fun clear() {
            // Only the phone field is cleared; the checkbox flags are left as they are.
            mViewModel.phoneCode.set("")
        }

        /**
         * Checks run in a fixed order and stop at the first failure, each showing its own dialog:
         * flag, empty, pattern, then duplicate. For example, "123" passes the empty check but
         * fails PatternUtil.isPhoneNum, so no database lookup happens.
         */
        fun login() {
            if (!mViewModel.isShowPwd.get()) {
                this@AddLoginActivity.showDialogMessage(getStringExt(R.string.login_yszc))
                return
            }
            if (mViewModel.phoneCode.get().isEmpty()) {
                this@AddLoginActivity.showDialogMessage(getStringExt(R.string.login_tip_phone))
                return
            }
            if (!PatternUtil.isPhoneNum(mViewModel.phoneCode.get())) {
                this@AddLoginActivity.showDialogMessage(getStringExt(R.string.login_tip_phone_not))
                return
            }
            if (isExisit()) {
                this@AddLoginActivity.showDialogMessage(getStringExt(R.string.login_exisit_phone))
                return
            } else {
                val map = Bundle()
                // The phone number is forwarded together with IS_SAVE=true so that
                // LoginPhoneActivity receives both the number and the flag.
                map.putString("phone", mViewModel.phoneCode.get())
                map.putBoolean("IS_SAVE", true)
                toStartActivity(LoginPhoneActivity::class.java, map)
            }
        }

        //验证本地手机号是否存在
        private fun isExisit(): Boolean {
            var is_exisit = false
            val list = DBManager.getInstance().allAccount
            for (info in list) {
                if (info.phone == mViewModel.phoneCode.get()) {
                    is_exisit = true
                    break
                }
            }
            return is_exisit
        }

        /**
         * Opens the agreement page in WebActivity with page type 0 and a localized title; ysxy
         * below does the same for the second document.
         */
        fun yhxy() {
            val intent = Intent(this@AddLoginActivity, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://docs.example/WEB/SXDUserAgreement.html")
            intent.putExtra("WEB_PAGE_TYPE", 0)
            intent.putExtra("WEB_TITLE", getString(R.string.user_protocol))
            startActivity(intent)
        }

        fun ysxy() {
            val intent = Intent(this@AddLoginActivity, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://docs.example/WEB/SXDHiddenPolicy.html")
            intent.putExtra("WEB_PAGE_TYPE", 0)
            intent.putExtra("WEB_TITLE", getString(R.string.protocol_user))
            startActivity(intent)
        }

        /**
         * Mirrors the checkbox state into isShowPwd, which is the first condition login() tests.
         */
        var onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            mViewModel.isShowPwd.set(isChecked)
        }

        /**
         * Mirrors the second checkbox into isShowOneKey, which initView sets to true at start.
         */
        var onCheckedChangeListenerOne = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            mViewModel.isShowOneKey.set(isChecked)
        }

    }

    /**
     * Registers a lifecycle-bound observer on loginData; every emitted login result is cached,
     * converted, and routed by its status string.
     */
    override fun onRequestSuccess() {
        mViewModel.loginData.observe(this) {
            val user_info = it
            // The !! throws a NullPointerException if getInstance returns null.
            UserController.getInstance()!!.saveLoginResultCache(it)
            var map = Bundle()
            map.putSerializable("user_info", user_info)
            // A database row is built from the result before the status is known, but it is only
            // saved in the "1" branch.
            var info = com.valroza.utils.db.table.UserInfo()
            info.userId = user_info.id
            info.user_type = user_info.user_type
            info.real_name = user_info.real_name
            info.icon = user_info.icon
            info.birthday = user_info.birthday
            info.sex = user_info.sex
            info.email = user_info.email
            info.phone = user_info.phone
            info.signature = user_info.signature
            info.status = user_info.status
            info.id_card = user_info.id_card
            info.token = user_info.token
            // Status is compared as a string; any value outside "0" to "4" triggers no navigation
            // and no toast.
            when (user_info.status) {
                //0/待认证 1/通过 2/失败 3/未认证 4/冻结
                //待认证
                "0" -> toStartActivity(VerifiedStateActivity::class.java, map)
                //通过
                "1" -> {
                    // Saves the row before opening MainActivity; this screen then finishes, while
                    // the other branches leave it on the stack.
                    DBManager.getInstance().saveUserInfo(info)
                    toStartActivity(MainActivity::class.java)
                    finish()
                }
                "2" -> toStartActivity(VerifiedStateActivity::class.java, map)
                "3" -> toStartActivity(VerifiedActivity::class.java, map)
                "4" -> toast("帐号被冻结")
            }

            // Runs after every emission, whatever branch the status took.
            BaseApplication.instance.initTPNSLog()
        }
    }

    //http请求错误拦截回调
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures tagged "user/login" are handled; every other request code is ignored here.
        when (loadStatus.requestCode) {
            "user/login" -> {
                // Error code 1001001 opens phone binding with the identity captured in
                // authListener; any other code shows the server message.
                if(loadStatus.errorCode==1001001){
                    var map = Bundle()
                    map.putString("open_id", openId)
                    map.putString("u_id", u_id)
                    map.putString("NAME", third_nick)
                    map.putString("ICON", third_icon)
                    toStartActivity(BindPhoneActivity::class.java, map)
                }else{
                    showDialogMessage(loadStatus.errorMessage)
                }
            }
        }
    }

    /**
     * 调用运营商一键登录接口，并在回调接口中处理一键登录结果和获取的token值
     */
    fun onLoginByPhone() {
        // Only acts once prefetchResult is true; success or failure both close the one-pass screen
        // first.
        if (prefetchResult) {
            quickLogin.onePass(
                object : QuickLoginTokenListener {
                    override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                        quickLogin.quitActivity()
                        // The carrier token and access code go to login_onekey, whose result
                        // arrives through loginData or onRequestError.
                        mViewModel.login_onekey(YDToken, accessCode)
                    }

                    override fun onGetTokenError(YDToken: String, msg: String) {
                        // A token failure closes the screen without any message to the user.
                        quickLogin.quitActivity()
                    }
                }
            )
        }
    }

    /**
     * Receives the third-party authorization result, stores the platform identity fields, and
     * starts login_third.
     */
    private val authListener = object : UMAuthListener {

        override fun onStart(share_media: SHARE_MEDIA) {}

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            // Only openId and u_id are reset; third_nick and third_icon are written only in the
            // WEIXIN branch, so other platforms keep earlier values.
            openId = ""
            u_id = ""
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    // A missing key makes `data?.get(...)` null, and calling toString() on null
                    // yields the text "null", not an empty string.
                    openId = data?.get("openid").toString()
                    u_id = data?.get("uid").toString()
                    third_nick = data?.get("name").toString()
                    third_icon = data?.get("iconurl").toString()
                }
                SHARE_MEDIA.QQ -> {
                    openId = data?.get("openid").toString()
                    u_id = data?.get("uid").toString()
                }
                SHARE_MEDIA.SINA -> {
                    // For SINA the uid serves as both openId and u_id.
                    openId = data?.get("uid").toString()
                    u_id = data?.get("uid").toString()
                }
                else -> {}
            }
            // Called for every platform; in the else branch openId is still the empty string set
            // above.
            mViewModel.login_third(openId)
        }

        override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
            // Errors show a retry dialog, while onCancel below does nothing.
            this@AddLoginActivity.showDialogMessage("三方登录失败，请重试")
        }

        override fun onCancel(share_media: SHARE_MEDIA, action: Int) {}

    }

    //详细配置
    fun getDialogUiConfig(login: QuickLogin): UnifyUiConfig {
        val context: Context = this@AddLoginActivity
        // Dialog height is 60% of the screen height in dp, truncated; for example, a 780 dp screen
        // gives 468.
        val dialogHeight = (DimenUtil.getScreenDpHeight(context) * 0.60).toInt()//弹窗式
        val closeButton = ImageView(context)
        closeButton.setImageResource(R.mipmap.login_icon_yjdl_close)
        closeButton.scaleType = ImageView.ScaleType.FIT_XY
        // RelativeLayout.LayoutParams sizes are in pixels, so the close button is 50×50 px with 50
        // px margins regardless of density.
        val lpCloseBtn = RelativeLayout.LayoutParams(50, 50)
        lpCloseBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP)
        lpCloseBtn.rightMargin = 50
        lpCloseBtn.topMargin = 50
        closeButton.layoutParams = lpCloseBtn

        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // Numeric offsets and sizes are passed to the builder as given; the close button is
        // attached under the tag "close_btn".
        return UnifyUiConfig.Builder() ///////////////////////////////////// 导航栏 //////////////////////////////////////////////
            .setNavigationHeight(1)//导航栏高度
            .setNavigationTitle("")//导航栏标题内容
            //////////////////////////////////// 登录界面背景 ///////////////////////////////////////////
            .setBackgroundImage("round")//背景图片名
            .setBackgroundImageDrawable(getDrawable(R.drawable.round))//背景图片
            ////////////////////////////////////// logo设置/////////////////////////////
            .setLogoIconDrawable(getDrawable(R.mipmap.yzys_logo))//logo图片
            .setLogoWidth(75)//logo宽
            .setLogoHeight(75)//logo高
            .setLogoXOffset(0)//logo 距离左边距离
            .setLogoTopYOffset(65)//logo 距离顶部距离
            .setHideLogo(false)//是否隐藏logo
            ///////////////////////////////////// 手机号码字段 ///////////////////////////////////
            .setMaskNumberColor(Color.RED)//手机号码字段字体颜色
            .setMaskNumberSize(30)//手机号码字段字体大小
            .setMaskNumberTopYOffset(200)//手机号码字段距离顶部距离
            .setMaskNumberXOffset(0)//手机号码字段距离左边距离
            .setMaskNumberColor(Color.parseColor("#000000"))  //手机号颜色

            /////////////////////////////////// 标语 /////////////////////////////////////////
            .setSloganSize(10)//标语大小
            .setSloganColor(Color.RED)//标语颜色
            .setSloganTopYOffset(240)//标语顶部距离
            .setSloganXOffset(0)//标签距离左边距离
            .setSloganColor(Color.parseColor("#7B7B7B"))
            ///////////////////////////////////////// 登录按钮 //////////////////////////////////////
            .setLoginBtnText("本机号码一键登录")//登录按钮文字
            .setLoginBtnTextColor(Color.WHITE)//登录按钮文字颜色
            .setLoginBtnBackgroundRes("round2")//登录按钮背景图片名
            .setLoginBtnWidth(250)//登录按钮宽
            .setLoginBtnHeight(40)//登录按钮高
            .setLoginBtnTextSize(15)//登录按钮字体大小
            .setLoginBtnXOffset(0)//登录按钮距离左边距离
            .setLoginBtnTopYOffset(280)//登录按钮距离顶部距离
            ////////////////////////////////////////// 协议栏 /////////////////////////////////////
            .setPrivacyTextStart("登录即同意")//协议开头文字
            .setPrivacyMarginLeft(50)//协议距离左边距离
            .setPrivacyMarginRight(50)//协议距离右边距离
            .setPrivacyTextColor(Color.parseColor("#959595"))//协议字体颜色开头文字
            .setProtocolText("《用户协议》")//协议名称
            .setProtocolLink("https://docs.example/WEB/SXDUserAgreement.html")//协议链接
            .setProtocol2Text("《隐私政策》")//协议名称
            .setProtocol2Link("https://docs.example/WEB/SXDHiddenPolicy.html")//协议链接
            .setPrivacyProtocolColor(Color.parseColor("#2552B5"))
            .setHidePrivacyCheckBox(false)//是否隐藏checkbox
            .setPrivacyState(false)//协议checkbox默认状态
            .setPrivacySize(12)//协议字体大小
            .setPrivacyBottomYOffset(10)//协议栏底部偏移量
            .setPrivacyTextGravityCenter(false)
            .setCheckedImageName("yd_checkbox_checked")//checkbox实心图片名
            .setUnCheckedImageName("yd_checkbox_unchecked")//checkbox空心图
            .setProtocolPageNavBackIcon("yd_checkbox_checked")
            .setProtocolPageNavColor(Color.WHITE)
            // 添加自定义View (比如关闭按钮)
            .addCustomView(
                closeButton, "close_btn", 0,
                object : LoginUiHelper.CustomViewListener {
                    override fun onClick(context: Context, view: View) {
                        // Closing goes through the QuickLogin instance passed in, not the
                        // quickLogin field.
                        login.quitActivity()
                    }
                })
            ////////////////////////////////////// 弹窗样式 ////////////////////////////////////////////
            .setDialogMode(true, DimenUtil.getScreenDpWidth(context), dialogHeight, 0, 0, true)
            .build(context)
    }

    override fun initImmersionBar() {
        // Pads the toolbar for the status bar and sets a white navigation bar.
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolBarBack)
            .navigationBarColor(R.color.colorWhite)
            .init()
    }

    override fun showToolBar(): Boolean {
        // Returning false hides the base class toolbar, so the layout's own toolBarBack takes its
        // place.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to UMShareAPI so that a third-party authorization started from
        // this activity can complete and reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
