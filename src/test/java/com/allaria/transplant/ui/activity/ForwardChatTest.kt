/*
 * Drives SelectChatActivity, opened to forward message m9, against a TpApi stub that answers by
 * path and records what was sent. Each test waits for the recent chats to show, picks one or more
 * rows through their item_select_chat view, and waits for the screen to finish; the forward body
 * is then checked for the message id and the chosen ids. setUp starts the stub and logs in d1, and
 * tearDown stops it.
 */
package com.allaria.transplant.ui.activity

import android.app.Activity
import android.content.Intent
import com.allaria.transplant.R
import com.allaria.transplant.TpApi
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
 * 选择聊天: forwarding a message to a recent conversation.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardChatTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    private fun open() = Robolectric.buildActivity(
        SelectChatActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SelectChatActivity::class.java).putExtra("messageId", "m9")
    ).setup().get()

    @Test
    fun tappingTheFirstRecentChatForwardsTheMessageAndCloses() {
        api.reply("chat/selectParticipants", """{"friendSize":"1","participantList":{"list":[
            {"otherId":"p7","otherName":"王患者","content":"谢谢医生","contentType":1,"showTime":"10:00","isCheck":false,"isVIP":0}],
            "offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"total":1,"hasNextPage":false}}""")
        api.reply("chat/forward", "\"ok\"")
        val screen = open()
        val list = screen.mDataBind.rvReply
        // The rows load after setup, so the test polls the list's texts for the patient's name.
        TpApi.waitFor { TpApi.texts(list).contains("王患者") }

        // Outside multi-select one tap forwards straight away; the id sent is the row's otherId,
        // p7.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.item_select_chat).performClick()
        TpApi.waitFor { screen.isFinishing }

        val body = api.bodyOf("chat/forward")!!
        assertTrue(body, body.contains("\"messageId\":\"m9\"") && body.contains("\"otherIdList\":[\"p7\"]"))
        // The screen closes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun tappingAContactForwardsTheMessageToThatContact() {
        api.reply("chat/selectParticipants", """{"friendSize":"1","participantList":{"list":[
            {"otherId":"p7","otherName":"王患者","content":"谢谢医生","contentType":1,"showTime":"10:00","isCheck":false,"isVIP":0}],
            "offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"total":1,"hasNextPage":false}}""")
        // Contacts come from user/getFriends, whose friend_id is what gets forwarded.
        api.reply("user/getFriends", """[{"age":"40","dialysis_date":"","friend_id":"f3","hospital":"一院","icon":"","real_name":"李医生","sex":"1","isCheck":false}]""")
        api.reply("chat/forward", "\"ok\"")
        val screen = open()
        TpApi.waitFor { TpApi.texts(screen.mDataBind.rvReply).contains("王患者") }
        // Switches to the contact list held in minePatient.
        screen.mDataBind.tvChatFriend.performClick()
        val contacts = screen.mDataBind.minePatient
        // The contact list is laid out again each round, since its rows only get views from a
        // layout pass after its data has arrived.
        TpApi.waitFor { TpApi.relayout(contacts); TpApi.texts(contacts).contains("李医生") }

        contacts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.item_select_chat).performClick()
        TpApi.waitFor { screen.isFinishing }

        val body = api.bodyOf("chat/forward")!!
        assertTrue(body, body.contains("\"otherIdList\":[\"f3\"]"))
    }

    @Test
    fun twoChatsPickedInMultiSelectAreBothForwarded() {
        api.reply("chat/selectParticipants", """{"friendSize":"2","participantList":{"list":[
            {"otherId":"p7","otherName":"王患者","content":"谢谢医生","contentType":1,"showTime":"10:00","isCheck":false,"isVIP":0},
            {"otherId":"p8","otherName":"赵患者","content":"好的","contentType":1,"showTime":"09:00","isCheck":false,"isVIP":0}],
            "offset":0,"over":true,"pageNum":1,"startRow":0,"size":2,"total":2,"hasNextPage":false}}""")
        api.reply("chat/forward", "\"ok\"")
        val screen = open()
        val list = screen.mDataBind.rvReply
        TpApi.waitFor { TpApi.texts(list).contains("赵患者") }
        // The toolbar menu switches to multi-select on its first tap and, once picking, shows the
        // count and sends on the next.
        val menu = screen.mToolbar.findViewById<android.widget.TextView>(R.id.toolbarMenu)

        menu.performClick() // 多选
        for (row in 0..1) {
            // Laid out again before each tap so the row's view holder is current after the
            // previous pick changed the list.
            TpApi.relayout(list)
            list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.item_select_chat).performClick()
        }
        // Two picks give 完成(2).
        assertEquals("完成(2)", menu.text.toString())
        menu.performClick()
        TpApi.waitFor { screen.isFinishing }

        val body = api.bodyOf("chat/forward")!!
        // The ids are sent in the order the rows were picked, which is also list order here: p7
        // then p8.
        assertTrue(body, body.contains("\"otherIdList\":[\"p7\",\"p8\"]"))
    }
}
