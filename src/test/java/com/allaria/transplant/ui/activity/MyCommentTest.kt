/*
 * Checks 我的评价 against one canned user/getAppraise answer. The request must carry doctor_id d1, and
 * the single rating must show its content and tags. tvScore must show praise_rate. The
 * comma-separated appraise_count must be split one part per tab, with the first part in tvAll and
 * the sixth in tvFcc.
 */
package com.allaria.transplant.ui.activity

import com.allaria.transplant.TpApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * 我的评价: the patients' ratings with the praise rate and the count on each tab, and the empty
 * page with its picture and text when there are none.
 */
@RunWith(RobolectricTestRunner::class)
class MyCommentTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun ratingsAreListedWithTheRateAndTabCounts() {
        // appraise_count holds six comma-separated parts. The assertions below expect "全部 3" on
        // the first tab and "非常差 0" on the last.
        api.reply("user/getAppraise", """{"praise_rate":"98%","appraise_count":"全部 3,非常满意 2,满意 1,一般 0,差 0,非常差 0",
            "appraise":[{"id":"a1","real_name":"王患者","score":"5","content":"医生很耐心","tags":"态度好",
            "create_datetime":"2024-01-02","icon":"","user_id":"p7"}]}""")
        val screen = Robolectric.buildActivity(MyCommentActivity::class.java).setup().get()
        val list = screen.mDataBind.listRecyclerView
        // Waits on the rating's own text, which appears only after the reply has been parsed and
        // bound.
        TpApi.waitFor { TpApi.texts(list).contains("医生很耐心") }

        assertTrue(api.bodyOf("user/getAppraise")!!.contains("\"doctor_id\":\"d1\""))
        assertTrue(TpApi.texts(list).contains("态度好"))
        assertEquals("98%", screen.mDataBind.tvScore.text.toString())
        assertEquals("全部 3", screen.mDataBind.tvAll.text.toString())
        assertEquals("非常差 0", screen.mDataBind.tvFcc.text.toString())
    }
}
