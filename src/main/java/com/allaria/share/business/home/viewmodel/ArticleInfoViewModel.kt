/*
 * Backs an article detail screen. Each public request method runs one ShareRespon call inside
 * rxHttpRequest, tags it with a requestCode, and publishes the awaited result into its own
 * LiveData for the screen to observe. The article body is shown in a WebView prepared by
 * loadWebInfo, which stores the Activity and registers WebOperation as a JavaScript bridge. Page
 * script calls the bridge to open a consultant screen, a personal home page or a picture browser,
 * or to report a status through sendResult. Native code answers the page through
 * onBuyHealthConsultantSucces.
 */
package com.allaria.share.business.home.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.valroza.doctorv3.activity.PicBrowserActivity
import com.valroza.doctorv3.cos.BaseFileUploadBean
import com.valroza.utils.GsonConvertUtil
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CommentBean
import com.allaria.share.bean.DashangBean
import com.allaria.share.bean.HealthFeeInfo
import com.allaria.share.bean.LikeNumBean
import com.allaria.share.bean.PicJsBean
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.common.USER_ID
import com.allaria.share.http.ShareRespon

class ArticleInfoViewModel : BaseViewModel() {
    /**
     * The next comment page to request. It starts at 1 and advances by one after each page is
     * posted. For example, a refresh requests page 1 and leaves this at 2, so the following
     * load-more asks for page 2.
     */
    var pageIndex = 1
    /**
     * Holds the status that page script hands to the bridge's result method.
     */
    val sendResult = MutableLiveData<Int>()
    var commentListData = MutableLiveData<ApiPagerResponse<CommentBean>>()
    var addCommentData = MutableLiveData<String>()
    var auditData = MutableLiveData<String?>()
    var deleteCommentData = MutableLiveData<ApiResponse<String>>()
    var forwardData = MutableLiveData<ApiResponse<String>>()
    var likeData = MutableLiveData<ApiResponse<String>>()
    var collectData = MutableLiveData<ApiResponse<String>>()
    var likesNumData = MutableLiveData<LikeNumBean>()
    var articleDetailData = MutableLiveData<ArticleBean>()
    var dashangListData = MutableLiveData<ApiPagerResponse<DashangBean>>()
    var chargeData = MutableLiveData<HealthFeeInfo>()
    var rewardData = MutableLiveData<Any?>()
    var addHealthMoneyResult = MutableLiveData<Any?>()
    var addPayData = MutableLiveData<Any?>()
    /**
     * Kept so the bridge can start the consultant screen. It is set only by loadWebInfo and stays
     * null until then.
     */
    var activity: Activity? = null

