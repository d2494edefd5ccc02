/*
 * Runs two searches through rxHttpRequest and publishes each response into its own MutableLiveData
 * for observers. Each call fills the same request block: onRequest awaits the ShareRespon call and
 * stores the result, then a loading type, a request code string and the refresh flag are set.
 */
package com.allaria.share.business.search

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.share.bean.PatientListBean
import com.allaria.share.bean.SearchResponse
import com.allaria.share.http.ShareRespon

class SearchViewModel : BaseViewModel() {
    private var pageIndex = 1
    var searchData = MutableLiveData<SearchResponse>()
    var searcFriendhData = MutableLiveData<PatientListBean>()

    /**
     * 搜索全部
     */
    fun doSearchAll(
        isRefresh: Boolean,
        loadingXml: Boolean = false,
        pageNum: Int,
        pageSize: Int,
        show_size: Int,
        search_content: String,
        search_type: Array<Int>
    ) {
        rxHttpRequest(this) {
            // The LiveData is assigned only after await returns, so if the call throws, the
            // previous value stays in place.
            onRequest = {
                searchData.value = ShareRespon.doSearchAll(pageNum, show_size, pageSize, search_content, search_type).await()
            }
            // A loadingXml of true picks loading type 2, and false picks 0; rxHttpRequest decides
            // what each type does.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/search/searchAll"
            refreshRequest = isRefresh
        }
    }

    /**
     * 搜索团队成员
     */
    fun doSearchFriend(
        isRefresh: Boolean,
        loadingXml: Boolean = false,
        search_content: String
    ) {
        rxHttpRequest(this) {
            onRequest = {
                searcFriendhData.value = ShareRespon.doSearchFriends(search_content).await()
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/user/getFriends"
            refreshRequest = isRefresh
        }
    }

}
