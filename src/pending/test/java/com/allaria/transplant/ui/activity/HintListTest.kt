package com.allaria.transplant.ui.activity

import com.allaria.transplant.TpApi
import com.allaria.transplant.data.response.HintListBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 通知 from the home screen: an order notice shows its order from the attribute JSON, a plain
 * notice its text, and an order notice opens the bill.
 */
@RunWith(RobolectricTestRunner::class)
class HintListTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun noticesShowTheirOrderOrTextAndAnOrderOpensItsBill() {
        val order = """{\"cost\":\"50.00\",\"pay_datetime\":\"2024-01-02 10:00\",\"order_num\":\"NO123\",\"order_name\":\"图文咨询\"}"""
        api.reply("notice/getNotice", """{"list":[
            {"itemType":1,"title":"订单通知","attribute":"$order","update_datetime":"2024-01-02 10:00:00"},
            {"itemType":4,"title":"系统通知","attribute":"{\"content\":\"您的资质已审核通过\"}","update_datetime":"2024-01-02 11:00:00"}],
            "offset":0,"over":true,"pageNum":1,"startRow":0,"size":2,"total":2,"hasNextPage":false}""")
        val screen = Robolectric.buildActivity(HintListActivity::class.java).setup().get()
        val list = screen.mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount >= 2 }
        TpApi.relayout(list)

        val texts = TpApi.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("订单通知", "50.00", "NO123", "图文咨询", "系统通知", "您的资质已审核通过")))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val bill = shadowOf(screen).nextStartedActivity
        assertEquals(BillInfoActivity::class.java.name, bill.component!!.className)
        assertEquals("订单通知", (bill.getSerializableExtra("data") as HintListBean).title)
    }
}
