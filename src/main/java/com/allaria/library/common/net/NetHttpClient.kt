/*
 * Supplies an OkHttpClient.Builder that is set up with a cookie store on disk, 15-second connect,
 * read and write timeouts, and header and logging interceptors.
 */
package com.allaria.library.common.net

import com.allaria.library.common.base.appContext
import com.allaria.library.net.interception.LogInterceptor

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import rxhttp.wrapper.cookie.CookieStore

object NetHttpClient {

    /**
     * The getter runs on every read, so each access gives a new Builder and changes made to one do
     * not reach the next.
     */
    val defaultOkHttpClient: OkHttpClient.Builder
        /**
         * 获取OkHttpClient.Builder
         */
        get() = OkHttpClient.Builder().run {
            // Cookies are kept in a store named RxHttpCookie inside the app's external cache
            // directory.
            cookieJar(CookieStore(File(appContext.externalCacheDir, "RxHttpCookie")))
            connectTimeout(
                15L,
                TimeUnit.SECONDS
            )
            readTimeout(15L, TimeUnit.SECONDS)
            // As a network interceptor it runs for each network request, including redirects,
            // while LogInterceptor as an application interceptor runs once per call.
            addNetworkInterceptor(HeadIntercept())
            addInterceptor(LogInterceptor())
            // run returns its last expression, and writeTimeout returns the builder, so the getter
            // yields the fully configured builder.
            writeTimeout(
                15L,
                TimeUnit.SECONDS
            )
        }
}
