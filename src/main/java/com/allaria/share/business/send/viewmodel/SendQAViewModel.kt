/*
 * Backs a screen that posts a question. It fetches labels, opens a multi-select image picker,
 * uploads the chosen pictures through the application's transfer manager, and then posts the
 * question with the collected picture URLs. uploadAndSend stores the form fields and starts one
 * upload per picture. Each upload callback bumps uploadCount, whose observer calls addQA once the
 * count reaches the total. Results reach the UI through the two LiveData fields.
 */
package com.allaria.share.business.send.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.R
import com.allaria.share.bean.LabelRespon
import com.allaria.share.http.ShareRespon
import kotlin.properties.Delegates

class SendQAViewModel : BaseViewModel() {

    /**
     * Receives the server reply to the question post made by addQA.
     */
    val sendData = MutableLiveData<ApiResponse<String>>()

    var labelsData = MutableLiveData<LabelRespon>()

    /**
     * Access URLs are appended in the order the uploads finish, not in the order of the pictures
     * list.
     */
    private val uploadPicUrls: MutableList<String> = ArrayList()

    /**
     * Number of pictures in the current batch; the uploadCount observer compares the count against
     * it.
     */
    private var uploadTotal = 0

    // Once every picture has finished uploading (success or failure), the question is posted
    private var uploadCount: Int by Delegates.observable(0) { _, _, new ->
        if (new == uploadTotal && uploadTotal > 0) {
            addQA(userName, lables, age, sex, content, uploadPicUrls.toTypedArray())
        }
    }

    /**
     * These form values are kept here so that the uploadCount observer, which runs inside an
     * upload callback, can still post them later.
     */
    private var sex = "1"
    private var age = 0
    private var lables: List<String> = ArrayList()
    private var userName = ""
    private var content = ""

    fun getLabels(type: String) {

        // Sets labelsData from the label list call; requestCode tags the request.
        rxHttpRequest {
            onRequest = {
                labelsData.value = ShareRespon.getLables(type).await()
            }
            requestCode = "/label/list"
        }
    }

    fun addPicture(activity: Activity, max: Int) {
        // The selection comes back to the activity under request code 188, which its result
        // handling must match; max caps how many images can be picked.
        PictureSelector.create(activity) // 应用场景 1、单独导入一张图片 2、单独导入一个视频 3、混合类型的多选导入 4、单选裁剪
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.MULTIPLE)
            .theme(R.style.share_pictureStyle) // 主题样式设置 具体参考 values/styles
            .maxSelectNum(max) // 最大图片选择数量 int
            .imageSpanCount(3) // 每行显示个数
            .isCamera(true) // 是否显示拍照按钮 true or false
            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
            .enableCrop(false)
            .isZoomAnim(false)
            .withAspectRatio(1, 1)
            .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .forResult(188)
    }

    fun uploadAndSend(userName: String,
                      lables: List<String> = ArrayList(),
                      age: Int,
                      sex: String,
                      content: String,
                      pictures: List<String>) {
        uploadPicUrls.clear()
        // uploadTotal is set before uploadCount is reset, so the reset to 0 never triggers a post.
        // With 3 pictures, 0 is not 3; with none, the uploadTotal > 0 guard blocks it.
        uploadTotal = pictures.size
        uploadCount = 0
        this.content = content
        this.userName = userName
        this.lables = lables
        this.age = age
        this.sex = sex
        // With no pictures, nothing will ever bump the counter, so the question is posted right
        // away.
        if (pictures.size == 0)
            addQA(userName, lables, age, this.sex, content)
        else
            pictures.forEachIndexed { _, it ->
                uploadPic(it)
            }
    }

    private fun uploadPic(pic: String) {
        // The suffix is the text after the last dot, so "a/b.jpg" gives "jpg"; a path with no dot
        // falls back to "png".
        val size = pic.split(".")
        var suix = "png"
        if (size.size > 1) {
            suix = pic.split(".")[size.size - 1]
        }
        // The object key is the current millisecond time plus a random UUID and the suffix, so
        // uploads started in the same millisecond still get distinct keys.
        BaseApplication.getTransferManager().upload("transportation-YOUR_APP_ID", "${System.currentTimeMillis()}_${java.util.UUID.randomUUID()}.$suix", pic, "${System.currentTimeMillis()}").setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // Only a successful upload adds a URL to the list.
                val result = result as COSXMLUploadTask.COSXMLUploadTaskResult
                uploadPicUrls.add(result.accessUrl)
                uploadCount++

            }

            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                // Failures still count so that the batch completes; the post then carries fewer
                // URLs than pictures, such as 2 of 3.
                uploadCount++
            }
        })
    }

    private fun addQA(userName: String,
                      lables: List<String>,
                      age: Int,
                      sex: String,
                      content: String,
                      pictures: Array<String> = arrayOf()) {
        // Posts the question. pictures defaults to an empty array when addQA is called without any
        // uploads.
        rxHttpRequest {
            onRequest = {
                sendData.value = ShareRespon.addQA(2, userName, lables.toTypedArray(), age, sex, content, pictures).await()
            }
            loadingType = 1
            requestCode = "/userquestion/add"
        }
    }

}
