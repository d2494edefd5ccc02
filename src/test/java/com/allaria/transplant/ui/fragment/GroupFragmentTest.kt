/*
 * Drives the BFR shop screen and its order screen under Robolectric, with every RxHttp request
 * sent to a local MockWebServer. Each test installs a dispatcher that answers by path suffix, then
 * points RxHttp's OkHttp client at that server before it builds an activity. The shop test waits
 * until the groups are loaded, lays the screen out, and then adds a test to the cart and checks
 * the labels and the started order. The order test feeds the order screen a cart and a patient id,
 * then returns an empty picker result and checks that the diagnosis row is cleared.
 */
package com.allaria.transplant.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.allaria.transplant.R
import com.allaria.transplant.ui.activity.BFRConfirmOrderActivity
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp

/**
 * BFR shop: the groups load, a test put in the cart shows in the count and the price, and
 * confirming opens the order with the cart and the patient, where the diagnosis can be emptied.
 */
@RunWith(RobolectricTestRunner::class)
class GroupFragmentTest {
    /**
     * One server serves both tests. Each test replaces its dispatcher before any request is made,
     * and tearDown shuts the server down after every test.
     */
    private val server = MockWebServer()
    /**
     * The dispatcher appends every request path here, so the test can poll for a request that has
     * reached the server.
     */
    private val paths = mutableListOf<String>()

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Polls for up to 5000 ms, idling the main looper every 10 ms so that posted callbacks run. It
     * idles once more after the loop and returns even on a timeout, so the assertion that follows
     * reports the failure.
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
     * Gives the root an exact 1080×1920 size. The RecyclerView has no view holders, and the
     * buttons have no place, until a layout has run.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun cartedTestIsCountedAndConfirmOpensTheOrder() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The path is recorded before the reply is chosen, so requests that get the
                // default reply are logged as well.
                paths.add(request.path!!)
                // The testData reply holds one group with two items, s1 at 30.0 and s2 at 45.5,
                // and only the second is marked is_last. Every other path gets a bare success.
                return MockResponse().setBody(
                    if (request.path!!.endsWith("bfrtest/testData"))
                        """{"code":0,"msg":"","data":[{"type":"血液","list":[
                        {"has_add_cart":false,"is_last":false,"subId":"s1","itemName":"血常规","itemPrice":30.0},
                        {"has_add_cart":false,"is_last":true,"subId":"s2","itemName":"肝功能","itemPrice":45.5}]}]}"""
                    else """{"code":0,"msg":"","data":"ok"}"""
                )
            }
        }
        // Each request is re-aimed at the mock server, keeping only its encoded path, so the query
        // string is dropped and the dispatcher matches on the path alone.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())

        // The patient id p9 goes in as the receivedId extra, and the order intent is later
        // expected to carry it through.
        val activity = Robolectric.buildActivity(GroupFragment::class.java, Intent().putExtra("receivedId", "p9"))
            .setup().visible().get()
        val binding = activity.mDataBind
        // The two items come from the single group in the testData reply, so a count of 2 means
        // that reply has been bound.
        waitFor { binding.rvChild.adapter!!.itemCount == 2 }
        layOut(binding.root)

        // The confirm button (binding_8) does nothing while the cart is empty.
        val confirm = (binding.root as ViewGroup).getChildAt(7)
        confirm.performClick()
        // With nothing in the cart, the tap starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The first adapter position is item s1, so one add should give a count of 1 and a price
        // of 30.0.
        binding.rvChild.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_add).performClick()
        // The labels are read only after the addCar request has reached the server.
        waitFor { paths.any { it.endsWith("bfrtest/addCar") } }
        assertEquals("1", binding.tvCartCount.text.toString())
        assertEquals("共1项检查", binding.tvDesc.text.toString())
        // The price label is the currency sign followed by the cart total: one item at 30.0 gives
        // 30.0.
        assertEquals("\u00a530.0", binding.tvPrice.text.toString())

        confirm.performClick()
        // The order intent carries the patient id and the cart as JSON, and the cart JSON must
        // contain s1.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BFRConfirmOrderActivity::class.java.name, next.component!!.className)
        assertEquals("p9", next.getStringExtra("receivedId"))
        assertTrue(next.getStringExtra("data")!!.contains("\"subId\":\"s1\""))
    }

    @Test
    fun anEmptyDiagnosisListClearsTheOrdersDiagnosis() {
        server.dispatcher = object : Dispatcher() {
            // Only getOrderAttribute returns the patient record, which includes a diagnosis. Every
            // other path gets a bare success.
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                if (request.path!!.endsWith("bfrtest/getOrderAttribute"))
                    """{"code":0,"msg":"","data":{"id":"p9","real_name":"李四","diagnose":"排斥反应"}}"""
                else """{"code":0,"msg":"","data":"ok"}""")
        }
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        // The data extra uses the same JSON item shape that the shop puts in its order intent.
        val order = Robolectric.buildActivity(BFRConfirmOrderActivity::class.java, Intent().putExtra("receivedId", "p9")
            .putExtra("data", """[{"subId":"s1","itemName":"血常规","itemPrice":30.0}]""")).setup().get()
        val diagnose = order.mDataBind.idvDiagnose
        // The diagnosis row is filled from the getOrderAttribute reply, so the test waits for that
        // text before changing it.
        waitFor { diagnose.rightTextContent == "排斥反应" }

        // doctorDetail starts a picker for a result, and the test answers that same intent.
        order.mDataBind.click!!.doctorDetail()
        val asked = shadowOf(order).nextStartedActivityForResult.intent
        // The result is a JSON list. An empty list "[]" must set the diagnosis text to an empty
        // string rather than keep the old value.
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("result", "[]"))
        assertEquals("", diagnose.rightTextContent)
    }
}
