/*
 * Configures a request that fetches user info from UserRepository rather than BFRRepository and
 * writes the awaited result into the view model's userData, with loading type 0.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.UserRepository

class UserInfoRequest(private val viewModel: BFRViewModel) : (HttpRequestDsl) -> Unit {

    override fun invoke(dsl: HttpRequestDsl) {
        dsl.run {
            onRequest = {
                viewModel.userData.value = UserRepository.getUserInfo().await()
            }
            loadingType = 0
            requestCode = "user/user"
        }
    }
}
