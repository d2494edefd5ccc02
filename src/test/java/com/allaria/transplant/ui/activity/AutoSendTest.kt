/*
 * Exercises the auto-reply list and edit screens against a TpApi mock server, with user d1 logged
 * in for every test. Each test registers the data it needs and builds the screen. It then pumps
 * the main looper until the response lands and reads the request bodies the server recorded to
 * check what was sent.
 */
package com.allaria.transplant.ui.activity

import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.TpApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * 自动回复: the list of replies, deleting a chosen one, and the add form with its check.
 */
@RunWith(RobolectricTestRunner::class)
class AutoSendTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun aChosenReplyIsDeleted() {
        // Two replies; position 1 is r2, so the delete below must send r2.
        api.reply("seting/relayList", """[{"id":"r1","content":"您好，稍后回复","selected":"0"},{"id":"r2","content":"请按时服药","selected":"1"}]""")
        val screen = Robolectric.buildActivity(AutoSendManagerActivity::class.java).setup().get()
        val list = screen.mDataBind.rlAutoSend
        // Waits for the second item's text, which means both items have been bound.
        TpApi.waitFor { TpApi.texts(list).contains("请按时服药") }
        assertTrue(TpApi.texts(list).contains("您好，稍后回复"))

        // The toolbar menu is clicked before an item is chosen. relayout then lets the list apply
        // its change so that a view holder exists at position 1.
        screen.findViewById<TextView>(R.id.toolbarMenu).performClick()
        TpApi.relayout(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.mDataBind.tvDelete.performClick()
        // The delete runs on OkHttp threads, so the test waits until the server has recorded the
        // request.
        TpApi.waitFor { api.bodyOf("seting/delRelay") != null }

        // The body must name r2, the chosen reply.
        assertTrue(api.bodyOf("seting/delRelay")!!.contains("\"r2\""))
    }

    @Test
    fun deleteWithNothingChosenAsksForAChoice() {
        api.reply("seting/relayList", """[{"id":"r1","content":"您好，稍后回复","selected":"0"}]""")
        val screen = Robolectric.buildActivity(AutoSendManagerActivity::class.java).setup().get()
        TpApi.waitFor { TpApi.texts(screen.mDataBind.rlAutoSend).contains("您好，稍后回复") }

        screen.findViewById<TextView>(R.id.toolbarMenu).performClick()
        // With no item chosen, the delete is refused with a toast and no delete request reaches
        // the server.
        screen.mDataBind.tvDelete.performClick()

        assertEquals("请选择删除内容", ShadowToast.getTextOfLatestToast())
        assertNull(api.bodyOf("seting/delRelay"))
    }

    @Test
    fun aNewReplyIsSavedAndABlankOneIsRefused() {
        val screen = Robolectric.buildActivity(EditAutoSendActivity::class.java).setup().get()
        val save = screen.findViewById<TextView>(R.id.toolbarMenu)
        assertEquals("保存", save.text.toString())

        // Spaces and a newline count as blank, so this save is refused before any request is made.
        screen.mDataBind.etInput.setText("  \n ")
        save.performClick()
        assertEquals("请输入自动回复", ShadowToast.getTextOfLatestToast())
        assertNull(api.bodyOf("seting/editRelay"))

        // The reply is registered only after the blank case, since only the valid save should
        // reach the server.
        api.reply("seting/editRelay", "\"ok\"")
        screen.mDataBind.etInput.setText("门诊时间为周三上午")
        save.performClick()
        TpApi.waitFor { screen.isFinishing }

        val body = api.bodyOf("seting/editRelay")!!
        // The body must hold the text and user_id d1 and must have no "id" key at all.
        assertTrue(body, body.contains("门诊时间为周三上午") && body.contains("\"user_id\":\"d1\"") && !body.contains("\"id\""))
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
