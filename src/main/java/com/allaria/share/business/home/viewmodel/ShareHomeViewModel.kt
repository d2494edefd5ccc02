/*
 * Holds the share home screen's state: a page counter and a LiveData for each paged list
 * (recommend, follow, course, Q&A), plus LiveData results for forwarding, likes, following users
 * and live room lists. Each public method wraps one ShareRespon call in rxHttpRequest, awaits it
 * inside onRequest and stores the response in its LiveData for observers. The paged loaders share
 * one pattern. A refresh resets the counter to 1 before the request, and the counter advances only
 * after a page has been stored. Two overlapping calls for the same list would both read the same
 * page number.
 */
package com.allaria.share.business.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.CourseBean
import com.allaria.share.bean.LiveInfo
import com.allaria.share.bean.QABean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.ShareLiveInfo
import com.allaria.share.common.USER_ID
import com.allaria.share.http.ShareRespon

class ShareHomeViewModel : BaseViewModel() {

    /**推荐页面索引*/
    private var recommendPageIndex = 1

    /**关注页面索引*/
    private var followPageIndex = 1
    /** 课程页*/
    private var coursePageIndex = 1

    /**
     * Next page to request for the Q&A list. It starts at 1 like the other counters.
     */
    private var qaPageIndex = 1

    /**推荐内容*/
    var recommendData = MutableLiveData<ApiPagerResponse<ShareBean>>()
    /**关注内容*/
    var followData = MutableLiveData<ApiPagerResponse<ShareBean>>()
    /**课程内容*/
    var coursedData = MutableLiveData<ApiPagerResponse<CourseBean>>()
    /** qa列表*/
    var qaData = MutableLiveData<ApiPagerResponse<QABean>>()

    /**文章转发*/
    var articleForwardData = MutableLiveData<ApiResponse<String>>()
    /** 点赞*/
    var articleLikeData = MutableLiveData<ApiResponse<String>>()

    /**家园转发点赞*/
    var forwardLikeData = MutableLiveData<ApiResponse<String>>()

    /**
     * Result of liking a trend, kept apart from the article and forward like results.
     */
    var trendLikeData = MutableLiveData<ApiResponse<String>>()
    /**关注用户*/
    var followUserData = MutableLiveData<ApiResponse<String>>()
    /**目前房间列表*/
    var listData = MutableLiveData<ShareLiveInfo>()

    /**设置房间状态*/
    var mindData = MutableLiveData<Any>()

    /**房间列表更多*/
    var listMoreData = MutableLiveData<List<LiveInfo>>()


    /*获取推荐页内容*/
    fun getRecommendDatas(isRefresh: Boolean, loadingXml:Boolean = false) {
        // A refresh restarts at page 1, and a load-more keeps the current counter. For example,
        // after pages 1 and 2 the counter is 3, and a refresh sends page 1 again.
        if (isRefresh) {
            recommendPageIndex = 1
        }
        rxHttpRequest {
            // The counter is incremented only after await returns. If the request throws, the
            // increment is skipped and the next call asks for the same page again.
            onRequest = {
                recommendData.value=ShareRespon.getHomeRecommend(recommendPageIndex).await()
                recommendPageIndex ++
            }
            // The loading style is chosen only by the loadingXml flag, with 0 when it is false.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/fontpage/recommend"
            // Tells rxHttpRequest whether this call is a refresh or a load-more.
            refreshRequest = isRefresh
        }
    }

    /**获取关注内容*/
    fun getFollowDatas(isRefresh: Boolean, loadingXml:Boolean =false) {
        if (isRefresh) {
            followPageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                followData.value = ShareRespon.getHomeFollow(followPageIndex).await()
                followPageIndex ++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/fontpage/recommend"
            refreshRequest = isRefresh
        }
    }

    /**
     * Course pages follow the same reset-then-advance counter pattern as the recommend list.
     */
    fun getCourseData(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            coursePageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                coursedData.value = ShareRespon.getHomeCourse(coursePageIndex).await()
                coursePageIndex ++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/doctorlesson/getDoctorLessons"
            refreshRequest = isRefresh
        }
    }

    /**
     * Q&A pages follow the same counter pattern, reset by a refresh and advanced after each stored
     * page.
     */
    fun getQAData(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            qaPageIndex = 1
        }
        rxHttpRequest {
            // The request always passes USER_ID and a fixed 0 alongside the page number.
            onRequest = {
                qaData.value = ShareRespon.getQaList(USER_ID, 0, qaPageIndex).await()
                qaPageIndex ++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/userquestion/list"
            refreshRequest = isRefresh
        }
    }

    fun forwardArticle(articleId:String,type:String){
        rxHttpRequest {
            onRequest={
                articleForwardData.value= ShareRespon.forwardArticle(articleId,type).await()
            }
            requestCode = "/article/forward"
        }
    }

    /**
     * Sends the same like request as likeForward, with type 1. Only the LiveData that receives the
     * result differs, and here it is set with postValue.
     */
    fun likeArticle(articleId:String){
        rxHttpRequest {
            onRequest={
                articleLikeData.postValue(ShareRespon.like(articleId,1).await())
            }
            requestCode = "/share/likesarticle"
        }
    }

    /**
     * Identical request to likeArticle, so observers tell the two apart only by which LiveData
     * fires.
     */
    fun likeForward(articleId: String){
        rxHttpRequest {
            onRequest={
                forwardLikeData.postValue(ShareRespon.like(articleId,1).await())
            }
            requestCode = "/share/likesarticle"
        }
    }

    /**
     * Trends are liked with type 2, where articles and forwards use 1.
     */
    fun likeTrend(trendId:String){
        rxHttpRequest {
            onRequest={
                trendLikeData.value = ShareRespon.like(trendId,2).await()
            }
            requestCode = "/share/likestrend"
        }
    }

    fun followUser(followId:String){
        rxHttpRequest {
            onRequest={
                followUserData.value = ShareRespon.followUser(followId).await()
            }
            requestCode = "/article/follow"
        }
    }

    /**
     * Has no page counter and always requests the same type. isRefresh is only passed on to
     * rxHttpRequest as refreshRequest.
     */
    fun getRoomList(type: Int,isRefresh: Boolean, loadingXml: Boolean = false){
        rxHttpRequest {
            onRequest={
                listData.value = ShareRespon.getRooms(type).await()
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "room/getRooms"
            refreshRequest = isRefresh
        }
    }

    /**
     * Uses a fixed loading type of 0 and sets no refresh flag.
     */
    fun setRoomMind(roomId: String,status: String){
        rxHttpRequest {
            onRequest={
                mindData.value = ShareRespon.setRoomMind(roomId,status).await()
            }
            loadingType = 0
            requestCode = "room/setRoomMind"
        }
    }

    /**
     * Like getRoomList, it keeps no paging state, so repeated calls request the same type again.
     */
    fun getMoreRoomList(type: Int, isRefresh: Boolean,loadingXml: Boolean=false) {
        rxHttpRequest {
            onRequest = {
                listMoreData.value = ShareRespon.getMoreRooms(type).await()
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "room/getRoomBy"
            refreshRequest = isRefresh
        }
    }
}
