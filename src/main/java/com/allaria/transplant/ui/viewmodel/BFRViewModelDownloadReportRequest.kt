/*
 * Requests a report download for an ID: the request block awaits BFRRepository.downloadReport and
 * publishes its result to downloadReportData, with loading type 1.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class BFRViewModelDownloadReportRequest(private val viewModel: BFRViewModel, private val id: String) :
    (HttpRequestDsl) -> Unit {
    override fun invoke(https: HttpRequestDsl) {
        https.run {
            // If await throws, the assignment is skipped and downloadReportData keeps its previous
            // value.
            onRequest = {
                viewModel.downloadReportData.value = BFRRepository.downloadReport(id).await()
            }
            loadingType = 1
            requestCode = "bfrtest/downloadReport"
        }
    }
}
