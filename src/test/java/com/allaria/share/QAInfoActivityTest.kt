/*
 * Opens QAInfoActivity on question q1 against a ShareServer with canned replies for the detail,
 * the answer list and the action under test. Each test waits for the answers to reach
 * replayAdapter before acting, since setup() returns before the network calls finish. The like
 * test then checks the count the adapter keeps; the reply test types into the comment dialog and
 * sends from the bar.
 */
package com.allaria.share

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A question (讨论) opened from a list: the question, the doctors' answers, and liking one. */
@RunWith(RobolectricTestRunner::class)
class QAInfoActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheQuestionAndLikesAnAnswer() {
        ShareServer.loggedInDoctor()
        server.reply("/messageCenter/questionDetail", """{"id":"q1","content":"术后多久可以运动？","sex":"男","age":40,"reply_num":1}""")
            .reply("/userquestion/replyList", """{"list":[{"id":"a1","real_name":"张医生","reply_content":"三个月后","likesNum":2,"isLike":0}],"pageNum":1,"hasNextPage":false}""")
            .reply("/share/likes", "\"ok\"")
            .start()
        val intent = Intent(RuntimeEnvironment.getApplication(), QAInfoActivity::class.java)
            .putExtra(QAInfoActivity.EXT_QA, QABean(id = "q1", content = "术后多久可以运动？"))
        val activity = Robolectric.buildActivity(QAInfoActivity::class.java, intent).setup().get()
        // Both loads run after setup(); the answers arriving in the adapter is the point from
        // which the screen's texts are read.
        server.waitFor { activity.replayAdapter.data.isNotEmpty() }
        assertEquals("术后多久可以运动？", activity.mDataBind.tvContent.text.toString())
        // reply_num 1 from the detail fills the count in the title.
        assertEquals("医生回答(1)", activity.mDataBind.tvQaTitle.text.toString())

        val list = activity.mDataBind.rvAnswer
        // measure(0, 0) passes UNSPECIFIED for both sides; the explicit layout then gives the list
        // a size so row 0 gets a view holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = (list as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.view.View>(R.id.tv_like).performClick()
        // The like goes through /share/likes; isLike turning from 0 to 1 marks that its reply was
        // handled.
        server.waitFor { activity.replayAdapter.data[0].isLike == 1 }
        assertTrue(server.paths().any { it.contains("/share/likes") })
        // likesNum goes up by one locally: 2 from the list plus this like gives 3.
        assertEquals(3, activity.replayAdapter.data[0].likesNum)
    }

    @Test
    fun aReplySentFromTheBarShowsOnTop() {
        ShareServer.loggedInDoctor()
        server.reply("/messageCenter/questionDetail", """{"id":"q1","content":"术后多久可以运动？","sex":"男","age":40,"reply_num":1}""")
            .reply("/userquestion/replyList", """{"list":[{"id":"a1","real_name":"张医生","reply_content":"三个月后"}],"pageNum":1,"hasNextPage":false}""")
            .reply("/userquestion/reply", "\"a2\"")
            .start()
        val intent = Intent(RuntimeEnvironment.getApplication(), QAInfoActivity::class.java)
            .putExtra(QAInfoActivity.EXT_QA, QABean(id = "q1", content = "术后多久可以运动？"))
        val activity = Robolectric.buildActivity(QAInfoActivity::class.java, intent).setup().get()
        server.waitFor { activity.replayAdapter.data.isNotEmpty() }

        activity.mDataBind.etReply.performClick()
        // Advances the main looper's clock by 300 ms so work posted with a delay after the tap,
        // such as showing the comment dialog, has run before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.commentdialog!!.dialog!!.findViewById<EditText>(R.id.dialog_comment_content).setText("先散步")
        // The dialog is closed by hand; the text typed in it is what the bar's send button then
        // posts.
        activity.commentdialog!!.dismiss()
        activity.mDataBind.tvSend.performClick()
        server.waitFor { activity.replayAdapter.data.size == 2 }
        // The new reply is put at index 0, ahead of the loaded one.
        assertEquals("先散步", activity.replayAdapter.data[0].reply_content)
    }
}
