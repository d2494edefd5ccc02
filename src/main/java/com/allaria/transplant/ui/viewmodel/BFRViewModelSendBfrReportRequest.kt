/*
 * Acts as a function that fills in an HttpRequestDsl for sending a BFR report, setting its request
 * code and loading type.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

internal class BFRViewModelSendBfrReportRequest(
    private val model: BFRViewModel,
    private val orderId: String,
    private val submitDoctors: String
) : (HttpRequestDsl) -> Unit {

    override fun invoke(request: HttpRequestDsl) {
        // Writes to sendResultData only once the awaited repository call has returned.
        request.onRequest = { model.sendResultData.value = BFRRepository.sendBfrReport(orderId, submitDoctors).await() }
        request.loadingType = 0
        request.requestCode = "im/sendBfrReport"
    }

}
