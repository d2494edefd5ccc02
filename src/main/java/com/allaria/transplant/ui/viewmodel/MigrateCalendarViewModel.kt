/*
 * Fetches a paged list of calendar entries and publishes each page to listData. The list can be
 * filtered by operation date, operation age, current age, sex, user and search text. pageIndex
 * persists between calls: a refresh restarts it at 1, and each completed request advances it, so
 * repeated non-refresh calls request successive pages.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.MigrateCalendarRepository
import com.allaria.transplant.data.response.MigrateCalendarResponse

class MigrateCalendarViewModel : BaseViewModel(){
    var listData = MutableLiveData<ApiPagerResponse<MigrateCalendarResponse>>()

    var pageIndex = 1;
    fun getMigrateList(operation_date: Array<String>, operation_age: Array<String>, now_age: Array<String>,
                       user_id: String,search_content: String, sex: Array<String>, isRefresh: Boolean,  loadingXml:Boolean=false) {
        // The reset happens before the request. For example, after pages 1 to 3 pageIndex is 4; a
        // refresh asks for page 1 and then leaves pageIndex at 2.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                listData.value =
                    MigrateCalendarRepository.getMigrateList(pageIndex, operation_date, operation_age, now_age,
                        user_id, search_content, sex).await()
                pageIndex += 1
            }
            // loadingXml true gives loading type 2, otherwise 0.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "fontpage/portCalendar"
            isRefreshRequest = isRefresh
        }
    }
}
