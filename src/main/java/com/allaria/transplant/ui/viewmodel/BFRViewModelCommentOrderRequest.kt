/*
 * Configures an HTTP request with an empty request block, loading type 0 and request code
 * "user/user".
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl

object BFRViewModelCommentOrderRequest : (HttpRequestDsl) -> Unit {
    override fun invoke(https: HttpRequestDsl) {
        https.run {
            onRequest = {
            }
            loadingType = 0
            requestCode = "user/user"
        }
    }
}
