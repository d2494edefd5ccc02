/*
 * Shows the user's profile card with a QR code that encodes a share link, and lets the user save
 * that code to the gallery. The user arrives as a serialized extra. initView fills in the avatar,
 * name and hospital text and starts QR generation. A later user-detail load, started through
 * onLoadRetry and the view model, builds the code again from the fresh data. Encoding runs on an
 * AsyncTask, and its result is kept in mBitmap, the only state shared with ClickProxy.savebit.
 */
package com.allaria.transplant.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.kongzue.dialog.v3.TipDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.FileUtils
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.request.QrcodeUser
import com.allaria.transplant.databinding.ActivityMyQrcodeBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

class MyQrcodeActivity : BaseDbActivity<UserViewModel, ActivityMyQrcodeBinding>() {
    /**
     * Latest generated QR image. It is null until an encode finishes, and null again after a
     * failed one; in both cases savebit saves nothing.
     */
    private var mBitmap: Bitmap? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的二维码") { finish() }

        mDataBind.click = ClickProxy()

        val user = intent.extras?.getSerializable("object") as UserInfo
        mDataBind.ivMyQrcode.setImageBitmap(mBitmap)
        //生成二维码
        user?.apply {
            val qrcodeUser = QrcodeUser(id, user_type)
            val userJsonString = GsonConvertUtil.getInstance()?.beanConvertJson(qrcodeUser)
            // The link carries the user's id as ask_user, and the JSON of QrcodeUser(id,
            // user_type) is appended as-is after the last '&'.
            val sharePath = "https://share.example/WEB/dr_share_index.html?user_id=1&user_type=2&ask_user=${user.id}&ask_user_type=1&patient_id=1&${userJsonString}"
            // The code is only generated when the JSON conversion returned a value.
            userJsonString?.apply {
                createEnglishQRCode(sharePath)
            }
            val options = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
            user.icon?.apply{
                if(isNotEmpty()){
                    Glide.with(this@MyQrcodeActivity)
                            .load(user.icon)
                            .apply(options)
                            .into(mDataBind.ivUserAvatar)
                }
            }
            // An empty hospital gives a single space. Otherwise the hospital and office are joined
            // by two spaces, so "A" and "B" give "A  B", and a missing office leaves "A  ".
            mDataBind.tvUserHospital.text = if (user.hospital.isNullOrEmpty()) " " else "${user.hospital}  ${if(user.officed.isNullOrEmpty()) "" else user.officed}"
            mDataBind.tvUserName.text = user.real_name
        }
    }

    /**
     * Each emission of detailData rebuilds the link from that user and encodes a new code, which
     * replaces both the image and mBitmap when it finishes.
     */
    override fun onRequestSuccess() {
        //用户信息
        mViewModel.detailData.observe(this, Observer { user ->
            val userJsonString = GsonConvertUtil.getInstance()?.beanConvertJson(QrcodeUser(user.id, user.user_type))
            val sharePath = "https://share.example/WEB/dr_share_index.html?user_id=1&user_type=2&ask_user=${user.id}&ask_user_type=1&patient_id=1&${userJsonString}"
            createEnglishQRCode(sharePath)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the "user/edit" request show an error dialog; other request codes are
        // ignored.
        when(loadStatus.requestCode){
            "user/edit" -> TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
        }
    }

    override fun onLoadRetry() {
        // User info is fetched only when a user id is available, and the result arrives through
        // detailData.
        UserController.getInstance()?.user_id()?.apply {
            mViewModel.getUserInfo(this)
        }
    }

    inner class ClickProxy{
        /** 保存二维码图片 */
        fun savebit(){
            mBitmap?.apply {
                FileUtils.saveImageToGallery(this@MyQrcodeActivity, this)
            }
        }
    }

    private fun createEnglishQRCode(msg: String) {
        val syncTask = @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, Bitmap?>(){
            override fun doInBackground(vararg params: Void?): Bitmap? {
                // Runs off the main thread and encodes msg into a 254dp square, black on white,
                // with the logo bitmap passed to the encoder.
                return QRCodeEncoder.syncEncodeQRCode(msg, BGAQRCodeUtil.dp2px(this@MyQrcodeActivity, 254f),
                        Color.BLACK, Color.WHITE, BitmapFactory.decodeResource(resources, R.mipmap.yzys_logo))
            }

            // Runs on the main thread, so updating the binding here is allowed. A null result
            // clears mBitmap and shows a failure toast instead.
            override fun onPostExecute(result: Bitmap?) {
                mBitmap = result
                if (result != null) {
                    mDataBind.ivMyQrcode.setImageBitmap(result)

                } else {
                    "生成二维码失败".showToast()
                }
            }
        }
        syncTask.execute()
    }
}
