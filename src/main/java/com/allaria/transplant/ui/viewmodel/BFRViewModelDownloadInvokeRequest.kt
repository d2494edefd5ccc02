/*
 * Requests an invoice download for an order number: the request block awaits
 * BFRRepository.downloadInvoke and publishes its result to downloadInvokeData, with loading type
 * 1.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class BFRViewModelDownloadInvokeRequest(private val viewModel: BFRViewModel, private val orderNum: String) :
    (HttpRequestDsl) -> Unit {
    override fun invoke(https: HttpRequestDsl) {
        https.run {
            // downloadInvokeData is set only once await returns, so its observers react to the
            // finished response.
            onRequest = {
                viewModel.downloadInvokeData.value = BFRRepository.downloadInvoke(orderNum).await()
            }
            loadingType = 1
            requestCode = "bfrtest/downloadInvoke"
        }
    }
}
