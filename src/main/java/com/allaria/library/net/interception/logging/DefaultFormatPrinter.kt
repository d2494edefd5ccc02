/*
 * Turns each logged call into a single debug entry under the tag HttpLog: the request, the
 * response with its time, or the failure. A body, when present, follows the first line of the
 * entry.
 */
package com.allaria.library.net.interception.logging

import com.allaria.library.net.interception.logging.util.LogUtils
import okhttp3.Request

class DefaultFormatPrinter : FormatPrinter {

    override fun printRequest(request: Request, body: String?) {
        // A null body adds nothing, so a request with no body, or with a one-shot body that
        // LogInterceptor leaves unread, logs only the method and the URL.
        LogUtils.debugInfo(TAG, "--> ${request.method} ${request.url}" + (body?.let { "\n$it" } ?: ""))
    }

    override fun printResponse(request: Request, code: Int, tookMs: Long, body: String?) {
        LogUtils.debugInfo(TAG, "<-- $code ${request.url} (${tookMs}ms)" + (body?.let { "\n$it" } ?: ""))
    }

    override fun printError(request: Request, tookMs: Long, error: Throwable) {
        LogUtils.debugInfo(TAG, "<-- HTTP FAILED ${request.url} (${tookMs}ms): $error")
    }

    companion object {
        private const val TAG = "HttpLog"
    }
}
