/*
 * Collects a doctor's real-name verification form: two ID-card photos, name, ID number, sex,
 * specialty, hospital, department, titles and email. The form is then handed to the view model to
 * check the ID number and name before the next screen opens. A picked card image goes two ways
 * from onActivityResult: recIDCard sends it to the OCR SDK to prefill name, number and sex, and
 * uploadFile pushes it to COS and stores the returned URL on mVerifiedBean. mCardType, set by
 * ClickProxy.front or back before the picker opens, is the shared state that tells both callbacks
 * which side the image belongs to. When the user's status is "2", a previously submitted record is
 * fetched and its observer fills the same fields.
 */
package com.allaria.transplant.ui.activity.login

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valroza.doctorv3.CosFileManager
import com.valroza.doctorv3.activity.CompleteTwoActivity
import com.valroza.doctorv3.activity.EditUserInfoActivity
import com.valroza.doctorv3.widget.AdeptSelectDialog
import com.valroza.utils.DateUtil
import com.valroza.utils.PatternUtil
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.SelectHospitalDialog
import com.valroza.utils.dialog.SelectOfficeDialog
import com.valroza.utils.dialog.SingleSelectDialog
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.core.user.VerifiedBean
import com.allaria.library.common.ext.dismissLoadingExt
import com.allaria.library.common.ext.getDrawableExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.logD
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showLoadingExt
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityVerifiedBinding
import com.allaria.transplant.ui.viewmodel.ListViewModel
import java.io.File

