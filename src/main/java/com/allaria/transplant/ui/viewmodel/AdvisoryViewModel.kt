/*
 * Loads patient lists, counts and a removal action through AdvisoryRepository, and publishes each
 * result into a LiveData field for observers. Every call goes through rxHttpRequest with
 * loadingType 0 and a request code. The two list methods share patientData and the page counter.
 * getPatientCount and getCountText both write countData.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.valroza.doctorv3.bean.PatientItemBean
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.GroupInfo

class AdvisoryViewModel : BaseViewModel() {
    /**
     * Starts at 1, goes back to 1 on a refresh, and goes up after each patient list is stored. For
     * example, a refresh followed by one more load leaves it at 3.
     */
    private var pageIndex = 1
    var listData = MutableLiveData<ApiPagerResponse<DoctorInfo>>()
    var patientData = MutableLiveData<List<PatientItemBean>>()
    var detailData = MutableLiveData<DoctorInfo>()
    var countData = MutableLiveData<GroupInfo>()
    /**
     * Holds the same patient-count response type as countData. Only getPatientCountText fills it,
     * so its observers are not changed by the other count calls.
     */
    var countData2 = MutableLiveData<GroupInfo>()
    var moveDiagnosed = MutableLiveData<JsonElement>()

       /**
        * 获取分配的新患者
        */
    fun getList(type: Int, isRefresh: Boolean, userType: String, search: String? = "") {
        if (isRefresh) pageIndex =
            1 // "newPatient/selectPatients"
        rxHttpRequest {
            onRequest = {
                patientData.value = AdvisoryRepository.getPatientList(type, userType, search).await()
                pageIndex++
                detailData
            }
            loadingType = 0
            requestCode = "newPatient/selectPatients"
            isRefreshRequest = isRefresh
        }
    }

    /**
     * 获取新患者 未诊断数量 // "newPatient/selectPatientNum"
     */
    fun getPatientCount(userType: String) {
        rxHttpRequest {
            onRequest = { countData.value = AdvisoryRepository.getPatientCount(userType).await() }
            loadingType = 0
            requestCode = "newPatient/selectPatientNum"
        }
    }

      /**
       * 获取新患者 未诊断数量 "newPatient/selectPatientNum"
       */
    fun getPatientCountText(userType: String) {
        rxHttpRequest {
            onRequest = { countData2.value = AdvisoryRepository.getPatientCount(userType).await() }
            loadingType = 0
            requestCode = "newPatient/selectPatientNum"
        }
    }

     /**
      * 获取新待办 数量
      */
    fun getCountText( ) {
        rxHttpRequest {
            // Writes to the same countData as getPatientCount, so observers see whichever of the
            // two responses is assigned last.
            onRequest = { countData.value = AdvisoryRepository.getNums().await() }
            loadingType = 0
            requestCode = "pregnancy/getNums"
        }
    }

    /**
     * 移除未诊断
     */
    fun movePatientDiagnosed(patientId: String) {
        rxHttpRequest {
            // Stores the raw JSON reply for the removed patient without turning it into a typed
            // object.
            onRequest = { moveDiagnosed.value = AdvisoryRepository.movePatientDiagnosed(patientId).await() }
            loadingType = 0
            requestCode = "newPatient/selectPatientNum"
        }
    }

    /**
     * 获取今日复诊
     */
    fun getListPrenancy(type: Int, isRefresh: Boolean, userType: String, search: String? = "") {
        if (isRefresh) pageIndex =
            1 // "pregnancy/getPatients"
        rxHttpRequest {
            onRequest = {
                patientData.value = AdvisoryRepository.getPrenancyList(type, userType, search).await()
                pageIndex++
                detailData
            }
            loadingType = 0
            requestCode = "pregnancy/getPatients"
            isRefreshRequest = isRefresh
        }
    }
}
