/*
 * Covers the wallet screens (health money, member bills, withdraw and coupons) against one
 * MockWebServer whose dispatcher answers fee, member-bill and bill paths with fixed data and
 * anything else with data "ok". The dispatcher also stores each request body by path in bodies,
 * and sent reads a field back from it, so tests check what a screen posted regardless of call
 * order. waitFor polls the main looper until the UI reflects the replies. The withdraw tests take
 * the rmb field 120.50 from order/getUserFee as the available balance.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.util.DateUtils
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import java.util.Collections

/**
 * 健康金, member bills, withdraw and coupons.
 */
@RunWith(RobolectricTestRunner::class)
class TpWalletTest {
    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher writes it on the server's thread while the test reads
     * it; a second request to the same path replaces the first body.
     */
    private val bodies = Collections.synchronizedMap(mutableMapOf<String, String>())

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                // The key is the path after its last /api/ with leading slashes removed, so
                // /api/order/bills becomes order/bills; a path without /api/ is kept whole, minus
                // leading slashes.
                bodies[path.substringAfterLast("/api/").trimStart('/')] = request.body.readUtf8()
                // The balance, the member bills and the bill list get fixed data; transfer and any
                // other call get data "ok".
                return MockResponse().setBody(when {
                    path.endsWith("order/getUserFee") ->
                        """{"code":0,"msg":"","data":{"fee":"300","health_fee":"12","tree_total":"300","revenue":"150","rmb":"120.50","bank_card":"1"}}"""
                    path.endsWith("order/vipBills") ->
                        """{"code":0,"msg":"","data":{"half_year":"60","quarter":"30","month":"10","total":"100","year":"90",
                        "page":{"list":[{"pay_fee":"10.00","remark":"会员收入","update_datetime":"2026-11-02 10:00:00"}],
                        "offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"total":1,"hasNextPage":false}}}"""
                    path.endsWith("order/bills") ->
                        """{"code":0,"msg":"","data":{"list":[{"pay_fee":"20.00","remark":"问诊收入","update_datetime":"2026-11-02 10:00:00"}],
                        "offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"total":1,"hasNextPage":false}}"""
                    else -> """{"code":0,"msg":"","data":"ok"}"""
                })
            }
        }
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        UserController.getInstance().saveLoginResultCache(UserInfo(id = "7"))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Polls for up to 5 s, idling the main looper between checks, then idles once more; it never
     * fails by itself, and the assertions after it do.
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
     * Finds the first recorded path ending with path, parses its body as JSON and returns key as a
     * string; it throws if no such request was made.
     */
    private fun sent(path: String, key: String) =
        JsonParser.parseString(bodies.entries.first { it.key.endsWith(path) }.value).asJsonObject[key].asString

    @Test
    fun healthMoneyShowsTheBalanceAndOpensTheMonthsMemberBills() {
        val health = Robolectric.buildActivity(HealthMoneyActivity::class.java).setup().get()
        val bind = health.mDataBind
        // Both the balance and the one bill row must have arrived, as they come from two separate
        // calls.
        waitFor { bind.tvBalance.text.toString() == "120.50" && (bind.listRecyclerView.adapter?.itemCount ?: 0) == 1 }
        assertEquals("120.50", bind.tvBalance.text.toString())
        // tree_total 300 fills 总树芽300.
        assertEquals("总树芽300", bind.tvBalanceYa.text.toString())
        assertEquals(View.VISIBLE, bind.btnWithdraw.visibility)
        assertEquals(1, bind.listRecyclerView.adapter!!.itemCount)

        (bind.root as android.view.ViewGroup).getChildAt(1).performClick() // 查看全部 (binding_2)
        val next = shadowOf(health).nextStartedActivity
        assertEquals(MemberActivity::class.java.name, next.component!!.className)
        // The all-bills link hands on the current month as the date.
        assertEquals(DateUtils.getCurrentMonth(), next.getStringExtra("date"))
    }

    @Test
    fun memberBillsAskTheMonthHandedOn() {
        val member = Robolectric.buildActivity(MemberActivity::class.java, Intent().putExtra("date", "2026-09"))
            .setup().get()
        val bind = member.mDataBind
        waitFor { bind.tvTotal.text.toString() == "100" }
        // The date extra 2026-09 is shown as 2026年09月 and is also what the vipBills request sends.
        assertEquals("2026年09月", bind.tvDate.text.toString())
        assertEquals("2026-09", sent("order/vipBills", "date"))
        assertEquals("100", bind.tvTotal.text.toString())
        // tvTotal shows total, 100, and tvYue shows month, 10.
        assertEquals("10", bind.tvYue.text.toString())
        assertEquals(1, bind.listRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun withdrawAsksAnAmountThenTransfersIt() {
        // The transfer call reads these extras; its account field is taken from the phone extra.
        val intent = Intent().putExtra("phone", "alipay@example.com").putExtra("name", "王医生").putExtra("code", "1234")
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        val bind = withdraw.mDataBind
        // rmb 120.50 from getUserFee is the amount that can be withdrawn.
        waitFor { bind.tvFee.text.toString() == "可提现金额：￥120.50" }
        assertEquals("可提现金额：￥120.50", bind.tvFee.text.toString())
        val root = bind.root as android.view.ViewGroup
        root.getChildAt(0).performClick() // 提现 with no amount
        // With no amount the fee line turns into a prompt and no screen starts.
        assertEquals("输入提现金额", bind.tvFee.text.toString())
        assertNull(shadowOf(withdraw).nextStartedActivity)

        root.getChildAt(1).performClick() // 全部提现
        // 全部提现 copies the whole available balance into the amount field.
        assertEquals("120.50", bind.edtWithdrawMoney.text.toString())
        root.getChildAt(0).performClick()
        // peekNextStartedActivity leaves the intent in place so it can be taken and checked below.
        waitFor { shadowOf(withdraw).peekNextStartedActivity() != null }
        assertEquals("120.50", sent("pay/transfer", "amount"))
        assertEquals("alipay@example.com", sent("pay/transfer", "account"))
        val next = shadowOf(withdraw).nextStartedActivity
        assertEquals(WithdrawSuccessActivity::class.java.name, next.component!!.className)
        // The success screen gets the withdrawn amount as fee.
        assertEquals("120.50", next.getStringExtra("fee"))
        // Starts the success screen from that intent to check it sets up.
        Robolectric.buildActivity(WithdrawSuccessActivity::class.java, next).setup()
    }

    @Test
    fun aLoneDecimalPointCountsAsZero() {
        val intent = Intent().putExtra("phone", "alipay@example.com").putExtra("name", "王医生").putExtra("code", "1234")
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        val bind = withdraw.mDataBind
        waitFor { bind.tvFee.text.toString() == "可提现金额：￥120.50" }
        // A lone "." is read as the amount 0, which the check rejects with 提现金额不能为0.
        bind.edtWithdrawMoney.setText(".")
        (bind.root as android.view.ViewGroup).getChildAt(0).performClick() // 提现
        assertEquals("提现金额不能为0", bind.tvFee.text.toString())
    }

    @Test
    fun couponsShowTheirThreeTabs() {
        val coupons = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val tabs = coupons.mDataBind.tbOrder
        assertEquals(3, tabs.tabCount)
        assertEquals(listOf("未使用", "已使用", "已过期"), (0 until 3).map { tabs.getTitleView(it).text.toString() })
        tabs.currentTab = 2
        // The tab change reaches the pager through the main looper, so the looper is idled before
        // the pager is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, coupons.mDataBind.vpOrder.currentItem)
    }
}
