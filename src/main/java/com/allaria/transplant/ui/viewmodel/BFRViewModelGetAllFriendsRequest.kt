/*
 * Loads all friends with loading type 0: the request block awaits BFRRepository.getAllFriends and
 * writes its result to the view model's mineDoctorData.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class BFRViewModelGetAllFriendsRequest(private val viewModel: BFRViewModel) :
    (HttpRequestDsl) -> Unit {
    override fun invoke(https: HttpRequestDsl) {
        https.run {
            // The result goes to mineDoctorData, so screens observing that field receive the
            // friends list.
            onRequest = {
                viewModel.mineDoctorData.value = BFRRepository.getAllFriends().await()
            }
            loadingType = 0
            requestCode = "user/getAllFriends"
        }
    }
}
