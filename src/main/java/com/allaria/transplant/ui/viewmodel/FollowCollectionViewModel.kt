/*
 * Loads four paged lists for the current user (bought lessons, followed users, collected articles,
 * collected courses) through UserRepository and publishes each page to its own LiveData for
 * observers. Every loader follows the same path: optionally reset the page, run the request inside
 * rxHttpRequest, store the awaited page, then advance the counter. All four loaders share the
 * single pageIndex field.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CourseBean
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.FollowFriendsInfo

class FollowCollectionViewModel : BaseViewModel() {
    var listData = MutableLiveData<ApiPagerResponse<CourseBean>>()
    var followListData = MutableLiveData<ApiPagerResponse<FollowFriendsInfo>>()
    var articleListData = MutableLiveData<ApiPagerResponse<ArticleBean>>()
    var courseListData = MutableLiveData<ApiPagerResponse<CourseBean>>()
    /**
     * Next page to request, shared by all four loaders, so a refresh or page load on one list
     * moves the position used by the others.
     */
    private var pageIndex = 1


    /**
     *获取我的课程
     */
    fun getList(isRefresh: Boolean, loadingXml: Boolean = false) {
        // A refresh restarts at page 1; otherwise the call continues from the page left by the
        // last successful load.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest(this) {
            onRequest = {
                listData.value = UserRepository.getBoughtLesson(pageIndex).await()
                pageIndex++
            }
            // loadingXml true selects loading type 2, otherwise 0.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "doctorlesson/getBoughtLesson"
            refreshRequest = isRefresh
        }
    }

    /**
     * 获取我关注的用户
     */
    fun getFollowFriendsList(isRefresh: Boolean, loadingXml: Boolean = false) {
        // Same reset rule as getList, on the shared counter.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest(this) {
            onRequest = {
                followListData.value = UserRepository.getMyFollow(pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "fontpage/myFollow"
            refreshRequest = isRefresh
        }
    }

    /**
     *获取我的收藏
     */
    fun getFollowArticleList(isRefresh: Boolean, loadingXml: Boolean = false) {
        // Resets the shared counter used by every list.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest(this) {
            onRequest = {
                articleListData.value = UserRepository.getMyArticle(pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "article/myCollcetion"
            refreshRequest = isRefresh
        }
    }

    /**
     * 获取我收藏的课程
     */
    fun getFollowCourseList(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest(this) {
            // A successful load replaces courseListData with just that page, not an accumulated
            // list.
            onRequest = {
                courseListData.value = UserRepository.getMyCourse(pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "doctorlesson/getCollLesson"
            refreshRequest = isRefresh
        }
    }


}
