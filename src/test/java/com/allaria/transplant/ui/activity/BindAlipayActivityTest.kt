/*
 * Walks the bind form's checks in order against a MockWebServer. Its dispatcher returns "ok" data
 * for paths ending in verifySms and an empty object for every other path. Each submit either shows
 * a dialog naming the next field still empty or, once all fields are filled, verifies the code and
 * starts the withdraw screen with the typed values as extras.
 */
package com.allaria.transplant.ui.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.RxHttp

/**
 * 提现 (bind Alipay): the form asks for the account, the name and the code; a code the server
 * accepts opens the withdraw screen with what was typed.
 */
@RunWith(RobolectricTestRunner::class)
class BindAlipayActivityTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Pumps the main looper every 10 ms until done holds or five seconds pass. It then idles once
     * more so that work posted just before the check held also runs.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun formChecksThenAcceptedCodeOpensWithdraw() {
        server.dispatcher = object : Dispatcher() {
            // Matching is on the end of the path, so only verifySms gets string data.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path!!.endsWith("verifySms")) """{"code":0,"msg":"","data":"ok"}"""
                else """{"code":0,"msg":"","data":{}}"""
            )
        }
        // Sends every request to the mock server, keeping only the encoded path.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        val activity = Robolectric.buildActivity(BindAlipayActivity::class.java).setup().get()
        val form = activity.mDataBind
        // The submit button (binding_2).
        val submit = (form.root as ViewGroup).getChildAt(1)

        submit.performClick()
        // With every field empty, the account is asked for first.
        assertEquals("请输入您的支付宝账号", dialogMessage())

        form.edtAccount.setText("13812345678")
        form.edtName.setText("张三")
        submit.performClick()
        // With the account and name filled, the code is asked for next, and no screen starts yet.
        assertEquals("请输入验证码", dialogMessage())
        assertNull(shadowOf(activity).nextStartedActivity)

        form.edtCode.setText("1234")
        submit.performClick()
        // The verify request runs off the main thread, so the test waits for the started activity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, next.component!!.className)
        // The account number goes in the "phone" extra.
        assertEquals("13812345678", next.getStringExtra("phone"))
        assertEquals("张三", next.getStringExtra("name"))
        assertEquals("1234", next.getStringExtra("code"))
    }
}
