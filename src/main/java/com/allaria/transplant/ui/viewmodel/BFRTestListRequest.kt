/*
 * Configures a request that awaits the BFR info list and writes it into the view model's listData,
 * with loading type 0 and no refresh flag set.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class BFRTestListRequest(private val viewModel: BFRViewModel) : (HttpRequestDsl) -> Unit {

    override fun invoke(dsl: HttpRequestDsl) {
        dsl.run {
            onRequest = {
                viewModel.listData.value = BFRRepository.getBFRInfoList().await()
            }
            loadingType = 0
            requestCode = "bfrtest/testData"
        }
    }
}
