/*
 * Pages through the doctor list: each run requests the page at viewModel.pageIndex, stores it in
 * bfrData, then advances pageIndex so the next run loads the following page.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class BFRViewModelGetBfrListRequest(private val viewModel: BFRViewModel) :
    (HttpRequestDsl) -> Unit {
    override fun invoke(https: HttpRequestDsl) {
        https.run {
            // The fetch comes before the increment, so pageIndex 1 loads page 1 and becomes 2; if
            // await throws, the increment is skipped and that page is requested again.
            onRequest = {
                viewModel.bfrData.value =
                    BFRRepository.getDoctorList(viewModel.pageIndex).await()
                viewModel.pageIndex += 1
            }
            loadingType = 0
            requestCode = "user/user"
        }
    }
}
