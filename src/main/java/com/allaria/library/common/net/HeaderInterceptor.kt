/*
 * OkHttp interceptor that forwards each request unchanged to the rest of the chain and returns the
 * response it gets back as-is. It also declares a Level enum and sets up a DefaultFormatPrinter
 * when the instance is created.
 */
package com.allaria.library.common.net

import android.text.TextUtils

import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.library.net.interception.logging.DefaultFormatPrinter
import com.allaria.library.net.interception.logging.FormatPrinter

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求头拦截器，直接放行请求并返回响应
 */
class HeaderInterceptor @JvmOverloads constructor(printLevel: Level = Level.ALL) : Interceptor {
    /**
     * This is assigned once, in the init block below.
     */
    private val mPrinter: FormatPrinter
    private val printLevel = Level.ALL

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // proceed passes the request to the next interceptor or to the network and blocks until a
        // response or an IOException comes back.
        val response = chain.proceed(chain.request())
        val responseBody = response.body
        val responseBodyStr = null
        if (!TextUtils.isEmpty(responseBodyStr)) {
            val apiResponse =
                GsonConvertUtil.getInstance()?.strConvertObj(ApiResponse::class.java, responseBodyStr)
            when (apiResponse?.code) {
            }
        }
        return response
    }

    enum class Level {
        /**
         * The values are listed from NONE to ALL.
         */
        NONE, REQUEST, RESPONSE, ALL
    }

    init {
        mPrinter = DefaultFormatPrinter()
    }
}
