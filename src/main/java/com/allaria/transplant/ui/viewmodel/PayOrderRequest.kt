/*
 * Configures a payment request: payOrder is called with the given orderId and its awaited result
 * is stored in payOrderData; loading type is 1, as for the order detail request.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class PayOrderRequest(private val viewModel: BFRViewModel, private val orderId: String) : (HttpRequestDsl) -> Unit {

    override fun invoke(dsl: HttpRequestDsl) {
        dsl.run {
            onRequest = {
                viewModel.payOrderData.value = BFRRepository.payOrder(orderId).await()
            }
            loadingType = 1
            requestCode = "bfrtest/payOrder"
        }
    }
}