    fun getCommentsDatas(articleId: String, isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            // If await throws, pageIndex++ is never reached, so the same page is requested again
            // on the next load. postValue queues the update rather than setting it directly.
            onRequest = {
                commentListData.postValue(ShareRespon.getArticleCommentList(articleId, pageIndex).await())
                pageIndex++
            }
            requestCode = "/article/commentList"
            refreshRequest = isRefresh
        }
    }

    fun commentArticle(articleId: String, content: String) {
        rxHttpRequest {
            onRequest = {
                addCommentData.value = ShareRespon.commentArticle(articleId, content).await()
            }
            requestCode = "/article/comment"
        }
    }

    fun getArticleDetail(articleId: String) {
        rxHttpRequest {
            onRequest = {
                articleDetailData.value = ShareRespon.getArticleDetail(articleId).await()
            }
            requestCode = "/article/articleDetail"
        }
    }

    fun forwardArticle(articleId: String, type: String) {
        rxHttpRequest {
            onRequest = {
                forwardData.value = ShareRespon.forwardArticle(articleId, type).await()
            }
            requestCode = "/article/forward"
        }
    }

    fun collectArticle(articleId: String) {
        rxHttpRequest {
            onRequest = {
                collectData.value = ShareRespon.collect(articleId, 1).await()
            }
            requestCode = "/article/collection"
        }
    }

    fun likeArticle(articleId: String) {
        rxHttpRequest {
            onRequest = {
                likeData.value = ShareRespon.like(articleId, 1).await()
            }
            requestCode = "/share/likes"
        }
    }

    fun getDashang() {
        rxHttpRequest {
            onRequest = {
                dashangListData.value = ShareRespon.getDashang().await()
            }
            requestCode = "/baseReward/list"
        }
    }

    /**
     * 获取该文章点赞评论转发等数量
     */
    fun getArticleLikeNums(articleId: String) {
        rxHttpRequest {
            onRequest = {
                likesNumData.value = ShareRespon.getLikesCount(articleId).await()
            }
            requestCode = "/share/likesCount"
        }
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    fun loadWebInfo(activity: Activity, webView: WebView, url: String) {
        // loadWebInfo must run before page script calls buyHealthConsultant, which reads this
        // field.
        this.activity = activity
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setAppCacheEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.blockNetworkImage = false
        settings.allowFileAccess = true // 可以读取文件
        settings.setAppCacheEnabled(true)//可以走缓存
        // Page script can then call WebOperation's @JavascriptInterface methods through the object
        // name yizhi. Methods without that annotation stay hidden from the page.
        webView.addJavascriptInterface(WebOperation(), "yizhi")
        // These setters exist only from the API levels checked, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.safeBrowsingEnabled = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.webChromeClient = WebChromeClient()
        // USER_ID is appended with no separator, so the caller's url must already end where the id
        // belongs.
        webView.loadUrl(url + USER_ID)
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread, which is why
     * result uses postValue.
     */
    private inner class WebOperation {
        @JavascriptInterface
        fun buyHealthConsultant(doctorId: String) {
            if (!TextUtils.isEmpty(doctorId)) {
                val intent = Intent("activty.consultant.consultantDoctorActivity")
                intent.putExtra("advisory_id", doctorId)
                // The consultant screen is opened by intent action alone. If no Activity was
                // stored, the intent is dropped and nothing happens.
                activity?.startActivity(intent) ?: return
            } else {
                toast("\u533b\u751fID\u4e3a\u7a7a")
            }
        }

        @JavascriptInterface
        fun result(status: Int) {
            sendResult.postValue(status)
        }

        @JavascriptInterface
        fun imgIconClick(userId: String) {
            if (!TextUtils.isEmpty(userId)) {
                // Navigation happens only once articleDetailData holds an article, because its
                // user_type is passed along. Before getArticleDetail completes, the call returns
                // without effect. It uses the application's current activity, not the stored one.
                PersenalHomeActivity.actionStart(
                    BaseApplication.getInstance().activity,
                    userId,
                    articleDetailData.value?.user_type ?: return
                )
            }
        }

        /**
         * 查看图片
         */
        @JavascriptInterface
        fun pictureInteraction(userId: String) {
            // The string argument is parsed as PicJsBean JSON. A failed parse, a null arr or an
            // empty arr ends the call with nothing opened.
            val picJsBean =
                GsonConvertUtil.getInstance().strConvertObj(PicJsBean::class.java, userId)
            if (picJsBean?.arr == null || picJsBean.arr.isEmpty()) {
                return
            }
            val list = ArrayList<BaseFileUploadBean>()
            // This is the position in arr of the entry equal to picJsBean.index. For example, with
            // arr a, b, c and index b, it is 1; with no match it is -1.
            val index = picJsBean.arr.indexOf(picJsBean.index)
            for (s in picJsBean.arr) {
                val baseFileUploadBean = BaseFileUploadBean()
                baseFileUploadBean.url = s
                baseFileUploadBean.file_type = "1"
                list.add(baseFileUploadBean)
            }
            val intentPic = Intent(
                BaseApplication.getInstance().activity,
                PicBrowserActivity::class.java
            )
            intentPic.putExtra("fromType", 4)
            intentPic.putExtra(
                "PIC_DEFAULT_POSITION",
                index
            )
            // Every URL becomes an upload bean, and the whole list is passed as one JSON string
            // extra.
            intentPic.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list))
            // If the application has no current activity, the browser is not opened.
            BaseApplication.getInstance().activity?.startActivity(intentPic) ?: return
        }

    }

    fun getHealthIndex() {
        rxHttpRequest {
            onRequest = {
                chargeData.value = ShareRespon.getHealthChargeMoney().await()
            }

            loadingType = 0
            requestCode = "order/getUserFee"
        }
    }

    fun toReward(articleId: String, giftId: String) {
        rxHttpRequest {
            onRequest = {
                rewardData.value = ShareRespon.toReward(articleId, giftId).await()
            }

            loadingType = 1
            requestCode = "/order/articleReward"
        }
    }

    fun addHealthMoney(user_id: String, price_id: String) {
        rxHttpRequest {
            onRequest = {
                addHealthMoneyResult.value =
                    ShareRespon.addHealthMoney(user_id, price_id).await()
            }

            loadingType = 1
            requestCode = "/order/addHealth"
        }
    }

    /**
     * 支付订单
     */
    fun payOrder(type: String, order_id: String) {
        rxHttpRequest {
            onRequest = {
                addPayData.value = ShareRespon.payOrder(type, order_id).await()
            }

            loadingType = 1
            requestCode = "/pay/addpay"
        }
    }

    fun onBuyHealthConsultantSucces(webView: WebView, status: Int) {
        // For example, status 1 produces javascript:cbBuyHealthConsultant('1'), passing the status
        // to the page as a quoted string.
        val url = "javascript:cbBuyHealthConsultant('$status')"
        // Posting to the view's queue runs the script on the UI thread, which evaluateJavascript
        // requires. The script's return value is ignored.
        webView.post { webView.evaluateJavascript(url) { s: String? -> } }
    }

    /**
     * 删除评论
     */
    fun deleteComment(comment_id: String?) {
        rxHttpRequest {
            onRequest = {
                deleteCommentData.value = comment_id?.let {
                    ShareRespon.commentArticleDelete(it).await()
                }
            }

            loadingType = 1
            requestCode = "/share/editReply"
        }
    }

    /**
     * 审核文章
     */
    fun auditArticle(article_id: String, audit: String) {
        rxHttpRequest {
            onRequest = {
                auditData.value = ShareRespon.auditArticle(article_id, audit).await()
            }

            loadingType = 1
            requestCode = "article//auditArticle"
        }
    }

}
