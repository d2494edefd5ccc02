/*
 * Each test stubs the server paths the message center calls, builds MsgCenterActivity through
 * Robolectric and polls until the answers reach its adapters or dialog. The first test checks the
 * five kind labels, the counts, the latest messages and the rendered row for a kind, and that
 * tapping the comments row starts MsgCommentListActivity. The second checks the loading dialog
 * around a refused readAll. tearDown shuts the per-test server down after each test.
 */
package com.allaria.share

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.allaria.share.bean.event.MsgReadEvent
import com.allaria.share.business.msg.ui.MsgCenterActivity
import com.allaria.share.business.msg.ui.MsgCommentListActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The message center (share home's message button): unread counts per kind, the latest messages, opening a kind. */
@RunWith(RobolectricTestRunner::class)
class MsgCenterActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsUnreadCountsAndOpensTheComments() {
        ShareServer.loggedInDoctor()
        server.reply("/messageCenter/messageCount", """{"likes_num":0,"comment_num":3,"follow_num":1,"answer_num":0,"article_num":0}""")
            .reply("/messageCenter/recentNews", """{"list":[{"row_type":3,"id":"m1","real_name":"李医生","user_id":"9","user_type":1,"follow_date":"2026-12-01"}],"pageNum":1,"hasNextPage":false}""")
            .start()
        val activity = Robolectric.buildActivity(MsgCenterActivity::class.java).setup().get()
        // Index 1 is the comments kind, so its count must reach comment_num 3; getOrNull keeps the
        // check from throwing before the labels exist.
        server.waitFor { activity.typeAdapter.data.getOrNull(1)?.msgNum == 3 && activity.msgAdapter.data.isNotEmpty() }
        assertEquals(listOf("点赞", "评论", "关注", "问答", "文章"), activity.typeAdapter.data.map { it.type })
        assertEquals("李医生", activity.msgAdapter.data[0].real_name)

        val types = activity.mDataBind.rvType
        // A height spec of 0 is unspecified; measuring and laying out makes the list create
        // holders, without which the lookups below return null.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        types.layout(0, 0, 1080, 400)
        val comments = types.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("3", comments.findViewById<TextView>(R.id.tv_num).text.toString())
        // likes_num is 0, so the likes row hides its count.
        assertEquals(View.GONE, types.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_num).visibility)
        comments.performClick()
        assertEquals(MsgCommentListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun markingAListReadShowsTheLoadingDialogUntilTheServerAnswers() {
        ShareServer.loggedInDoctor()
        server.refuse("/messageCenter/readAll", "服务维护中").start()
        Robolectric.buildActivity(MsgCenterActivity::class.java).setup()
        EventBus.getDefault().post(MsgReadEvent(5))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The null-tolerant comparison fails plainly when no dialog was created.
        assertTrue(dialog?.isShowing == true)
        server.waitFor { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }
}
