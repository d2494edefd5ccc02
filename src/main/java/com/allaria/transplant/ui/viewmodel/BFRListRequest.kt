/*
 * Configures a request for BFRViewModel that stores the awaited BFR info list in bfrListData, then
 * sets the loading type, request code and refresh flag on the DSL.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class BFRListRequest(
    private val viewModel: BFRViewModel,
    private val loadingXml: Boolean,
    private val isRefresh: Boolean
) : (HttpRequestDsl) -> Unit {

    override fun invoke(dsl: HttpRequestDsl) {
        dsl.run {
            // pageIndex is raised only after await returns, so an exception from the call leaves
            // it unchanged.
            onRequest = {
                viewModel.bfrListData.value = BFRRepository.getBFRInfoList().await()
                viewModel.pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "user/getDoctorListOrder"
            refreshRequest = isRefresh
        }
    }
}
