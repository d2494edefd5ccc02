/*
 * Configures a request for one order: the orderId given at construction is passed to
 * getBFROrderDetail, and the awaited result is written into detailData, with loading type 1.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class OrderDetailRequest(private val viewModel: BFRViewModel, private val orderId: String) : (HttpRequestDsl) -> Unit {

    override fun invoke(dsl: HttpRequestDsl) {
        dsl.run {
            onRequest = {
                viewModel.detailData.value = BFRRepository.getBFROrderDetail(orderId).await()
            }
            loadingType = 1
            requestCode = "bfrtest/getBfrOrder"
        }
    }
}
