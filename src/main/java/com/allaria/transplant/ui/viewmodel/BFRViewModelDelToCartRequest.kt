/*
 * Removes a cart entry by order ID: the request block awaits BFRRepository.delCar and stores its
 * result in the view model's addCartData, with loading type 1 and a loading message.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class BFRViewModelDelToCartRequest(private val viewModel: BFRViewModel, private val orderId: String) :
    (HttpRequestDsl) -> Unit {
    override fun invoke(https: HttpRequestDsl) {
        https.run {
            // The assignment runs only after the awaited delCar result arrives, so observers of
            // addCartData see the response rather than a pending value.
            onRequest = {
                viewModel.addCartData.value = BFRRepository.delCar(orderId).await()
            }
            loadingType = 1
            requestCode = "bfrtest/delCar"
            loadingMessage = "正在移除"
        }
    }
}
