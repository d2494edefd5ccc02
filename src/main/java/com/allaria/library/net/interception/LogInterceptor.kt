package com.allaria.library.net.interception

import com.allaria.library.net.interception.logging.DefaultFormatPrinter
import com.allaria.library.net.interception.logging.FormatPrinter
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException

/**
 * Logs each call: the request with its body, then the response code, time and body (up to
 * 1 MB is read ahead; the body still reaches the caller whole).
 */
class LogInterceptor : Interceptor {

    private val mPrinter: FormatPrinter = DefaultFormatPrinter()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // One-shot bodies are not read, since writing them out here would use up their only read;
        // they are logged with no body.
        val requestBody = request.body?.let { body ->
            if (body.isOneShot()) null else Buffer().also { body.writeTo(it) }.readUtf8()
        }
        mPrinter.printRequest(request, requestBody)
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            // A failed call is logged with the time it took and then rethrown unchanged.
            mPrinter.printError(request, (System.nanoTime() - start) / 1_000_000, e)
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000
        // peekBody copies at most 1 MB, so the returned response's own body is still unread.
        mPrinter.printResponse(request, response.code, tookMs, response.peekBody(1024L * 1024L).string())
        return response
    }
}
