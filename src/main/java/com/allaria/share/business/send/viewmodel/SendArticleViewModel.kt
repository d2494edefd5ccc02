/*
 * Hosts a WebView article editor and connects it to native code. loadWebInfo configures the
 * WebView and registers WebOperation under the name "yizhi", so the page can open the image
 * picker, report the submit result or close the screen. Request code 8 picks a list image, cropped
 * to 345:232, and 24 picks an in-text image. uploadPic takes the chosen path with that code,
 * uploads it, and sends the returned URL to the page's matching script function. loadWebInfo must
 * run first, since it sets the activity that picking and closing use.
 */
package com.allaria.share.business.send.viewmodel

import android.app.Activity
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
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
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.GlideEngine
import com.allaria.share.R

class SendArticleViewModel: BaseViewModel() {
    /**
     * Set by loadWebInfo and read by addPic and closeArticle, so it is null until the page is
     * loaded.
     */
    var activity: Activity? = null
    /**
     * Uses postValue because the page calls JavaScript interface methods off the main thread.
     */
    val sendResult = MutableLiveData<Int>() //提交发布结果

    /**
     * The picker result returns to the activity under the same requestCode, which decides both
     * cropping here and the script function in uploadPic.
     */
    fun addPic(requestCode: Int){
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .theme(R.style.share_pictureStyle)
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
            .isOriginalImageControl(false) // 是否显示原图控制按钮，如果设置为true，用户可以自由选择是否使用原图
            .isEnableCrop(requestCode == 8) // 只有列表图片需要裁剪
            .withAspectRatio(345,232)
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .forResult(requestCode)
    }
    /*注入js方法*/
    fun loadWebInfo(activity: Activity,webView:WebView,url:String){
        this.activity = activity
        val webSettings = webView.settings
        //支持js脚本
        webSettings.javaScriptEnabled = true
        //允许JS调用window open
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.domStorageEnabled = true //开启DOM存储
        webSettings.blockNetworkImage = false //解决图片不显示
        webSettings.allowFileAccess = true //启动file协议
        webSettings.setAppCacheEnabled(false)//关闭缓存
        // Page scripts reach WebOperation's annotated methods as window.yizhi.
        webView.addJavascriptInterface(WebOperation(), "yizhi")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.safeBrowsingEnabled = false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView.webChromeClient = WebChromeClient()
        webView.loadUrl(url)
    }

    /*
 * 将图片上传到腾讯云,获取到图片地址
 * requestCode : 上传图片的方式 列表图片和当文中的图片
 * */
    fun uploadPic(webView: WebView, pic:String,requestCode:Int){
        // The extension is the text after the last dot, so "a/b.jpg" gives "jpg". A path with no
        // dot keeps "png".
        val splits = pic.split(".")
        var picType = "png"
        if(splits.size >1){
            picType = splits[splits.size -1]
        }
        val transferManager = BaseApplication.transferManager
        // 上传对象
        val cosxmlTask = transferManager.upload("transportation-YOUR_APPID",
            "${System.currentTimeMillis()}.$picType", pic, System.currentTimeMillis().toString());
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The cast assumes the transfer manager's upload result type. accessUrl is the
                // uploaded object's address.
                val imageUrl = (result as COSXMLUploadTask.COSXMLUploadTaskResult).accessUrl
                var jsfun = ""
                // Code 8 calls showPicPath and 24 calls showTextPicPath, matching the codes addPic
                // was given.
                when(requestCode){
                    8 -> {//列表图片
                        jsfun = "javascript:showPicPath('${imageUrl}')"
                    }
                    24 -> {//文章图片
                        jsfun = "javascript:showTextPicPath('${imageUrl}')"
                    }
                }
                // WebView calls must run on its own thread, while this listener may not, so the
                // script is posted to the view.
                webView.post(Runnable {
                    webView.evaluateJavascript(jsfun) { value -> }
                })

            }
            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                // The toast is posted to the WebView's thread as well.
                webView.post { toast("图片上传失败,重新选择") }
            }
        })
    }
    /**
     * It is inner so its methods can reach this view model's sendResult, addPic and activity.
     */
    private inner class WebOperation {
        /*提交文章*/
        @JavascriptInterface
        fun result(result:Int){
            sendResult.postValue(result)
        }
        /*选择列表图片*/
        @JavascriptInterface
        fun getPicPath(data:Int){
            // Only 0 opens the list image picker. Other values do nothing.
            if(data == 0){//选择列表图片
                addPic(8)
            }

        }
        /*选择文中图片*/
        @JavascriptInterface
        fun textPicPath(data:Int){
            // The argument is ignored, so any call opens the in-text picker without cropping.
            addPic(24)
        }

        /*返回上一页*/
        @JavascriptInterface
        fun closeArticle(){
            activity?.finish()
        }
    }
}
