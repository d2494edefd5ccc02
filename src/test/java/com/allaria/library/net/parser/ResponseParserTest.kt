/*
 * Each test queues canned JSON bodies on a MockWebServer and posts to its URL through RxHttp. It
 * blocks on await() inside runBlocking and then checks either the parsed value or the
 * ParseException. The queue is first in, first out, so a test that calls reply twice gets its
 * bodies in call order. The server is shut down after every test.
 */
package com.allaria.library.net.parser

import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.net.entity.base.ApiResponse
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/** ResponseParser against a local server: code 0 hands back data, any other code is an error. */
@RunWith(RobolectricTestRunner::class)
class ResponseParserTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server and
     * queue.
     */
    private val server = MockWebServer()

    /**
     * Queues exactly one body and returns the URL for a fixed path; the request's content never
     * changes which body is served.
     */
    private fun reply(body: String): String {
        server.enqueue(MockResponse().setBody(body))
        return server.url("/user/login").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun successCodeGivesData() {
        val url = reply("""{"code":0,"msg":"","data":{"id":"12","token":"abc","nick":"王医生"}}""")
        val user = runBlocking {
            // The parser is passed as an anonymous subclass, so the UserInfo type argument stays
            // in that class's generic supertype at run time instead of being erased.
            RxHttp.postJson(url).add("phone", "13800000000").toParser(object : ResponseParser<UserInfo>() {}).await()
        }
        assertEquals("12", user.id)
        assertEquals("abc", user.token)
        assertEquals("王医生", user.nick)
    }

    @Test
    fun successWithoutDataGivesTheMessageOrTheEnvelope() {
        // The reply has no data field, so asking for a String yields the msg text.
        val text = runBlocking { RxHttp.postJson(reply("""{"code":0,"msg":"验证码已发送"}""")).toResponse<String>().await() }
        assertEquals("验证码已发送", text)
        val envelope = runBlocking {
            // Asking for the ApiResponse envelope type yields the whole envelope, even though data
            // is null.
            RxHttp.postJson(reply("""{"code":0,"msg":"已点赞","data":null}""")).toResponse<ApiResponse<String>>().await()
        }
        assertEquals(0, envelope.code)
        assertEquals("已点赞", envelope.msg)
    }

    @Test
    fun otherCodesAreErrorsWithTheServerCodeAndMessage() {
        try {
            // The server's own code and msg are expected to come back on the exception as
            // errorCode and message.
            runBlocking { RxHttp.postJson(reply("""{"code":1001001,"msg":"请绑定手机号","data":null}""")).toResponse<UserInfo>().await() }
            // Reached only if await() returns normally, so the test passes only when the exception
            // is thrown.
            fail("code 1001001 must fail")
        } catch (e: ResponseParser.ParseException) {
            assertEquals(1001001, e.errorCode)
            assertEquals("请绑定手机号", e.message)
        }
        try {
            // The body has no code field at all; it must still fail, with errorCode -1 (asserted
            // below).
            runBlocking { RxHttp.postJson(reply("""{"msg":"no code"}""")).toResponse<String>().await() }
            fail("a reply without code must fail")
        } catch (e: ResponseParser.ParseException) {
            assertEquals(-1, e.errorCode)
        }
    }
}
