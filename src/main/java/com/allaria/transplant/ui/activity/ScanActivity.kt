/*
 * Runs a QR-scanning screen on a camera view that reports to this class through
 * `QRCodeView.Delegate`. The delegate is registered only after camera and storage permissions are
 * granted. The camera starts in `onStart` and stops in `onStop`. A scanned string is split on '&',
 * and its last part is parsed as JSON into `UserInfo`: user type "1" opens that user's home page.
 * Rejected codes show a toast, and `handler` restarts spotting after 2000 ms. `ClickProxy` is
 * handed to the layout binding for going back, showing the user's own code and picking a gallery
 * image. The picked image is decoded through the same view and comes back through
 * `onScanQRCodeSuccess`.
 */
package com.allaria.transplant.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valroza.utils.GsonConvertUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.GlideEngine
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityScanBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel
import cn.bingoogolapple.qrcode.core.QRCodeView
import io.reactivex.rxjava3.functions.Consumer

/**
 * 扫码页面
 */
class ScanActivity : BaseDbActivity<TestViewModel, ActivityScanBinding>(),
    QRCodeView.Delegate {

    /**
     * Lazy, so it is built on first use in `initView`.
     */
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }
    /**
     * Read only when `person()` runs. The extra must hold a `UserInfo` then, because the cast is
     * to a non-null type.
     */
    private val user: UserInfo by lazy {
        intent.getSerializableExtra("object") as UserInfo
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        // Both permissions are requested together, and the consumer receives true only if every
        // one is granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(Consumer {
                if (it) {

                    // Without this delegate, scan results and brightness changes never reach this
                    // activity.
                    initScan()
                } else {
                    showToast("请在设置中开启相机权限")
                }
            })
    }

    private fun initScan() {
        mDataBind.zxingview.setDelegate(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every `onStart`, so returning from another screen restarts the camera and
        // spotting.
        mDataBind.zxingview.startCamera()
        mDataBind.zxingview.startSpotAndShowRect()

    }

    override fun onStop() {
        mDataBind.zxingview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        mDataBind.zxingview.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()

        if (!TextUtils.isEmpty(result)) {
            // For example, "a&{json}" splits into two parts and is accepted. Text with no '&'
            // yields one part and is rejected.
            val userStr = result!!.split("&")
            if (userStr.isEmpty() || userStr.size == 1) {
                toast("此二维码无法识别")
                handler.sendMessageDelayed(Message.obtain(), 2000)
                return
            }
            // Only the text after the final '&' is parsed.
            val userStr2 = userStr[userStr.size - 1]
            if (!GsonConvertUtil.getInstance().isJson(userStr2)) {
                toast("此二维码无法识别")
                handler.sendMessageDelayed(Message.obtain(), 2000)
                return
            }
            val user =
                GsonConvertUtil.getInstance().strConvertObj(UserInfo::class.java, userStr2)
            // Type "1" opens the personal page and type "2" is rejected with a retry. Any other
            // type does neither, so no retry is scheduled.
            if (user.user_type == "1") {
                startActivity(Intent(this, PersenalHomeActivity::class.java).apply {
                    putExtra("ext_user_id", user.id)
                })
            } else if (user.user_type == "2") {
                toast("此二维码无法识别")
                handler.sendMessageDelayed(Message.obtain(), 2000)
            }
        } else {
            toast("此二维码无法识别")
            handler.sendMessageDelayed(Message.obtain(), 2000)
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = mDataBind.zxingview.scanBoxView.tipText
        // Appended at most once while dark. When light returns, the tip is cut at the marker's
        // index, turning "Scan" + marker back into "Scan".
        val ambientBrightnessTip = "\n环境过暗"
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mDataBind.zxingview.scanBoxView.setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                val index = tipText.indexOf(ambientBrightnessTip)
                val tipText2 = tipText.substring(0, index)
                mDataBind.zxingview.scanBoxView.tipText = tipText2
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        showDialogMessage("打开相机出错")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Spotting restarts for any returning result, including a cancelled pick.
        mDataBind.zxingview.startSpotAndShowRect()
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Single-selection mode leaves one item, so index 0 is the chosen image.
                val path = selectList[0].realPath
                mDataBind.zxingview.decodeQRCode(path)
            }
        }
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // A 200 ms vibration signals each decoded code, valid or not.
        vibrator.vibrate(200)
    }

    /**
     * The message content is ignored; any delivered message only resumes spotting.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            mDataBind.zxingview.startSpotAndShowRect()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(mDataBind.viewTop)
            .fullScreen(true).navigationBarColor(R.color.transparent).init()
    }

    /**
     * No standard toolbar; `viewTop` acts as the title bar for the full-screen immersion setup.
     */
    override fun showToolBar() = false

    /**
     * Assigned to the binding's `click` variable in `initView` so the layout can call these
     * handlers.
     */
    inner class ClickProxy {

        fun back() = finish()

        //我的二维码
        fun person() {
            val bundle = Bundle()
            bundle.putSerializable("object", user)
            toStartActivity(MyQrcodeActivity::class.java, bundle)
        }

        /**
         * Opens the image gallery with the camera entry disabled. The result arrives in
         * `onActivityResult` under `CHOOSE_REQUEST`.
         */
        fun photo() {
            // 进入相册
            PictureSelector.create(this@ScanActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

    }
}
