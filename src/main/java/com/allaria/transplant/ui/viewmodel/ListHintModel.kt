/*
 * Loads two paged lists, the home hints and a location-based guide list, and posts them to
 * listData and guideData. Both loaders read and advance the same pageIndex. Each list should
 * therefore be started with a refresh. For example, after hint page 1 loads, a non-refresh guide
 * call requests guide page 2.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.HintListBean

class ListHintModel : BaseViewModel() {

    @JvmField
    var pageIndex = 1
    //首页提示列表
    var listData = MutableLiveData<ApiPagerResponse<HintListBean>>()
    //指南列表
    var guideData = MutableLiveData<ApiPagerResponse<HintListBean>>()


    //获取首页提示列表
    fun getHomeHintList(isRefresh:Boolean,loadingXml:Boolean=false){
        if (isRefresh){
            pageIndex=1
        }
        rxHttpRequest {
            // The increment runs only after a successful await. A failed page keeps its number and
            // is fetched again on the next call.
            onRequest={
                listData.value = UserRepository.getHomeHintList(pageIndex).await()
                pageIndex++
            }
            loadingType = if(loadingXml) 2 else 0
            requestCode = "notice/getNotice"
            refreshRequest=isRefresh
        }
    }

    //获取指南列表

    fun getHomeGuideList(latitude:Double,longitude:Double,isRefresh:Boolean,loadingXml:Boolean=false){
        if (isRefresh){
            pageIndex=1
        }
        rxHttpRequest {
            // Latitude and longitude are sent with every page request. The page number comes from
            // the counter that the hint list also uses.
            onRequest={
                guideData.value = UserRepository.getHomeGuideList(pageIndex,latitude,longitude).await()
                pageIndex++
            }
            loadingType = 0
            requestCode = "base/drugStore"
            refreshRequest=isRefresh
        }
    }
}
