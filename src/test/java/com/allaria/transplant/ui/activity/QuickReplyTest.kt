/*
 * Tests quick replies with no TpApi server started, so the replies are not fetched through it. In
 * ReplyManagerActivity, the toolbar menu enters edit mode, where chosen rows can be deleted. A
 * row's edit icon opens ReplyEditActivity for a result, and the returned content replaces that
 * row's text. ReplyEditActivity stays open while its text is empty; otherwise it returns RESULT_OK
 * with the text as "content".
 */
package com.allaria.transplant.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.TpApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 快捷回复: choosing replies and deleting them, and editing one reply's text.
 */
@RunWith(RobolectricTestRunner::class)
class QuickReplyTest {

    @Test
    fun chosenRepliesAreDeleted() {
        val screen = Robolectric.buildActivity(ReplyManagerActivity::class.java).setup().get()
        val list = screen.mDataBind.rvReply
        // 您好，请多喝水～ must be among the starting replies, because the test later checks that it is
        // the one removed.
        assertTrue(TpApi.texts(list).contains("您好，请多喝水～"))

        // Clicking the toolbar menu enters edit mode. The list is laid out again before its row
        // holders are looked up.
        screen.findViewById<TextView>(R.id.toolbarMenu).performClick()
        TpApi.relayout(list)
        // Position 1 holds 您好，请多喝水～, the reply the assertions below expect to be gone.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.mDataBind.relativeReplyDelete.performClick()

        // Deleting the one chosen row leaves four replies.
        assertEquals(4, screen.mDataBind.rvReply.adapter!!.itemCount)
        TpApi.relayout(list)
        assertFalse(TpApi.texts(list).contains("您好，请多喝水～"))
        // The menu text returning to 编辑 shows that the screen has left edit mode after the delete.
        assertEquals("编辑", screen.findViewById<TextView>(R.id.toolbarMenu).text.toString())
    }

    @Test
    fun anEditedReplyReplacesTheOldText() {
        val screen = Robolectric.buildActivity(ReplyManagerActivity::class.java).setup().get()
        val list = screen.mDataBind.rvReply
        // Position 0 holds 您好，最近状态如何？, the text the edit must replace.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_reply_manager_edit).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ReplyEditActivity::class.java.name, started.intent.component!!.className)

        // receiveResult hands this result to the manager screen as if ReplyEditActivity had
        // returned it.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("content", "请明早空腹抽血"))
        TpApi.relayout(list)

        assertTrue(TpApi.texts(list).contains("请明早空腹抽血"))
        assertFalse(TpApi.texts(list).contains("您好，最近状态如何？"))
    }

    @Test
    fun theEditScreenReturnsTheTextAndKeepsAnEmptyOne() {
        val screen = Robolectric.buildActivity(ReplyEditActivity::class.java).setup().get()
        val save = screen.findViewById<TextView>(R.id.toolbarMenu)
        // With the text still empty, save must not finish the screen.
        save.performClick()
        assertFalse(screen.isFinishing)

        screen.mDataBind.etReplyContent.setText("请按时服药")
        save.performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The text comes back under the "content" key, the same key the previous test feeds to the
        // manager.
        assertEquals("请按时服药", shadowOf(screen).resultIntent.getStringExtra("content"))
    }
}
