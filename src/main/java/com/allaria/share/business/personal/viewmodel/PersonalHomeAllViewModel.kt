/*
 * Exposes one author's paged share list and delete and like actions to observers through LiveData
 * fields. Each method wraps one ShareRespon call in rxHttpRequest and posts the awaited response
 * to its field. getDataList keeps a page cursor across calls.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.ShareBean
import com.allaria.share.http.ShareRespon

class PersonalHomeAllViewModel : BaseViewModel() {

    /**
     * Next page to fetch, advanced only after a page has been awaited and posted.
     */
    var pageIndex = 1

    /**
     * 分享广场列表数据
     */
    var allData = MutableLiveData<ApiPagerResponse<ShareBean>>()

    /**
     * 删除帖子数据
     */
    var delTrendData = MutableLiveData<ApiResponse<String>>()

    /**
     * 点赞数据
     */
    var likeData = MutableLiveData<ApiResponse<String>>()

    /**
     * 删除文章数据
     */
    var delArticleData = MutableLiveData<ApiResponse<String>>()

    /**
     * 删除问答数据
     */
    var delQAData = MutableLiveData<ApiResponse<String>>()

    /**
     * 删除课程数据
     */
    var delCourseData = MutableLiveData<ApiResponse<String>>()

    /**
     * 加载分享广场数据
     * 公用：参数loadingXml
     */
    fun getDataList(
            authorId: String,
            isRefresh: Boolean = false,
            loadingXml: Boolean = false
    ) {
        // Example: a refresh fetches page 1 and leaves pageIndex at 2, so the next plain call
        // fetches page 2; if await throws, the increment is skipped and that page is requested
        // again on the next call.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                allData.value = ShareRespon.getUserAllList(authorId, pageIndex).await()
                pageIndex++
            }
            // 2: 页面内 XML 加载，0: 无加载提示
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/fontpage/allData"
            isRefreshRequest = isRefresh
        }
    }

    fun delTrend(trendId: String) {
        rxHttpRequest {
            onRequest = { delTrendData.value = ShareRespon.delTrend(trendId).await() }
            requestCode = "/share/del"
        }
    }

    fun likeTrend(articleId: String) {
        rxHttpRequest {
            // likeTrend and likeArticle both post to likeData and differ only in the second
            // argument to like, so an observer cannot tell which call produced a response.
            onRequest = { likeData.value = ShareRespon.like(articleId, 2).await() }
            requestCode = "/share/likes"
        }
    }

    fun likeArticle(articleId: String) {
        rxHttpRequest {
            onRequest = { likeData.value = ShareRespon.like(articleId, 1).await() }
            requestCode = "/share/likes"
        }
    }

    fun delArticle(articleId:String){
        rxHttpRequest {
            onRequest = { delArticleData.value = ShareRespon.delArticle(articleId).await() }
            // Only delArticle sets loadingType among these actions; the others keep
            // rxHttpRequest's default.
            loadingType = 1
            requestCode = "/article/del"
        }
    }

    /**
     * Shares requestCode "/share/del" with delTrend but posts to delQAData.
     */
    fun delQA(trendId:String,questionUserId:String){
        rxHttpRequest {
            onRequest = { delQAData.value = ShareRespon.delQa(trendId,questionUserId).await() }
            requestCode = "/share/del"
        }
    }

    fun delCourse(courseIds:Array<String>){
        rxHttpRequest {
            onRequest = { delCourseData.value = ShareRespon.delCourse(courseIds).await() }
            requestCode = "/doctorlesson/delDoctorLesson"
        }
    }
}
