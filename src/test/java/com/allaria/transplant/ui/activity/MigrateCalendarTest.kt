/*
 * Tests the transplant calendar and its filter screen against the TpApi stub, logged in as d1. The
 * calendar test makes the full round trip: load, open the filter from the toolbar, choose in the
 * filter activity, then hand its result intent back to the calendar and read the reload's request
 * body. The second test builds the filter alone and reads the result it sets.
 */
package com.allaria.transplant.ui.activity

import android.app.Activity
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.TpApi
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 移植日历 from the home screen: the operations by date, then 筛选 opens the calendar's filter,
 * whose choices (sex, age range, name) come back and reload the list with them.
 */
@RunWith(RobolectricTestRunner::class)
class MigrateCalendarTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun theFilterNarrowsTheCalendar() {
        api.reply("fontpage/portCalendar", """{"list":[{"operation_date":"2024-03-01","operationList":[
            {"patient_id":"p1","real_name":"王患者","now_age":"45","sex":"男","postoperative_date":"术后30天"}]}],
            "total":1,"offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"hasNextPage":false}""")
        val screen = Robolectric.buildActivity(MigrateCalendarActivity::class.java).setup().get()
        val list = screen.mDataBind.rvCalendar
        // total 1 from the reply gives 共计1个.
        TpApi.waitFor { screen.mDataBind.tvAllData.text.contains("共计1个") }
        TpApi.relayout(list)
        // The row shows the date group, the patient's name and now_age 45 with 岁 added.
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("2024-03-01", "王患者", "45岁")))

        screen.findViewById<TextView>(R.id.toolbarMenu).performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(MigrateCalendarFilterActivity::class.java.name, open.component!!.className)

        // The filter is built from the very intent the calendar tried to start, so it sees the
        // extras the calendar gave it.
        val filter = Robolectric.buildActivity(MigrateCalendarFilterActivity::class.java, open).setup().get()
        filter.mDataBind.rbtnSexFirst.performClick()
        filter.mDataBind.rbtnCurYearsFirst.performClick()
        filter.mDataBind.etFilterPatientName.setText("王")
        filter.findViewById<TextView>(R.id.toolbarMenu).performClick()
        assertTrue(filter.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)

        // Cleared so bodyOf can only find the reload's request.
        api.requests.clear()
        // Hands the filter's result to the calendar as though the started activity had returned.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        TpApi.waitFor { api.bodyOf("fontpage/portCalendar") != null }
        val body = api.bodyOf("fontpage/portCalendar")!!
        // The first sex preset sends ["男"], and the first current-age preset sends the range 22 to
        // 44 as strings.
        assertTrue(body, body.contains("\"sex\":[\"男\"]") && body.contains("\"now_age\":[\"22\",\"44\"]") && body.contains("\"search_content\":\"王\""))
    }

    @Test
    fun aTypedAgeReplacesThePickedAgePreset() {
        val filter = Robolectric.buildActivity(MigrateCalendarFilterActivity::class.java).setup().get()
        filter.mDataBind.rbtnOperYearsFirst.performClick()
        filter.mDataBind.etFilterOperYearStart.requestFocus()
        filter.mDataBind.etFilterOperYearStart.setText("30")
        filter.findViewById<TextView>(R.id.toolbarMenu).performClick()
        // The typed 30 becomes the start, and the end is null because none was typed, not the
        // preset's bound.
        assertArrayEquals(arrayOf("30", null), shadowOf(filter).resultIntent.getStringArrayExtra("operation_age"))
    }
}
