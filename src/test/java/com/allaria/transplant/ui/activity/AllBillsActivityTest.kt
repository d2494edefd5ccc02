/*
 * Runs AllBillsActivity against a MockWebServer with one queued response per test. open routes all
 * RxHttp traffic to that server, caches a logged-in user and starts the screen with the
 * health-money flag and a month; the tests then read the JSON body the screen sent and what it
 * shows.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Looper
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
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

/**
 * 健康金明细 / 全部账单: the health-money details ask bills of type 2 for the month and list them;
 * all bills ask type 0; the label shows the month handed on.
 */
@RunWith(RobolectricTestRunner::class)
class AllBillsActivityTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun open(healthMoney: Boolean): AllBillsActivity {
        // Every request keeps its path but is sent to the mock server, so the app's own base URL
        // never matters; this must run before the activity is built.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        UserController.getInstance().saveLoginResultCache(UserInfo(id = "7"))
        // isJIn picks the bill type sent: true asks type 2, false type 0, as the tests below
        // check.
        val intent = Intent().putExtra("isJIn", healthMoney).putExtra("date", "2026-11")
        return Robolectric.buildActivity(AllBillsActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 5 s, running the main looper's pending work each round so response callbacks
     * reach the UI; on timeout it just returns and the next assertion fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun healthMoneyDetailsListTheMonthsBills() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"list":[
            {"pay_fee":"20.00","remark":"问诊收入","update_datetime":"2026-11-02 10:00:00"},
            {"pay_fee":"5.00","remark":"提现","update_datetime":"2026-11-05 09:30:00"}],
            "offset":0,"over":true,"pageNum":1,"startRow":0,"size":2,"total":2,"hasNextPage":false}}"""))
        val activity = open(true)
        val list = activity.mDataBind.listRecyclerView
        // The two bills come back through RxHttp off the main thread, so the adapter count is
        // polled.
        waitFor { (list.adapter?.itemCount ?: 0) >= 2 }

        // takeRequest hands back the first request the screen made, the bills query, with its JSON
        // body.
        val sent = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("2", sent["type"].asString)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun theLabelShowsTheMonthHandedOn() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"list":[],"offset":0,"over":true,
            "pageNum":1,"startRow":0,"size":0,"total":0,"hasNextPage":false}}"""))
        // The date extra "2026-11" is shown as 2026年11月.
        assertEquals("2026年11月", open(false).mDataBind.tvDate.text.toString())
    }

    @Test
    fun allBillsAskTypeZero() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"list":[],"offset":0,"over":true,
            "pageNum":1,"startRow":0,"size":0,"total":0,"hasNextPage":false}}"""))
        open(false)
        // No waitFor is needed here because takeRequest blocks until the request arrives.
        val sent = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals("0", sent["type"].asString)
    }
}
