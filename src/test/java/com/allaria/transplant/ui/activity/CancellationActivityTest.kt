/*
 * Checks the account cancellation screen for logged-in user 7. A commit without a code shows the
 * code tip dialog. A commit with a code posts to the termination path and then shows
 * CancellationSuccessDialog. The dispatcher records each request body by path and answers every
 * path with "ok" data, and the test pumps the main looper until the success dialog is the latest
 * dialog.
 */
package com.allaria.transplant.ui.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.transplant.R
import com.google.gson.JsonParser
import com.valroza.doctorv3.widget.CancellationSuccessDialog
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
 * 注销账号 (from the settings): the SMS code is required; with it the cancellation is sent and the
 * success dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
class CancellationActivityTest {
    private val server = MockWebServer()
    /**
     * Maps each path to the last body seen there; a later request to the same path overwrites the
     * earlier body.
     */
    private val bodies = mutableMapOf<String, String>()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun codeIsRequiredThenTheAccountIsCancelled() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Reading consumes the recorded body, so the text is kept in this map and the
                // assertions read it from here.
                bodies[request.path!!] = request.body.readUtf8()
                return MockResponse().setBody("""{"code":0,"msg":"","data":"ok"}""")
            }
        }
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        UserController.getInstance().saveLoginResultCache(UserInfo(id = "7", phone = "13812345678"))

        val activity = Robolectric.buildActivity(CancellationActivity::class.java).setup().get()
        // The layout's bound views: commit (binding_2), code (binding_5).
        val form = activity.mDataBind.root as ViewGroup
        // Children are found by position, so these lookups follow the layout's child order.
        val commit = form.getChildAt(1)

        commit.performClick()
        // With no code, the commit stops at the code tip dialog and no request is sent.
        assertEquals(activity.getString(R.string.login_tip_code),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        (form.getChildAt(4) as EditText).setText("1357")
        commit.performClick()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, since the success dialog appears only after the server
        // answers.
        while (ShadowDialog.getLatestDialog() !is CancellationSuccessDialog && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The typed code must be sent as verify_code in the JSON body posted to
        // /user/postTermination.
        assertEquals("1357", JsonParser.parseString(bodies["/user/postTermination"]).asJsonObject["verify_code"].asString)
        assertTrue(ShadowDialog.getLatestDialog() is CancellationSuccessDialog)
    }
}
