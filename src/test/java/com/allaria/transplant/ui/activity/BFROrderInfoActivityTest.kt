/*
 * Tests the BFR order detail screen against a local MockWebServer. An interceptor keeps each
 * request's path and swaps its host, so every RxHttp call is answered by the queued MockResponses
 * in the order they were enqueued. Each test queues its replies first, opens the screen through
 * openOrder, and then reads the recorded requests with takeRequest before checking the bound
 * views. The detail reply has to be queued first because it answers the first request the screen
 * sends. The payment test queues its payment reply behind it.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import java.util.concurrent.TimeUnit

/**
 * BFR order info, opened from the order list with its orderId: the BFR order is asked by id and
 * shows the patient (phone masked) and the items' total; submitting it pays that order.
 */
@RunWith(RobolectricTestRunner::class)
class BFROrderInfoActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own server, and tearDown
     * shuts it so no port or unused reply carries over.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Opens order o1 from the list, as BFROrderFragment does, once its detail has loaded. */
    private fun openOrder(): BFROrderInfoActivity {
        // RxHttp keeps one global client, so it is set again for each test to reach this test's
        // server. Only the encoded path is kept, so the original host and any query string are
        // dropped.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        val activity = Robolectric.buildActivity(BFROrderInfoActivity::class.java,
            Intent().putExtra("orderId", "o1")).setup().get()
        // Polls for up to 5 s. Idling the main looper runs the callbacks posted after the response
        // arrives, and the sleep gives the network thread time. The total stays empty until the
        // detail is bound.
        val end = System.currentTimeMillis() + 5000
        while (activity.mDataBind.tvTotal.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun orderShowsThePatientAndTheTotal() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"id":"o1","order_num":"B1001","status":1,
            "patient_info":{"real_name":"李四","sex":"男","phone":"13812345678"},
            "items":[{"has_add_cart":true,"is_last":false,"subId":"s1","itemName":"血常规","itemPrice":100.0},
                     {"has_add_cart":true,"is_last":true,"subId":"s2","itemName":"肝功能","itemPrice":50.5}]}}"""))
        val activity = openOrder()

        // Blocks until the first recorded request, the detail query, whose JSON body carries the
        // id from the orderId extra.
        val request = server.takeRequest()
        assertEquals("/bfrtest/getBfrOrder", request.path)
        assertEquals("o1", JsonParser.parseString(request.body.readUtf8()).asJsonObject["id"].asString)
        assertEquals("李四", activity.mDataBind.idvUser.rightTextContent)
        // The phone keeps its first three and last four digits, and the middle four are starred.
        assertEquals("138****5678", activity.mDataBind.idvUserPhone.rightTextContent)
        // The total is the sum of the item prices, 100.0 + 50.5 = 150.5, prefixed with the yuan
        // sign.
        assertEquals("¥150.5", activity.mDataBind.tvTotal.text.toString())
    }

    @Test
    fun submittingTheOpenedOrderPaysIt() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"id":"o1","order_num":"B1001","status":1,
            "patient_info":{"id":"p1","real_name":"李四","operation_num":"1","operation_date":"2024-01-02","diagnose":"肾衰竭"},
            "items":[{"has_add_cart":true,"is_last":true,"subId":"s1","itemName":"血常规","itemPrice":100.0}]}}"""))
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"qrCode":"https://pay.example/q"}}"""))
        val activity = openOrder()
        // Drains the detail request so that the next takeRequest returns the payment call.
        server.takeRequest()

        // Calls the click handler directly instead of clicking a view. The payment request must
        // carry the opened order's id as order_id.
        activity.ClickProxy().advisory()
        // Waits up to 5 s. If no request comes, takeRequest returns null and the !! fails the
        // test.
        val submit = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/bfrtest/payOrder", submit.path)
        assertEquals("o1", JsonParser.parseString(submit.body.readUtf8()).asJsonObject["order_id"].asString)
    }
}
