/*
 * Configures a request that passes the constructor's patientId to getPatientDetail and writes the
 * awaited result into the view model's patientData, with loading type 0 and no refresh flag.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class PatientDetailRequest(private val viewModel: BFRViewModel, private val patientId: String) : (HttpRequestDsl) -> Unit {

    override fun invoke(dsl: HttpRequestDsl) {
        dsl.run {
            onRequest = {
                viewModel.patientData.value = BFRRepository.getPatientDetail(patientId).await()
            }
            loadingType = 0
            requestCode = "bfrtest/getOrderAttribute"
        }
    }
}
