/*
 * Opens the chat settings screen for logged-in user d1 against a TpApi server, passing a name, the
 * other party's id p7 and an unpinned state as extras. One test confirms the clear-history sheet
 * and checks the request and RESULT_OK. The other flips the pin switch and checks that a chat
 * request names p7.
 */
package com.allaria.transplant.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog

/**
 * 消息设置 of one conversation: its name, pinning, and clearing the chat history after the
 * confirmation sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageSettingTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    /**
     * chatName fills the title, otherId is the id the requests must carry, and isTop false starts
     * the switch unchecked.
     */
    private fun open() = Robolectric.buildActivity(
        ChatMessageSettingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChatMessageSettingActivity::class.java)
            .putExtra("chatName", "王患者").putExtra("otherId", "p7").putExtra("isTop", false)
    ).setup().get()

    @Test
    fun clearingTheHistoryAsksFirstThenClosesWithOk() {
        api.reply("chat/clearAll", "\"ok\"")
        val screen = open()
        assertEquals("王患者", screen.mDataBind.tvChatMessageSettingName.text.toString())

        screen.mDataBind.tvChatMessageSettingClear.performClick()
        // Clicking clear opens a confirmation sheet, which is the latest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("您确定要清除聊天记录吗", sheet.findViewById<TextView>(R.id.tv_content).text.toString())
        // Confirming sends the clear request; the screen then finishes with RESULT_OK.
        sheet.findViewById<TextView>(R.id.tv_delete).performClick()
        TpApi.waitFor { screen.isFinishing }

        val body = api.bodyOf("chat/clearAll")!!
        assertTrue(body, body.contains("\"d1\"") && body.contains("\"p7\""))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun pinningTheConversationIsSentToTheServer() {
        // The key "chat/" is a substring of every chat path, so any of them gets "ok".
        api.reply("chat/", "\"ok\"")
        val screen = open()
        screen.mDataBind.switcher.performClick()
        // Waits for the first request of any kind, which is the one the switch triggers.
        TpApi.waitFor { api.requests.isNotEmpty() }

        assertTrue(screen.mDataBind.switcher.isChecked)
        // The failure message is the last request's path, which shows which endpoint was called.
        assertTrue(api.requests.last().path!!, api.bodyOf("chat/")!!.contains("\"p7\""))
    }
}
