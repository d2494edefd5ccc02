/*
 * Drives the SMS login screen against a local MockWebServer. RxHttp gets a client whose
 * interceptor sends every request to the server under the same encoded path. The dispatcher stores
 * each request body by path and answers it. The screen opens with a phone extra and is tapped once
 * without a code, then again with one, after which the main looper is pumped until a next screen
 * starts. The checks then read the stored bodies, the started intent and the user that DBManager
 * holds.
 */
package com.allaria.transplant.ui.activity.login

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.allaria.library.common.core.user.UserInfo
import com.allaria.transplant.R
import com.google.gson.JsonParser
import com.valroza.utils.db.DBManager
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
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.RxHttp

/**
 * SMS code login: the code is sent on opening, an empty code is refused, and a doctor the server
 * answers as not yet verified (status 3) is stored and sent on to the verification form.
 */
@RunWith(RobolectricTestRunner::class)
class LoginPhoneActivityTest {
    private val server = MockWebServer()
    /**
     * Written on the server's dispatcher thread and read on the test thread after the wait loop; a
     * second request to the same path replaces the first body.
     */
    private val bodies = mutableMapOf<String, String>()

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Reads the message view of the most recent dialog, so a dialog must have been shown before
     * this is called.
     */
    private fun dialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun codeIsCheckedThenAnUnverifiedDoctorGoesToVerification() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                bodies[request.path!!] = request.body.readUtf8()
                // Only a path ending in user/login gets the user with status "3" and token "t7";
                // /user/sendSms and every other path get data "ok".
                return MockResponse().setBody(
                    if (request.path!!.endsWith("user/login"))
                        """{"code":0,"msg":"","data":{"id":"7","token":"t7","phone":"13812345678","status":"3","real_name":"王医生"}}"""
                    else """{"code":0,"msg":"","data":"ok"}"""
                )
            }
        }
        // server.url keeps only the encoded path, so the scheme, host, port and query of the app's
        // URL are all replaced, and the keys in bodies carry no query.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())

        val activity = Robolectric.buildActivity(LoginPhoneActivity::class.java,
            Intent().putExtra("phone", "13812345678")).setup().get()
        // The layout's bound views: login (binding_3), code (binding_5).
        val form = activity.mDataBind.root as ViewGroup
        val login = form.getChildAt(2)
        val code = form.getChildAt(4) as EditText

        login.performClick()
        assertEquals(activity.getString(R.string.login_tip_code), dialogMessage())

        code.setText("2468")
        login.performClick()
        // Polls for up to 5 seconds: idling the main looper runs the callbacks the responses
        // posted there, and the short sleep lets the network threads go on.
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("13812345678", JsonParser.parseString(bodies["/user/sendSms"]).asJsonObject["phone"].asString)
        val sent = JsonParser.parseString(bodies["/user/login"]).asJsonObject
        assertEquals("13812345678", sent["phone"].asString)
        assertEquals("2468", sent["verify_code"].asString)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VerifiedActivity::class.java.name, next.component!!.className)
        assertEquals("王医生", (next.getSerializableExtra("user_info") as UserInfo).real_name)
        assertEquals("t7", DBManager.getInstance().userInfo.token)
    }
}
