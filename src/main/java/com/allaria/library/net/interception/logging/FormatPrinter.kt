package com.allaria.library.net.interception.logging

import okhttp3.Request

/**
 * Writes one request and its response to the log.
 */
interface FormatPrinter {
    fun printRequest(request: Request, body: String?)

    fun printResponse(request: Request, code: Int, tookMs: Long, body: String?)

    /**
     * For a call that ended in an exception, with the time until then.
     */
    fun printError(request: Request, tookMs: Long, error: Throwable)
}
