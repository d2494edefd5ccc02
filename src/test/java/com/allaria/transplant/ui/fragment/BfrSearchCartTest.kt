/*
 * Routes RxHttp to a local MockWebServer that records each path and answers bfrtest/testData with
 * one group of two tests and any other path with "ok". The shop screen opens with a receivedId
 * extra and fills from that list. Tapping search starts the search screen, which is built from the
 * started intent, then filtered, laid out and tapped. The final checks read the shop screen, so an
 * add made on the search screen has to reach it.
 */
package com.allaria.transplant.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.allaria.transplant.R
import com.allaria.transplant.ui.activity.user.SearchBFRActivity
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import java.util.Collections

/**
 * BFR search: the search screen finds a test by name, and adding it there puts it in the shop's cart.
 */
@RunWith(RobolectricTestRunner::class)
class BfrSearchCartTest {
    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher adds paths on the server's thread while waitFor reads
     * them on the test thread.
     */
    private val paths = Collections.synchronizedList(mutableListOf<String>())

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Polls for up to 5 seconds and returns quietly on timeout, leaving the failure to the
     * assertions after it; the last idle runs whatever the final response posted.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the tree a fixed 1080 by 1920 size so the RecyclerView binds its rows; without a
     * layout, findViewHolderForAdapterPosition returns null.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun searchFindsATestAndAddsItToTheCart() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.path!!)
                return MockResponse().setBody(
                    if (request.path!!.endsWith("bfrtest/testData"))
                        """{"code":0,"msg":"","data":[{"type":"血液","list":[
                        {"has_add_cart":false,"is_last":false,"subId":"s1","itemName":"血常规","itemDescription":"血细胞","itemPrice":30.0},
                        {"has_add_cart":false,"is_last":true,"subId":"s2","itemName":"肝功能","itemDescription":"转氨酶","itemPrice":45.5}]}]}"""
                    else """{"code":0,"msg":"","data":"ok"}"""
                )
            }
        }
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())

        val shop = Robolectric.buildActivity(GroupFragment::class.java, Intent().putExtra("receivedId", "p9"))
            .setup().visible().get()
        waitFor { shop.mDataBind.rvChild.adapter!!.itemCount == 2 }
        (shop.mDataBind.root as ViewGroup).getChildAt(1).performClick() // search (binding_2)
        val next = shadowOf(shop).nextStartedActivity
        assertEquals(SearchBFRActivity::class.java.name, next.component!!.className)

        val search = Robolectric.buildActivity(SearchBFRActivity::class.java, next).setup().visible().get()
        waitFor { search.list.size == 2 }
        // Of 血常规 and 肝功能 only the second contains 肝, so one row is expected: the 45.5 item.
        search.mDataBind.searchInput.setText("肝")
        shadowOf(Looper.getMainLooper()).idle()
        val results = search.mDataBind.eventList
        assertEquals(1, results.adapter!!.itemCount)
        layOut(search.mDataBind.root)
        results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_add).performClick()
        waitFor { paths.any { it.endsWith("bfrtest/addCar") } }

        // One test was added, so the count reads "1" and the price is the yen sign followed by
        // 45.5.
        assertEquals("1", shop.mDataBind.tvCartCount.text.toString())
        assertEquals("\u00a545.5", shop.mDataBind.tvPrice.text.toString())
    }
}
