/*
 * Tests the outpatient management screen and its view model, with TpApi serving canned replies by
 * path. setUp starts the server and resets the shared click guard. It also caches a logged-in
 * doctor with a hospital, and the schedule uses that hospital when a half-day is switched on. The
 * schedule test follows the right fragment's list to the outpatient/add body. The closing tests
 * follow the left fragment's list, or the create button, to PublishCloseWorkTimeActivity, which is
 * rebuilt from the started intent and driven through its toolbar menu. The last test calls
 * OutPatientViewModel directly to check closing-list paging.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.lastClickTime
import com.allaria.transplant.R
import com.allaria.transplant.TpApi
import com.allaria.transplant.data.response.OutPatientCloseData
import com.allaria.transplant.ui.fragment.OutpatientLeftFragment
import com.allaria.transplant.ui.fragment.OutpatientRighFragment
import com.allaria.transplant.ui.viewmodel.OutPatientViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * 门诊管理 from the home screen: the week's schedule, a half-day switched on at the doctor's
 * hospital and saved; the closing notices, one opened and published again, paged apart from the
 * schedule.
 */
@RunWith(RobolectricTestRunner::class)
class OutpatientTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        lastClickTime = 0 // the no-repeat click guard is one value for every button
        // The cached hospital becomes the place of a half-day that is newly switched on.
        UserController.getInstance().saveLoginResultCache(UserInfo().apply { id = "d1"; hospital = "协和医院" })
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun aHalfDayIsSwitchedOnAndTheScheduleSaved() {
        // Week 1 has only an afternoon and week 2 has nothing. The rows show the weeks as 周一 and
        // 周二.
        api.reply("outpatient/list", """{"list":[
            {"id":"w1","user_id":"d1","week":"1","morning":"0","afternoon":"1","place":"门诊三楼"},
            {"id":"w2","user_id":"d1","week":"2","morning":"0","afternoon":"0","place":""}],"total":"2"}""")
        val screen = Robolectric.buildActivity(OutpatientManagementActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<OutpatientRighFragment>().first()
        val list = page.mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount == 2 }
        TpApi.relayout(list)
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("周一", "门诊三楼", "周二")))

        // Switches on week 2's morning. After the relayout, the row shows the doctor's hospital.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.checkbox_morning).performClick()
        TpApi.relayout(list)
        assertTrue(TpApi.texts(list).contains("协和医院"))
        page.mDataBind.tvSaveOutpatient.performClick()
        // The saved body is read only after the success toast, because the toast appears once the
        // reply has arrived.
        TpApi.waitFor { ShadowToast.getTextOfLatestToast() == "更新成功" }
        val body = api.bodyOf("outpatient/add")!!
        // The body must carry week 2 with morning 1, immediately adjacent, along with the hospital
        // name.
        assertTrue(body, body.contains("\"week\":\"2\",\"morning\":\"1\"") && body.contains("协和医院"))
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aClosingNoticeIsOpenedAndPublished() {
        // close_reason 2 is shown as 休假, both in the list and in the edit form.
        api.reply("outpatient/closedList", """{"list":[{"id":"n1","user_id":"d1","start_date":"2024-03-01","start_type":"0",
            "stop_date":"2024-03-02","stop_type":"1","status":"1","close_reason":"2"}],
            "total":1,"offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"hasNextPage":false}""")
        val screen = Robolectric.buildActivity(OutpatientManagementActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<OutpatientLeftFragment>().first()
        val list = page.mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount >= 1 }
        TpApi.relayout(list)
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).contains("休假"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(PublishCloseWorkTimeActivity::class.java.name, open.component!!.className)
        // from 1 means editing an existing notice, which is passed whole as object. Creating a
        // notice uses 0, as the create test shows.
        assertEquals(1, open.getIntExtra("from", 0))
        assertEquals("n1", (open.getSerializableExtra("object") as OutPatientCloseData).id)

        // Replays the started intent into a real activity so that the form can be driven.
        val edit = Robolectric.buildActivity(PublishCloseWorkTimeActivity::class.java, Intent(open)).setup().get()
        assertTrue(edit.mDataBind.rbtnReasonHoliday.isChecked)
        edit.findViewById<TextView>(R.id.toolbarMenu).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("休假", confirm.findViewById<TextView>(R.id.tv_dialog_reason).text.toString())
        confirm.findViewById<TextView>(R.id.tv_confirm).performClick()
        // Publishing finishes the form once the reply is handled.
        TpApi.waitFor { edit.isFinishing }
        val body = api.bodyOf("outpatient/addClose")!!
        // The republished body keeps the reason, the stop date and the notice id.
        assertTrue(body, body.contains("\"close_reason\":\"2\"") && body.contains("2024-03-02") && body.contains("n1"))
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewClosingNeedsItsStartTime() {
        val screen = Robolectric.buildActivity(OutpatientManagementActivity::class.java).setup().get()
        screen.mDataBind.tvCreateOutpatient.performClick()
        val create = shadowOf(screen).nextStartedActivity
        assertEquals(0, create.getIntExtra("from", -1))

        val form = Robolectric.buildActivity(PublishCloseWorkTimeActivity::class.java, Intent(create)).setup().get()
        form.findViewById<TextView>(R.id.toolbarMenu).performClick()
        // With no start time chosen, the menu only shows this toast and sends nothing.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast())
        assertEquals(null, api.bodyOf("outpatient/addClose"))
    }

    @Test
    fun theWorkListLeavesTheClosedListOnItsPage() {
        api.reply("outpatient/list", """{"list":[],"total":"0"}""")
        // total 11 with hasNextPage true, so a following page request is allowed.
        api.reply("outpatient/closedList", """{"list":[],"total":11,"offset":0,"over":false,"pageNum":1,"startRow":0,"size":0,"hasNextPage":true}""")
        val viewModel = OutPatientViewModel()
        // true loads the first page, and false below asks for the next page.
        viewModel.getOutPatientCloseList(true)
        TpApi.waitFor { viewModel.listCloseData.value != null }
        viewModel.getOutPatientWorkList()
        TpApi.waitFor { viewModel.listData.value != null }

        viewModel.getOutPatientCloseList(false)
        TpApi.waitFor { api.requests.count { it.path!!.contains("outpatient/closedList") } == 2 }
        val body = api.bodyOf("outpatient/closedList")!!
        // The second closing request must ask for page 2, so loading the work list in between left
        // the closing page counter alone.
        assertTrue(body, body.contains("\"page_num\":2"))
    }
}
