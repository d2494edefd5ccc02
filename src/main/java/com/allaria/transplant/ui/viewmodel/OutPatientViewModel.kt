/*
 * Wraps each outpatient repository call in rxHttpRequest, and each call publishes its awaited
 * response to its own LiveData for the UI to observe. Every request picks loadingType 2 when
 * loadingXml is true and 0 otherwise. The closed list is the only paged call: pageIndex holds the
 * next page, refresh resets it, and each successful load advances it.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.transplant.data.repository.OutPatientRepository
import com.allaria.transplant.data.response.OutPatientCloseData
import com.allaria.transplant.data.response.OutPatientWorkEntity

class OutPatientViewModel : BaseViewModel() {
    /**
     * Exposed as a plain Java field. It advances after each successful closed-list load, so the
     * next call asks for the following page.
     */
    @JvmField
    var pageIndex = 1
    var listData = MutableLiveData<OutPatientWorkEntity>()
    /**
     * Holds only the most recently loaded closed-list page; each load replaces the previous value
     * rather than appending to it.
     */
    var listCloseData = MutableLiveData<ApiPagerResponse<OutPatientCloseData>>()
    /**
     * Receives the response of addOutPatientWork.
     */
    var data = MutableLiveData<ApiResponse<String>>()
    var addCloseResult = MutableLiveData<ApiResponse<String>>()
    var delResult = MutableLiveData<ApiResponse<String>>()

    /**
     * Loads the work list without passing a page, so pageIndex, which the closed list pages by, is
     * left as it is.
     */
    fun getOutPatientWorkList(loadingXml: Boolean = false) {
        rxHttpRequest {
            onRequest = {
                listData.value =
                    OutPatientRepository.getOutPatientWorkList().await()
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "outpatient/list"
        }
    }
    fun getOutPatientCloseList(isRefresh:Boolean,loadingXml: Boolean = false) {
        // A refresh restarts at page 1; otherwise the request continues from pageIndex. For
        // example, after pages 1 and 2 have loaded, pageIndex is 3, and a refresh asks for page 1
        // again.
        if(isRefresh){
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                listCloseData.value =
                    OutPatientRepository.getOutPatientCloseList(pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "outpatient/closedList"
        }
    }

    /**
     * jsonObj goes to the repository unchanged, and the response lands in addCloseResult.
     */
    fun addOutPatientClose(loadingXml: Boolean = false,jsonObj: String) {
        rxHttpRequest {
            onRequest = {
                addCloseResult.value =
                    OutPatientRepository.addOutPatientClose(jsonObj).await()
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "outpatient/addClose"
        }
    }
    /**
     * Removes a closed entry by id and publishes the response to delResult.
     */
    fun delOutPatientClose(loadingXml: Boolean = false,id: String) {
        rxHttpRequest {
            onRequest = {
                delResult.value =
                    OutPatientRepository.delOutPatientClose(id).await()
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "outpatient/addClose"
        }
    }
    /**
     * The response is published to data.
     */
    fun addOutPatientWork(loadingXml: Boolean = false,jsonObj: String) {
        rxHttpRequest {
            onRequest = {
                data.value =
                    OutPatientRepository.addOutPatientWork(jsonObj).await()
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "outpatient/add"
        }
    }

}
