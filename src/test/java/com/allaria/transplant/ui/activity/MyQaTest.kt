/*
 * Tests the doctor's consultation screens against TpApi, which serves canned replies by path and
 * records every request. setUp starts it and logs the same doctor id into both TpApi and
 * LoopbackApi before any screen opens, and tearDown stops it. Each test registers the consultation
 * list reply, opens the activity, finds its list fragment and waits for the row text before
 * checking it. The first test follows a row click to the chat it starts. The second switches to
 * the all-consultations tab and inspects the recorded request bodies.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.view.View
import com.allaria.transplant.TpApi
import com.allaria.transplant.ui.fragment.MoreQaFragment
import com.allaria.transplant.ui.fragment.MyQaFragment
import com.valroza.doctorv3.activity.ChatActivity
import com.valroza.doctorv3.LoopbackApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * 我的问诊 as the home screen opens it: the doctor's consultations are listed, and a tap opens
 * the chat with that patient.
 */
@RunWith(RobolectricTestRunner::class)
class MyQaTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
        LoopbackApi.login("d1", "李医生")
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun consultationsAreListedAndOneOpensItsChat() {
        api.reply("questionnaire/doctorQuestionnaire", """{"list":[{"id":"q1","patient_id":"p7","real_name":"王患者",
            "sex":"男","age":"45","disease":"术后乏力","type":"4","update_datetime":"2024-01-02 10:00:00"}],
            "total":1,"offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"hasNextPage":false}""")
        val screen = Robolectric.buildActivity(
            MyQaActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyQaActivity::class.java).putExtra("from", "new").putExtra("is_has", false)
        ).setup().get()
        // setup() takes the activity through resume, so its fragments are attached and can be
        // looked up here.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MyQaFragment>().first()
        val list = page.mDataBind.listRecyclerView
        // Polls until the reply is bound to rows. texts gathers the strings shown inside the list.
        TpApi.waitFor { TpApi.texts(list).contains("王患者") }

        // The row shows the age with the 岁 suffix and, for type 4, the label 图文咨询.
        assertTrue(TpApi.texts(list).containsAll(listOf("王患者", "术后乏力", "45岁", "图文咨询")))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat is keyed by the row's patient_id, not by the consultation id. MY_ID is the
        // doctor logged in during setUp.
        assertEquals("p7", chat.getStringExtra("MESSAGE_ID"))
        assertEquals("d1", chat.getStringExtra("MY_ID"))
    }

    @Test
    fun historyListsAllConsultationsWhenThatTabIsTapped() {
        api.reply("questionnaire/doctorQuestionnaire", """{"list":[{"id":"q2","patient_id":"p8","real_name":"张患者","type":"4"}],
            "total":1,"offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"hasNextPage":false}""")
        val screen = Robolectric.buildActivity(MoreQaActivity::class.java).setup().get()
        // Tapping the all tab hides the search bar and sends that tab's own list request.
        screen.mDataBind.rbtnAllqa.performClick()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<MoreQaFragment>().first().mDataBind.listRecyclerView
        TpApi.waitFor { TpApi.texts(list).contains("张患者") }

        assertTrue(TpApi.texts(list).contains("张患者"))
        assertEquals(View.GONE, screen.mDataBind.llAdvisorySearch.visibility)
        // The first load (type 1) and the tab's search run at once: wait for the tab's request.
        val bodies = { synchronized(api.requests) { api.requests.map { it.body.clone().readUtf8() } } }
        // The tab's request is the one with emp 1 and type 2 together. The assertion message
        // prints every body seen.
        TpApi.waitFor { bodies().any { it.contains("\"emp\":\"1\"") && it.contains("\"type\":\"2\"") } }
        assertTrue(bodies().toString(), bodies().any { it.contains("\"emp\":\"1\"") && it.contains("\"type\":\"2\"") })
    }
}
