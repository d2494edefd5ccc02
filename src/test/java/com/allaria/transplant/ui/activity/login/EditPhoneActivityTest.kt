/*
 * Runs EditPhoneActivity against a MockWebServer that records every request body by path and
 * answers each with code 0. RxHttp gets a client whose interceptor sends every request to that
 * server, keeping only the encoded path, and user 7 is cached as logged in. The test checks the
 * order of validation. A short number gives login_tip_phone_not, and a valid number with no code
 * gives login_tip_code. A full pair posts /user/editPhone with phone, verify_code and user_id, and
 * the screen closes.
 */
package com.allaria.transplant.ui.activity.login

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.transplant.R
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.RxHttp

/**
 * 修改手机号: a malformed number and a missing code are refused; a valid pair is sent for the
 * logged-in doctor and the screen closes once the change succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class EditPhoneActivityTest {
    private val server = MockWebServer()
    /**
     * Filled on the server's dispatcher thread and read by the test after the wait loop; a later
     * request to the same path overwrites the earlier body.
     */
    private val bodies = mutableMapOf<String, String>()

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun dialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun numberAndCodeAreCheckedThenTheChangeIsSent() {
        // Every path gets the same answer, code 0 with data "ok", which the test expects the
        // screen to accept, since the screen then finishes.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                bodies[request.path!!] = request.body.readUtf8()
                return MockResponse().setBody("""{"code":0,"msg":"","data":"ok"}""")
            }
        }
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        // Caches user 7 so that the request can carry user_id 7.
        UserController.getInstance().saveLoginResultCache(UserInfo(id = "7"))

        val activity = Robolectric.buildActivity(EditPhoneActivity::class.java).setup().get()
        // The layout's bound views: phone (binding_2), code (binding_4), commit (binding_6).
        val form = activity.mDataBind.root as ViewGroup
        val phone = form.getChildAt(1) as EditText
        val code = form.getChildAt(3) as EditText
        val commit = form.getChildAt(5)

        // Seven digits fail the number check before the code is looked at.
        phone.setText("1381234")
        commit.performClick()
        assertEquals(activity.getString(R.string.login_tip_phone_not), dialogMessage())

        phone.setText("13912345678")
        commit.performClick()
        // The message switching to the code prompt shows the number itself now passed.
        assertEquals(activity.getString(R.string.login_tip_code), dialogMessage())

        code.setText("2468")
        commit.performClick()
        // A five-second deadline. The loop alternates idling the main looper and sleeping until
        // the activity finishes or the time runs out.
        val end = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If no request reached /user/editPhone, the stored body is null and parsing fails here.
        val sent = JsonParser.parseString(bodies["/user/editPhone"]).asJsonObject
        assertEquals("13912345678", sent["phone"].asString)
        assertEquals("2468", sent["verify_code"].asString)
        assertEquals("7", sent["user_id"].asString)
        assertTrue(activity.isFinishing)
    }
}