class VerifiedActivity :
    BaseDbActivity<ListViewModel, ActivityVerifiedBinding>() {

    private val REQUEST_CODE_PICK_IMAGE_FRONT = 201
    private val REQUEST_CODE_PICK_IMAGE_BACK = 202
    private val REQUEST_CODE_CAMERA = 102

    /**
     * Built once in initBottomDialog2 and shown from the toolbar menu, so it stays null only until
     * initView has run.
     */
    private var mSheetDialog2: BottomSheetDialog? = null

    /**
     * Read lazily from the "user_info" extra; the cast is to a non-null type, so a missing extra
     * makes the first access throw.
     */
    private val mUserInfo by lazy { intent.getSerializableExtra("user_info") as UserInfo }

    private val mVerifiedData by lazy { VerifiedBean() }

    /**
     * The form's single accumulator. Upload callbacks write the photo URLs, next() copies the text
     * fields into it, and the same object is passed on to CompleteTwoActivity. Every write goes
     * through ?. so the fields are only set while it is non-null.
     */
    var mVerifiedBean:VerifiedBean?=VerifiedBean()
        get() = field
        set(value) {field = value}

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack("") {
            finish()

        }

        mToolbar.setMenuTitle("不想填写？联系客服")
        mToolbar.setMenuTitleColor(this)
        mToolbar.setOnMenuClickListener {
            mSheetDialog2?.show()
        }

        // Binds the inner ClickProxy to the layout so its methods act as the click handlers for
        // the form rows.
        mDataBind.click = ClickProxy()

        mDataBind.itemVerifiedCard.setInputCardStyle()

        // status 为 "2" 时，请求已提交的认证资料并填充
        if (mUserInfo.status == "2") {
            // The fetched record arrives through the verifiedBean observer registered in
            // onRequestSuccess, not here.
            mViewModel.getVerifiedInfo()
        }

        // 性别选择（按身份证）
        mDataBind.itemVerifiedCard.setInputListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sex is derived only once the whole text passes PatternUtil.isIDNumber; partial
                // or empty input leaves the radio group as it is.
                if (!TextUtils.isEmpty(s) && PatternUtil.isIDNumber(s.toString())) {
                    // 有值校验合法性
                    val s1 = DateUtil.gender(s.toString())
                    // A "男" result checks radioButton_xiaoxi; any other result checks
                    // radioButton_xiaoxi1.
                    mDataBind.rg.check(if (s1.equals("男")) R.id.radioButton_xiaoxi else R.id.radioButton_xiaoxi1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // 百度文字识别，获取TOKEN
        initAccessToken()
        initBottomDialog2()
    }

    /**
     * Becomes true only in the success callback of initAccessToken and is never reset.
     */
    private var hasGotToken = false

    /**
     * Returns the token flag and also shows a long toast when no token has been obtained yet.
     */
    private fun checkTokenStatus(): Boolean {
        if (!hasGotToken) {
            Toast.makeText(applicationContext, "token还未成功获取", Toast.LENGTH_LONG).show()
        }
        return hasGotToken
    }

    /**
     * Requests the OCR access token once, at startup. Success only flips hasGotToken; failure
     * prints the stack trace and shows a dialog with the SDK's error message.
     */
    private fun initAccessToken() {
        OCR.getInstance(applicationContext)
            .initAccessToken(object : OnResultListener<AccessToken> {
                override fun onResult(accessToken: AccessToken) {
                    accessToken.accessToken
                    hasGotToken = true
                }

                override fun onError(error: OCRError) {
                    error.printStackTrace()
                    this@VerifiedActivity.showDialogMessage("licence方式获取token失败" + error.message)
                }
            }, applicationContext)
    }

    /**
     * Registers the two observers that react to view-model results; both are bound to this
     * activity's lifecycle, so they stop delivering once it is destroyed.
     */
    override fun onRequestSuccess() {


        /** 请求已提交的资料信息 */
        mViewModel.verifiedBean.observe(this,
            Observer { verifiedBean: VerifiedBean ->
                // 正面
                mDataBind.ivDelFront.visible()
                // Memory and disk caching are both turned off, so each load fetches the URL afresh
                // instead of showing an older image.
                Glide.with(this@VerifiedActivity)
                    .load(verifiedBean.idcard_portrait_url)
                    .placeholder(R.mipmap.login_icon_sfzzm)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.login_icon_sfzbm)
                    .into(mDataBind.ivUploadFront)
                // Keeping the loaded URL on mVerifiedBean lets next() pass its photo checks
                // without a new upload.
                mVerifiedBean?.idcard_portrait_url = verifiedBean.idcard_portrait_url
                // 反面
                mDataBind.ivDelBack.visible()
                Glide.with(this@VerifiedActivity)
                    .load(verifiedBean.idcard_back_url)
                    .placeholder(R.mipmap.login_icon_sfzzm)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.login_icon_sfzbm)
                    .into(mDataBind.ivUploadBack)
                mVerifiedBean?.idcard_back_url = verifiedBean.idcard_back_url
                // 其他
                mDataBind.itemVerifiedName.setRightText(verifiedBean.real_name)
                mDataBind.itemVerifiedCard.setRightText(verifiedBean.id_card)
                // The stored sex string maps the same way as elsewhere: "男" checks
                // radioButton_xiaoxi, anything else checks the other button.
                mDataBind.rg.check(if (verifiedBean.sex.equals("男")) R.id.radioButton_xiaoxi else R.id.radioButton_xiaoxi1)
                mDataBind.itemVerifiedGoodat.setRightText(verifiedBean.synopsis)
                mDataBind.itemVerifiedHosptial.setRightText(verifiedBean.hospital)
                hospitalDialog?.getId(mDataBind.itemVerifiedHosptial.rightTextContent)
                mDataBind.itemVerifiedSubject.setRightText(verifiedBean.officed)
                officeDialog?.getId(mDataBind.itemVerifiedSubject.rightTextContent)
                mDataBind.itemVerifiedPosition.setRightText(verifiedBean.position)
                mDataBind.itemVerifiedStudy.setRightText(verifiedBean.teaching_position)
                mDataBind.itemVerifiedEmail.setRightText(verifiedBean.email)
            } as Observer<VerifiedBean>)


        /** 校验成功后进入下一步 */
        mViewModel.verifiedUser.observe(this, Observer<Any> {

            // Runs after the check started by next() succeeds. The keys "verifed_data" and
            // "user_info" must match exactly what CompleteTwoActivity reads.
            var bundle = Bundle()
            bundle.putSerializable("verifed_data", mVerifiedBean)
            bundle.putSerializable("user_info", mUserInfo)
            toStartActivity(CompleteTwoActivity::class.java, bundle)

        } as Observer<Any>)


    }

    /**
     * Only the two verification request codes surface their error as a toast; failures of other
     * requests are not shown here.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/getVerifyInfo" -> {
                toast(loadStatus.errorMessage)
            }
            "user/realVerify" -> {
                toast(loadStatus.errorMessage)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(true, true)
    }

    /**
     * Inflates the contact sheet once. Each phone row closes the sheet before opening the dialer,
     * so it is not left open behind the dialer.
     */
    private fun initBottomDialog2() {

        val context: Context = this@VerifiedActivity
        mSheetDialog2 = BottomSheetDialog(context, R.style.BottomSheetDialog)
        var inflate = LayoutInflater.from(context)
            .inflate(R.layout.pt_dialog_bottom_sheet_phone, null, false)
        mSheetDialog2!!.setContentView(inflate)
        var ivDown = inflate.findViewById<ImageView>(R.id.iv_down)
        var tvPhone1 = inflate.findViewById<TextView>(R.id.tv_phone1)
        var tvPhone2 = inflate.findViewById<TextView>(R.id.tv_phone2)
        tvPhone2.text = "10000000000（微信同电话号）"
        ivDown.setOnClickListener(com.valroza.utils.ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss()
        }))
        tvPhone1.setOnClickListener(com.valroza.utils.ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss()
            // Dashes are stripped from the displayed number, so "12-34" becomes "1234" before it
            // is put into the tel: URI.
            callPhoneWait(tvPhone1.text.toString().replace("-", ""))
        }))
        tvPhone2.setOnClickListener(com.valroza.utils.ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss()
            callPhoneWait("10000000000")
        }))
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is involved.
     */
    fun callPhoneWait(phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = "tel:$phoneNum"
        val uri: Uri = Uri.parse(data)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Opens EditUserInfoActivity with page type 8 and the current specialty text. The edited text
     * comes back in onActivityResult under request code 666 and the "result" extra.
     */
    private fun showAdeptDialog(datas: List<AdeptSelectDialog.AdeptBean>) {
        val intent = Intent(this, EditUserInfoActivity::class.java).apply {
            putExtra("PAGE_TYPE", 8)
            putExtra("fromType", 1)
            putExtra("DATA", mDataBind.itemVerifiedGoodat.rightTextContent)
        }
        startActivityForResult(intent, 666)
    }

    /**
     * Each selection dialog is created on first use and kept, so later openings reuse the same
     * instance.
     */
    private var techDialog: SingleSelectDialog? = null

    private var hospitalDialog: SelectHospitalDialog? = null

    private var titleDialog: SingleSelectDialog? = null

    private var officeDialog: SelectOfficeDialog? = null

    // 职称
    private fun showTitleDialog() {
        // The title, option list and sure-listener are set again on every opening. Choosing an
        // option writes that string into the position row and closes the dialog.
        if (titleDialog == null) {
            titleDialog = SingleSelectDialog(this)
        }
        titleDialog?.show()
        titleDialog?.setTitleContent("选择职称")
        val mlist: MutableList<String> = mutableListOf(
            "主任医师", "副主任医师", "主治医生", "住院医生",
            "护士"
        )
        titleDialog?.setDatas(mlist)
        titleDialog?.setClickSureListener(SingleSelectDialog.ClickListener { i, s ->
            mDataBind.itemVerifiedPosition.setRightText(s)
            titleDialog?.cancel()
        })
    }

    // 学术职称
    private fun showTechDialog() {
        if (techDialog == null) {
            techDialog = SingleSelectDialog(this)
        }
        techDialog?.show()
        techDialog?.setTitleContent("选择学术职称")
        DBManager.getInstance().addressArrData

        // Academic title options; the chosen string goes into the study row in the listener below.
        val mlist: MutableList<String> = mutableListOf(
            "教授", "副教授", "讲师",
            "助教"
        )
        techDialog?.setDatas(mlist)
        techDialog?.setClickSureListener(SingleSelectDialog.ClickListener { i, s ->
            mDataBind.itemVerifiedStudy.setRightText(s)
            techDialog?.cancel()
        })
    }

    // 科室
    private fun showOfficeDialog() {
        // Only the chosen name is written to the row; next() turns that name into officed_id
        // through getId.
        if (officeDialog == null) {
            officeDialog = SelectOfficeDialog(this)
        }

        officeDialog?.show()
        officeDialog?.setClickListener { pid, itemName -> mDataBind.itemVerifiedSubject.setRightText(itemName) }

    }

    private fun showHospitalItem() {
        // As with the office dialog, only the hospital name is shown, and next() resolves
        // hospital_id from it.
        if (hospitalDialog == null) {
            hospitalDialog = SelectHospitalDialog(this)
        }

        hospitalDialog?.show()
        hospitalDialog?.setClickListener { pid, itemName -> mDataBind.itemVerifiedHosptial.setRightText(itemName) }

    }

    /**
     * Click targets bound from the layout. The card methods set mCardType before the picker opens,
     * because the picker result and the upload callback arrive later and read it to know which
     * side they belong to.
     */
    inner class ClickProxy {

        fun front() {

            // 1 marks the front side; the value stays until another card button is tapped.
            mCardType = 1

            uploadImage()
        }

        fun back() {

            // 2 marks the back side.
            mCardType = 2

            uploadImage()
        }

        fun hosptial(){
            showHospitalItem()
        }

        fun subject() {
            showOfficeDialog()
        }

        fun position() {
            showTitleDialog()
        }

        fun tech() {
            showTechDialog()
        }

        fun phone(){

        }

        /**
         * Clearing the URL makes next() stop at the front-photo check until a new image is
         * uploaded.
         */
        fun del_front() {
            mVerifiedBean?.idcard_portrait_url = null
            mDataBind.ivDelFront.gone()
            mDataBind.ivUploadFront.setImageDrawable(getDrawableExt(R.mipmap.login_icon_sfzzm))
        }

        fun del_back() {
            // Same as del_front for the back photo, with the back placeholder restored.
            mVerifiedBean?.idcard_back_url = null
            mDataBind.ivDelBack.gone()
            mDataBind.ivUploadBack.setImageDrawable(getDrawableExt(R.mipmap.login_icon_sfzbm))
        }

        /**
         * Builds the specialty choices from DBManager's goodData and marks those already in the
         * row's text, which is split on "、". Segments not found in goodData are put at the front.
         * Example: text "A、X" with goodData A, B gives [X, A selected, B].
         */
        fun good_at() {
            val list = mutableListOf<AdeptSelectDialog.AdeptBean>().apply {
                DBManager.getInstance().goodData.forEach { this.add(AdeptSelectDialog.AdeptBean(it)) }
            }
            val rightTextContent = mDataBind.itemVerifiedGoodat.rightTextContent
            if (!TextUtils.isEmpty(rightTextContent)) {
                rightTextContent.split("、".toRegex()).forEach { s ->
                    if (!TextUtils.isEmpty(s)) {
                        var isInsert = false
                        // return@search leaves this run block at the first match, so the rest of
                        // the list is not scanned for that segment.
                        run search@{
                            list.forEach {
                                if (it.content == s) {
                                    it.isSelected = true
                                    isInsert = true
                                    return@search
                                }
                            }
                        }
                        if (!isInsert) {
                            list.add(0, AdeptSelectDialog.AdeptBean(s))
                        }
                    }
                }
            }
            this@VerifiedActivity.showAdeptDialog(list)
        }

        /**
         * Copies every field into mVerifiedBean first, then checks them in a fixed order. The
         * first empty field shows its toast and stops, so only one message appears per tap. Email
         * is copied but not checked.
         */
        fun next() {
            mVerifiedBean?.run {
                real_name = mDataBind.itemVerifiedName.rightTextContent
                id_card = mDataBind.itemVerifiedCard.rightTextContent
                sex = if (mDataBind.rg.checkedRadioButtonId == R.id.radioButton_xiaoxi) "男" else "女"
                synopsis = mDataBind.itemVerifiedGoodat.rightTextContent
                hospital = mDataBind.itemVerifiedHosptial.rightTextContent
                // A loaded record fills the names without opening the dialogs, so one is made here
                // to look the id up.
                hospital_id = (hospitalDialog ?: SelectHospitalDialog(this@VerifiedActivity)).getId(mDataBind.itemVerifiedHosptial.rightTextContent)
                officed = mDataBind.itemVerifiedSubject.rightTextContent
                // Same lookup as hospital_id, using a fresh SelectOfficeDialog when none has been
                // opened yet.
                officed_id = (officeDialog ?: SelectOfficeDialog(this@VerifiedActivity)).getId(mDataBind.itemVerifiedSubject.rightTextContent)
                position = mDataBind.itemVerifiedPosition.rightTextContent
                teaching_position = mDataBind.itemVerifiedStudy.rightTextContent
                email = mDataBind.itemVerifiedEmail.rightTextContent
            }
            if (TextUtils.isEmpty(mVerifiedBean?.idcard_portrait_url)) {
                toast("请上传身份证正面照片")
                return
            }
            if (TextUtils.isEmpty(mVerifiedBean?.idcard_back_url)) {
                toast("请上传身份证反面照片")
                return
            }
            if (TextUtils.isEmpty(mVerifiedBean?.real_name)) {
                toast("请填写真实姓名")
                return
            }
            if (TextUtils.isEmpty(mVerifiedBean?.id_card)) {
                toast("请填写身份证号码")
                return
            }

            if (TextUtils.isEmpty(mVerifiedBean?.sex)) {
                toast("请选择您的性别")
                return
            }

            if (TextUtils.isEmpty(mVerifiedBean?.synopsis)) {
                toast("请填写擅长领域")
                return
            }

            if (TextUtils.isEmpty(mVerifiedBean?.hospital)) {
                toast("请选择所属医院")
                return
            }

            if (TextUtils.isEmpty(mVerifiedBean?.officed)) {
                toast("请选择所属科室")
                return
            }

            if (TextUtils.isEmpty(mVerifiedBean?.position)) {
                toast("请选择身份职称")
                return
            }

            if (TextUtils.isEmpty(mVerifiedBean?.teaching_position)) {
                toast("请选择学术职称")
                return
            }
            mVerifiedBean?.run {
                // The position id is looked up in DBManager by the chosen position name, after the
                // checks guarantee that name is not empty.
                mVerifiedBean?.position_id =
                    DBManager.getInstance().getPositionId(mVerifiedBean?.position)
            }

            mVerifiedBean?.let {
                // Both values cannot be null here, because TextUtils.isEmpty treats null as empty
                // and the checks above would already have returned.
                mViewModel.getVerifiedPhone(it.id_card!!, it.real_name!!)
            }
        }
    }

    /**
     * -1 until a card button is tapped; 1 means front and 2 means back, read by onActivityResult
     * and by the upload callback.
     */
    var mCardType = -1


    /**
     * Opens the gallery with the camera option for a single compressed image. The choice returns
     * to onActivityResult under PictureConfig.CHOOSE_REQUEST, where mCardType decides the side.
     */
    private fun uploadImage() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // 只选图片
            .imageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
            .theme(R.style.PictureStyle) // 设置样式主题
            .isMaxSelectEnabledMask(true) // 选择数到了时，是否开启蒙层
            .maxSelectNum(1) // 可选择图片数量
            .imageSpanCount(4) // 每行显示个数
            .imageFormat("image/png")
            .isAndroidQTransform(true)
            .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置屏幕的方向
            .isOriginalImageControl(true) // 是否显示原图控制按钮
            .selectionMode(PictureConfig.SINGLE) // 单选
            .isPreviewImage(true) // 是否可预览图片
            .isCamera(true) // 是否显示拍照按钮
            .isZoomAnim(true) // 图片列表点击缩放效果
            .isCompress(true) // 是否压缩
            .synOrAsy(false) // 异步压缩
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST) // 结果回调onActivityResult code
    }


    /**
     * Sends the picked file to OCR for the given side, "front" or "back". A non-null result
     * overwrites the name, ID number and sex fields, and any exception while reading it is
     * ignored. A failed recognition changes nothing on screen.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        val param = IDCardParams()
        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.detectDirection = true
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长
        param.imageQuality = 20
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
            override fun onResult(result: IDCardResult?) {
                if (result != null) {
                    try {
                        mDataBind.itemVerifiedName.setRightText(result.name.toString())
                        mDataBind.itemVerifiedCard.setRightText(result.idNumber.toString())
                        mDataBind.rg.check(if (result.gender.toString().equals("男")) R.id.radioButton_xiaoxi else R.id.radioButton_xiaoxi1)
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onError(error: OCRError) {
                runOnUiThread {
                }
            }
        })
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled picker or editor leaves the form
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 图片选择
                PictureConfig.CHOOSE_REQUEST -> {
                    // 结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (media in selectList) {
                        Log.i("TAG", "是否压缩:" + media.isCompressed)
                        Log.i("TAG", "压缩:" + media.compressPath)
                        Log.i("TAG", "原图:" + media.path)
                        Log.i("TAG", "绝对路径:" + media.realPath)
                        Log.i("TAG", "是否裁剪:" + media.isCut)
                        Log.i("TAG", "裁剪:" + media.cutPath)
                        Log.i("TAG", "是否开启原图:" + media.isOriginal)
                        Log.i("TAG", "原图路径:" + media.originalPath)
                    }

                    // The first selected image goes to OCR; with maxSelectNum(1) the list holds a
                    // single entry.
                    if(mCardType==1){
                        var encodeToString = selectList.get(0).realPath
                        recIDCard("front",encodeToString)
                    }else if (mCardType==2){
                        var encodeToString = selectList.get(0).realPath
                        recIDCard("back",encodeToString)
                    }


                    // The same image is uploaded whatever mCardType is; uploadFile then uses
                    // mCardType to decide which URL field and view to update.
                    var realPath = selectList.get(0).realPath
                    uploadFile(realPath)

                }

                // Result of the specialty editor opened by showAdeptDialog; its "result" text
                // replaces the specialty row.
                666->{
                    var c=data?.getStringExtra("result")
                    mDataBind.itemVerifiedGoodat.setRightText(c)

                }
            }
        }
    }

    /**
     * Uploads the chosen image through the app's shared transfer manager, under the name
     * CosFileManager.getFileName gives for the path, with a loading dialog shown until it
     * finishes. Callbacks arrive off the UI thread, so every view change is posted with
     * runOnUiThread.
     */
    private fun uploadFile(file: String) {
        this@VerifiedActivity.showLoadingExt("上传中...  ")

        val transferManager = BaseApplication.transferManager

        // 上传对象
        var uploadId: String? = null

        // A null upload id starts a new upload rather than resuming an earlier one.
        val uploadTask: COSXMLUploadTask =
            transferManager.upload("YOUR_BUCKET-APPID", CosFileManager.getFileName(file), file, uploadId)
        uploadTask.setCosXmlProgressListener(CosXmlProgressListener { complete, target ->
        })
        uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                val cosXmlResult: COSXMLUploadTask.COSXMLUploadTaskResult =
                    result as COSXMLUploadTask.COSXMLUploadTaskResult
                logD(cosXmlResult.accessUrl, "CosXmlRequest--->")
                runOnUiThread {
                    this@VerifiedActivity.dismissLoadingExt()
                    // The side is read when the upload finishes, not when it started; the returned
                    // URL is stored on mVerifiedBean and shown through Glide with caching off.
                    if(mCardType==1){
                        mVerifiedBean?.idcard_portrait_url=cosXmlResult.accessUrl
                        mDataBind.ivDelFront.visible()
                        Glide.with(this@VerifiedActivity)
                            .load(cosXmlResult.accessUrl)
                            .placeholder(R.mipmap.login_icon_sfzzm)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.mipmap.login_icon_sfzbm)
                            .into(mDataBind.ivUploadFront)

                    }else if (mCardType==2){
                        mVerifiedBean?.idcard_back_url=cosXmlResult.accessUrl

                        mDataBind.ivDelBack.visible()
                        Glide.with(this@VerifiedActivity)
                            .load(cosXmlResult.accessUrl)
                            .placeholder(R.mipmap.login_icon_sfzzm)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.mipmap.login_icon_sfzbm)
                            .into(mDataBind.ivUploadBack)
                    }
                }
            }

            // On either a client or a service failure the loading dialog is closed and a toast is
            // shown, and no URL is stored.
            override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                runOnUiThread {
                    this@VerifiedActivity.dismissLoadingExt()
                    showToast("UPLOAD SERVER NOT WORKING...")
                }
            }
        })
        uploadTask.setTransferStateListener(object : TransferStateListener {
            override fun onStateChanged(state: TransferState) { // 若开始上传请求，则可以得到分片上传的 UploadId
                // Records the id in the local variable captured by this listener each time the
                // state changes.
                uploadId = uploadTask.getUploadId()
            }
        })

    }
}
