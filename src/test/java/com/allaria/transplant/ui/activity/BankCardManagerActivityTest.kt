/*
 * Checks the bank-card screen against a MockWebServer with one queued response. The card is
 * fetched for logged-in user 7 and shown masked, and the toolbar menu starts the edit screen with
 * the fetched bean. The interceptor sends each request to the server's URL and keeps its path.
 */
package com.allaria.transplant.ui.activity

import android.os.Looper
import android.view.View
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.transplant.R
import com.allaria.transplant.data.response.UserBankBean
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
 * 我的银行卡: the stored card shows with only its last four digits, and 更换 opens the card form
 * with that card.
 */
@RunWith(RobolectricTestRunner::class)
class BankCardManagerActivityTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun cardShowsMaskedAndChangeOpensTheForm() {
        // A single enqueued response, which the first request the screen makes receives.
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"id":"c1","name":"张三",
            "bank_name":"招商银行","bank_type":"储蓄卡","card_num":"6222021234567890","card_phone":"13812345678"}}"""))
        // Only the encoded path is kept, so the original host and any query string are dropped.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        UserController.getInstance().saveLoginResultCache(UserInfo(id = "7"))

        val activity = Robolectric.buildActivity(BankCardManagerActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds until the card-number text is filled, pumping the main
        // looper so the response reaches the views.
        while (activity.mDataBind.tvBankCode.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, activity.mDataBind.rlCardContainer.visibility)
        assertEquals("储蓄卡", activity.mDataBind.tvBankName.text.toString())
        // Of 6222021234567890 only the last four digits, 7890, remain; the rest becomes three
        // masked groups.
        assertEquals("****  ****  **** 7890", activity.mDataBind.tvBankCode.text.toString())

        activity.findViewById<View>(R.id.toolbarMenu).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EditBankCardActivity::class.java.name, next.component!!.className)
        // The bean travels as the serializable "data" extra and holds the full card number, not
        // the masked text.
        assertEquals("6222021234567890", (next.getSerializableExtra("data") as UserBankBean).card_num)
    }
}
