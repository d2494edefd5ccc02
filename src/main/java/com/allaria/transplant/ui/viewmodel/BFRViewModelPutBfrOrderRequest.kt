/*
 * Acts as a function that fills in an HttpRequestDsl for putting a BFR order, setting its request
 * code and loading type.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

internal class BFRViewModelPutBfrOrderRequest(
    private val model: BFRViewModel,
    private val orderId: String,
    private val logistics: String
) : (HttpRequestDsl) -> Unit {

    override fun invoke(request: HttpRequestDsl) {
        // Writes to putOrderData only once the awaited repository call has returned.
        request.onRequest = { model.putOrderData.value = BFRRepository.putBfrOrder(orderId, logistics).await() }
        request.loadingType = 1
        request.requestCode = "bfrtest/putBfrOrder"
    }

}
