/*
 * Picks images from the gallery, uploads each one through the application's transfer manager, and
 * posts a trend with the text and the collected image URLs. uploadAndSend resets the shared
 * counters, then either posts at once when no pictures are given or starts one upload per picture.
 * Each upload callback, success or failure, bumps uploadCount, whose observer posts the trend when
 * the count reaches uploadTotal. The server response lands in sendData.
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
import com.allaria.share.http.ShareRespon
import kotlin.properties.Delegates

class SendTrendViewModel : BaseViewModel() {

    val sendData = MutableLiveData<ApiResponse<String>>()

    internal var uploadTotal = 0

    /**
     * Filled only by successful upload callbacks, so it may hold fewer entries than uploadTotal.
     */
    internal val uploadPicUrls = mutableListOf<String>()

    internal var content: String = ""

    // Once every picture has finished (successfully or not), the trend is posted
    private var uploadCount: Int by Delegates.observable(0) { _, _, newValue ->
        if (newValue == uploadTotal && uploadTotal > 0) {
            addTrend(content, uploadPicUrls.toTypedArray())
        }
    }


    fun addPicture(activity: Activity, maxSelect: Int) {
        // The chosen images come back to the activity's result callback under request code 188,
        // which the caller must handle.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.MULTIPLE)
            .theme(R.style.share_pictureStyle)
            .maxSelectNum(maxSelect)
            .imageSpanCount(3)
            .isCamera(true)
            .isZoomAnim(true)
            .enableCrop(false)
            .isZoomAnim(false)
            .withAspectRatio(1, 1)
            .freeStyleCropEnabled(false)
            .imageEngine(
                GlideEngine.createGlideEngine()
            )
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(188)
    }

    fun uploadAndSend(pictures: MutableList<String>, content: String) {
        uploadPicUrls.clear()
        // uploadTotal is set before uploadCount is reset so the observer compares against the new
        // total; the reset to 0 never posts because a total of zero is excluded.
        uploadTotal = pictures.size
        uploadCount = 0
        this.content = content
        // With no pictures the observer can never fire, so the trend is posted here directly
        // without image URLs.
        if (pictures.size == 0) {
            addTrend(content)
        } else {
            for (pic in pictures) {
                uploadPic(pic)
            }
        }
    }

    private fun uploadPic(pic: String) {
        // The extension is the text after the last dot, e.g. "dir/a.jpg" gives "jpg"; a path with
        // no dot falls back to "png".
        val list = pic.split(".")
        val t = if (list.size > 1) {
            val list2 = pic.split(".")
            list2[list.size - 1]
        } else
            "png"

        BaseApplication.transferManager.upload(
            "transportation-YOUR_APP_ID",
            System.currentTimeMillis().toString() + "." + t,
            pic,
            System.currentTimeMillis().toString()
        ).setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The cast relies on upload results being COSXMLUploadTaskResult, which carries
                // the access URL.
                val result1 = result as COSXMLUploadTask.COSXMLUploadTaskResult
                uploadPicUrls.add(result1.accessUrl)
                uploadCount += 1
            }

            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // A failure still advances the count so the post goes ahead, just without that
                // picture.
                uploadCount += 1
            }
        })
    }

    internal fun addTrend(content: String, pictures: Array<String> = arrayOf()) {
        rxHttpRequest {
            onRequest = {
                sendData.value = ShareRespon.addTrend(content, pictures).await()
            }

            loadingType = 1
            requestCode = "/share/add"
        }
    }

}
