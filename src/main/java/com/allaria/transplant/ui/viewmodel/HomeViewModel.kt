/*
 * Backs a home screen on Android. Each public method starts a request through rxHttpRequest,
 * awaits a repository call inside its onRequest block, and assigns the result to a matching
 * MutableLiveData for the UI to observe. Article paging keeps its page number in a private
 * counter, and a refresh resets that counter to 1. Every request sets loadingType to 0 and passes
 * a requestCode string naming the call.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.flyco.tablayout.listener.CustomTabEntity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.transplant.data.repository.ArticleRepository
import com.allaria.transplant.data.repository.HomeRepository
import com.allaria.transplant.data.response.HomeAchievementResponse
import com.allaria.transplant.data.response.HomeBanner
import com.allaria.transplant.data.response.HomeNoticenfo
import com.allaria.transplant.data.response.MsgEntity
import com.allaria.transplant.data.response.MyQADataResponse
import com.allaria.transplant.data.response.NewHomeBean

class HomeViewModel : BaseViewModel() {
    var listData = MutableLiveData<ArrayList<CustomTabEntity>>()
    var newsData = MutableLiveData<NewHomeBean>()
    var bannerData = MutableLiveData<HomeBanner>()
    var userData = MutableLiveData<UserInfo>()
    /**
     * Filled by getUserInfo2, which takes no user id, so it stays separate from userData, which
     * getUserInfo fills for a given user_id.
     */
    var userData2 = MutableLiveData<UserInfo>()
    var achievementResponse = MutableLiveData<HomeAchievementResponse>()
    var qaData = MutableLiveData<MyQADataResponse>()
    var msgListData = MutableLiveData<MsgEntity>()
    var unreadNumData = MutableLiveData<HomeNoticenfo>()
    var searchStatus = MutableLiveData<String>()
    /**
     * Holds the response of the setSearchStatus method and shares its name.
     */
    var setSearchStatus = MutableLiveData<Any>()

    /**
     * Used by getArticleDatas; getHomeQAList keeps its own counter in qaPageIndex.
     */
    private var pageIndex = 1
    private var qaPageIndex = 1
    var articleData = MutableLiveData<ApiPagerResponse<ArticleBean>>()

    fun getArticleDatas(
        status: String,
        authorId: String,
        isRefresh: Boolean = false,
        loadingXml: Boolean = false
    ) {
        // The reset happens before the request starts, so a refresh always asks for page 1.
        if (isRefresh) pageIndex = 1
        rxHttpRequest<ApiPagerResponse<ArticleBean>> {
            // pageIndex grows only after await returns. If await throws, the same page is asked
            // for again on the next call. Example: a refresh asks for page 1 and leaves pageIndex
            // at 2, so the next call without a refresh asks for page 2.
            onRequest = {
                articleData.value = ArticleRepository.getArticleList(status, authorId,pageIndex).await()
                pageIndex ++
            }
            loadingType = 0
            requestCode = "/article/list"
            refreshRequest = isRefresh
        }

    }

    /**
     * Loads the profile of the user named by user_id into userData.
     */
    fun getUserInfo(loadingXml: Boolean = false,user_id:String) {
        rxHttpRequest<UserInfo> {
            onRequest = {
                userData.value = HomeRepository.getUserInfo(user_id).await()
            }
            requestCode = "fontpage/userInfo"
            loadingType = 0
        }
    }

    fun getUserInfo2(loadingXml: Boolean = false) {
        rxHttpRequest<UserInfo> {
            onRequest = {
                userData2.value = HomeRepository.getUserInfo2().await()
            }
            requestCode = "/user/user"
            loadingType = 0
        }
    }

    /**
     * The awaited HomeAchievementResponse is stored in achievementResponse.
     */
    fun getAcheivement(loadingXml: Boolean = false) {
        rxHttpRequest<UserInfo> {
            onRequest = {
                achievementResponse.value = HomeRepository.getAcheivement().await()
            }
            requestCode = "fontpage/achievement"
            loadingType = 0
        }
    }

    /**
     * Stores the headline data in newsData.
     */
    fun getHeadNews(loadingXml: Boolean = false) {
        rxHttpRequest<NewHomeBean> {
            onRequest = {
                newsData.value = HomeRepository.getHeadNews().await()
            }
            requestCode = "fontpage/headlines"
            loadingType = 0
        }
    }

    /**
     * Stores the banner data in bannerData.
     */
    fun doctorBanner() {
        rxHttpRequest<HomeBanner> {
            onRequest = {
                bannerData.value = HomeRepository.getHomeBanner().await()
            }
            requestCode = "questionnaire/doctorBanner"
            loadingType = 0
        }
    }

    /**
     * The caller supplies the page number, and no counter is kept here. isRefresh only sets
     * refreshRequest.
     */
    fun getMsgList(isRefresh: Boolean, loadingXml: Boolean = false, pageNum: Int) {
        rxHttpRequest<MsgEntity> {
            onRequest = {
                msgListData.value = HomeRepository.getMsgList(pageNum).await()
            }
            requestCode = "doctornotice/list"
            loadingType = 0
            refreshRequest = isRefresh//刷新请求
        }
    }

    fun getHomeQAList(emp: String, isRefresh: Boolean = false, loadingXml: Boolean = false) {
        // This resets and advances qaPageIndex, but the page requested here depends only
        // on emp.
        if (isRefresh) qaPageIndex = 1
        rxHttpRequest<MyQADataResponse> {
            onRequest = {
                qaData.value = HomeRepository.getHomeQAList(emp).await()
                qaPageIndex ++
            }
            requestCode = "/userquestion/list"
            loadingType = 0
            refreshRequest = isRefresh//刷新请求
        }
    }

    /**
     * Stores the notice info from getUnreadNum in unreadNumData.
     */
    fun getNewNum() {
        rxHttpRequest<HomeNoticenfo> {
            onRequest = {
                unreadNumData.value = HomeRepository.getUnreadNum().await()
            }
            loadingType = 0
            requestCode = "notice/getNewNum"
        }
    }

    /**
     * Reads the last search-key status string into searchStatus.
     */
    fun getLastSearchKeyStatus() {
        rxHttpRequest<String> {
            onRequest = {
                searchStatus.value = HomeRepository.getLastSearchKeyStatus().await()
            }
            loadingType = 0
            requestCode = "seting/getConsultantSetting"
        }
    }

    /**
     * Sends the new status. The reply is stored in the setSearchStatus LiveData, so an observer
     * there sees each completed write, which is separate from the value read by
     * getLastSearchKeyStatus.
     */
    fun setSearchStatus(status: String) {
        rxHttpRequest<Any> {
            onRequest = {
                setSearchStatus.value = HomeRepository.setSearchStatus(status).await()
            }
            loadingType = 0
            requestCode = "sign/setting"
        }
    }

}
