/*
 * Loads the cart list with loading type 0: the request block awaits BFRRepository.getCartList and
 * writes its result to carData under request code "bfrtest/getCar".
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class BFRViewModelGetBfrCartListRequest(private val viewModel: BFRViewModel) :
    (HttpRequestDsl) -> Unit {
    override fun invoke(https: HttpRequestDsl) {
        https.run {
            // carData is replaced with each response, not merged with earlier values.
            onRequest = {
                viewModel.carData.value = BFRRepository.getCartList().await()
            }
            loadingType = 0
            requestCode = "bfrtest/getCar"
        }
    }
}
