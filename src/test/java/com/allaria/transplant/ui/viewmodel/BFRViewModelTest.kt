/*
 * Checks BFRViewModel's order-list requests, and how a failed list reaches the order screen.
 * RxHttp is pointed at a MockWebServer by an interceptor that keeps only the request path. Each
 * test queues the server's replies and starts a load, then polls the main looper until the
 * LiveData or the status manager changes or five seconds pass. Request bodies are read back as
 * JSON to check page_num, and paths to check which endpoint was asked.
 */
package com.allaria.transplant.ui.viewmodel

import android.os.Looper
import com.allaria.library.common.loadsir.ErrorCallback
import com.allaria.transplant.ui.fragment.BFROrderFragment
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
 * BFR orders: a refreshed order list asks the BFR orders (not the consult orders) from page 1
 * and hands on the orders the server sends; loading more asks the next page; a failed list shows
 * the error page.
 */
@RunWith(RobolectricTestRunner::class)
class BFRViewModelTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server, and tearDown shuts
     * it down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun refreshedOrderListAsksTheBfrOrdersFromPageOne() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"list":[{"id":"o1","order_num":"B1001"}],
            "offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"total":1,"hasNextPage":false}}"""))
        // Every request is rewritten to the mock server under its own encoded path, so whatever
        // base URL is configured, the server sees paths such as /bfrtest/getBfrByDoctor.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        val viewModel = BFRViewModel()
        // pageIndex starts at 3 so the body check below shows that a refresh resets it: page_num
        // must be 1, not 3 or 4.
        viewModel.pageIndex = 3

        // With refresh true, the request must start from page 1 whatever pageIndex held.
        viewModel.getOrderList(2, true)
        // Polls for up to 5000 ms, idling the main looper every 10 ms so posted LiveData updates
        // are delivered; if time runs out, orderData stays null and the !! below fails.
        val end = System.currentTimeMillis() + 5000
        while (viewModel.orderData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val request = server.takeRequest()
        assertEquals("/bfrtest/getBfrByDoctor", request.path)
        assertEquals(1, JsonParser.parseString(request.body.readUtf8()).asJsonObject["page_num"].asInt)
        assertEquals("B1001", viewModel.orderData.value!!.list[0].order_num)
    }

    @Test
    fun loadingMoreOrdersAsksTheNextPage() {
        // Two identical replies are queued, one for the refresh and one for the load-more; both
        // report hasNextPage true with total 11, so a further page exists.
        repeat(2) {
            server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"list":[{"id":"o1","order_num":"B1001"}],
                "offset":0,"over":false,"pageNum":1,"startRow":0,"size":1,"total":11,"hasNextPage":true}}"""))
        }
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        val viewModel = BFRViewModel()

        viewModel.getOrderList(2, true)
        val end = System.currentTimeMillis() + 5000
        while (viewModel.orderData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The second call, with refresh false, is made only after the first reply has landed, and
        // is expected to ask page 2.
        viewModel.getOrderList(2, false)

        // takeRequest with a timeout returns null if a request never arrives, which the !! turns
        // into a failure instead of a hang; requests come back in arrival order, giving [1, 2].
        val pages = (1..2).map { JsonParser.parseString(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).asJsonObject["page_num"].asInt }
        assertEquals(listOf(1, 2), pages)
    }

    @Test
    fun aFailedOrderListShowsTheErrorPage() {
        // A code of 500 with null data is the failure reply; only one is queued because one
        // request is expected.
        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"服务器繁忙","data":null}"""))
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())

        // BFROrderFragment is built as an activity here, and setup() alone must start the first
        // list load.
        val screen = Robolectric.buildActivity(BFROrderFragment::class.java).setup().get()
        val end = System.currentTimeMillis() + 5000
        // Polls until the status manager's current callback is ErrorCallback or five seconds pass.
        while (screen.uiStatusManger.currentCallback != ErrorCallback::class.java && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("/bfrtest/getBfrByDoctor", server.takeRequest().path)
        assertEquals(ErrorCallback::class.java, screen.uiStatusManger.currentCallback)
    }
}
