package com.allaria.library.common.net

import com.allaria.library.common.core.user.UserController
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in user's token to every request as the "token" header.
 */
class HeadIntercept : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserController.getInstance().token()
        val request = chain.request().newBuilder().apply {
            // Without a token the request goes out unchanged. header() replaces any token header
            // already set.
            if (!token.isNullOrEmpty()) header(CommonConstant.TOKEN, token)
        }.build()
        return chain.proceed(request)
    }
}
