/*
 * Shows a QR code image loaded from a fixed URL and offers three actions on it: save it locally,
 * decode it, or share it. Each action reads the bitmap from the ImageView's drawing cache, which
 * is switched on just before the read. Saving goes through CosFileManager with fileLoadListener as
 * its callback. Decoding runs QRCodeDecoder in an AsyncTask and opens the result through a browser
 * chooser when it is a URL. The base-class load and request callbacks are left empty.
 */
package com.allaria.transplant.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valroza.doctorv3.CosFileManager
import com.valroza.doctorv3.cos.BaseFileUploadBean
import com.valroza.doctorv3.cos.CosFileLoadListener
import com.valroza.doctorv3.util.showShareAppImage
import com.valroza.utils.ToastUtils
import com.tencent.cos.xml.utils.UrlUtil
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.logD
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityDownloadAppBinding
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder

//下载APP
class AppDownloadActivity : BaseDbActivity<FollowCollectionViewModel, ActivityDownloadAppBinding>() {

    private val shareImageUrl: String = "https://files.example/download_qrcode.jpg"

    /**
     * The image is loaded with both the memory cache and the disk cache skipped, so every opening
     * of the screen downloads it again.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("APP下载") { finish() }

        //分享二维码
        Glide.with(this).load(shareImageUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(mDataBind.ivAppQrcode)
    }

    /**
     * setOnclickNoRepeat attaches one handler to all three buttons, and the handler chooses the
     * action by view id.
     */
    override fun onBindViewClick() {
        arrayOf(
            mDataBind.btnScanQrcode,
            mDataBind.btnSaveLocal,
            mDataBind.btnShareWx
        ).setOnclickNoRepeat {
            when (it.id) {
                R.id.btn_save_local -> {
                    //保存本地
                    savePicToLocal()
                }
                R.id.btn_scan_qrcode -> {
                    //识别二维码
                    mDataBind.ivAppQrcode.isDrawingCacheEnabled = true
                    // The drawing cache is enabled on the line before this so the view can build
                    // the bitmap that is then decoded, with the tip shown if decoding finds
                    // nothing.
                    val bitmap = mDataBind.ivAppQrcode.drawingCache
                    decode(bitmap, "解析二维码失败")
                }
                R.id.btn_share_wx -> {
                    logD("btn_share_wx","share")
                    // Like the scan branch, this leaves the drawing cache enabled; only
                    // saveLocalFinish turns it off again.
                    mDataBind.ivAppQrcode.isDrawingCacheEnabled = true
                    val bitmap = mDataBind.ivAppQrcode.drawingCache
                    showShareAppImage(this, bitmap)
                }
            }
        }
    }

    /**
     * Every callback logs its name; saveLocalFinish also shows the same widget toast as
     * savePicToLocal and disables the image's drawing cache.
     */
    private val fileLoadListener = object : CosFileLoadListener {
        override fun fileLoadStart() {
            logD("fileLoadStart", "CosFileLoadListener")
        }
        override fun <T : BaseFileUploadBean?> fileLoadFinish(fileStr: List<T>) {
            logD("fileLoadFinish", "CosFileLoadListener")
        }
        override fun <T : BaseFileUploadBean?> saveLocalFinish(fileUploadBean: BaseFileUploadBean?) {
            logD("saveLocalFinish", "CosFileLoadListener")
            ToastUtils.showWidgetToast(this@AppDownloadActivity, 32)
            mDataBind.ivAppQrcode.isDrawingCacheEnabled = false
        }
    }

    //保存图片到本地
    private fun savePicToLocal() {
        //开启绘图缓存
        mDataBind.ivAppQrcode.isDrawingCacheEnabled = true
        val cosFileManager = CosFileManager.getInstance(BaseApplication.instance)
        // The cached bitmap is written to an "sx" folder under the external storage root, named
        // with the current millisecond count followed by ".png".
        cosFileManager.saveBitmapToLocal(
            mDataBind.ivAppQrcode.drawingCache,
            Environment.getExternalStorageDirectory().toString() + "/sx/",
            System.currentTimeMillis().toString() + ".png",
            null,
            true,
            fileLoadListener)
        // This toast is shown as soon as the save call returns, apart from the toast shown later
        // in saveLocalFinish.
        ToastUtils.showWidgetToast(this, 32)
    }


    /**
     * doInBackground decodes the bitmap off the main thread. onPostExecute then shows errorTip for
     * a null or empty result, opens a URL result in a browser, and shows a fixed message for any
     * other text.
     */
    private fun decode(mBitmap: Bitmap?, errorTip: String) {
        object : AsyncTask<Void?, Void?, String?>() {
            override fun onPostExecute(result: String?) {
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showTextToast(this@AppDownloadActivity,errorTip)
                } else {
                    if (UrlUtil.isUrl(result)) {
                        openBrowser(this@AppDownloadActivity, result!!)
                    }else{
                        ToastUtils.showTextToast(this@AppDownloadActivity,"识别内容有误")
                    }
                }
            }

            override fun doInBackground(vararg params: Void?): String? = QRCodeDecoder.syncDecodeQRCode(mBitmap)
        }.execute()
    }

    /**
     * Builds a VIEW intent for the parsed URL and starts it inside a chooser only when some
     * activity can resolve it. A null context throws at the !! on packageManager.
     */
    fun openBrowser(context: Context?, url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        if (intent.resolveActivity(context?.packageManager!!) != null) {
            context!!.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        }
    }

    /**
     * These overrides do nothing, as this screen makes no view-model requests in the code shown.
     */
    override fun onLoadRetry() {
    }

    override fun onRequestSuccess() {
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
    }
}
