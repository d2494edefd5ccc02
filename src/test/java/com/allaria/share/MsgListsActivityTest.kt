/*
 * Each list test goes through open, which stubs one path with a single-row page and builds the
 * list activity. It then waits for the row, lays the list out at phone size, reads the row's name,
 * content and target texts, taps the row and asserts which activity starts. The test itself then
 * compares the three texts. The last test stubs a refused article page and checks that the refresh
 * layout ends in its idle state. The server is created per test and shut down after each.
 */
package com.allaria.share

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.msg.ui.MsgArticleListActivity
import com.allaria.share.business.msg.ui.MsgAttentionListActivity
import com.allaria.share.business.msg.ui.MsgCommentListActivity
import com.allaria.share.business.msg.ui.MsgQAListActivity
import com.allaria.share.business.msg.ui.MsgSupportListActivity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.qa.QAInfoActivity
import com.allaria.share.business.trends.TrendInfoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message lists opened from the message center: each shows who did what to what, and a row opens it. */
@RunWith(RobolectricTestRunner::class)
class MsgListsActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Wraps one row as page 1 with hasNextPage false.
     */
    private fun page(row: String) = """{"list":[$row],"pageNum":1,"hasNextPage":false}"""

    /** Opens [clazz] with the server answering [path] with [row], and returns its first row's texts after a tap on it. */
    private fun <A : Activity> open(clazz: Class<A>, path: String, row: String, opens: Class<*>): List<String> {
        ShareServer.loggedInDoctor()
        server.reply(path, page(row)).start()
        val activity = Robolectric.buildActivity(clazz).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_msg)
        // Until the page arrives the adapter may be unset, so a missing adapter counts as 0 items.
        server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Without a measure and layout the list has no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        val texts = listOf(R.id.tv_name, R.id.tv_content, R.id.tv_target).map {
            // A view that isn't VISIBLE yields an empty string, which is why the follow and
            // article rows expect "" as their third text.
            item.findViewById<TextView>(it).let { v -> if (v.visibility == View.VISIBLE) v.text.toString() else "" }
        }
        item.performClick()
        assertEquals(opens.name, shadowOf(activity).nextStartedActivity.component!!.className)
        return texts
    }

    @Test
    fun likes() {
        val texts = open(MsgSupportListActivity::class.java, "/messageCenter/likes",
            """{"id":"1","liked_type":1,"like_time":"12-01","liked_id":"a1","detail":{"id":"a1","title":"术后饮食","real_name":"李医生","city":""}}""",
            ShareArticleInfoActivity::class.java)
        // The middle text is a fixed phrase for the like, and the target is detail.title.
        assertEquals(listOf("李医生", "赞了你的文章", "术后饮食"), texts)
    }

    @Test
    fun comments() {
        val texts = open(MsgCommentListActivity::class.java, "/messageCenter/comment",
            """{"id":"1","type":2,"content":"说得好","real_name":"李医生","comment_date":"12-01","detail":{"id":"t1","dynamic_content":"今天复查"}}""",
            TrendInfoActivity::class.java)
        // Here content is the comment itself and the target comes from detail.dynamic_content.
        assertEquals(listOf("李医生", "说得好", "今天复查"), texts)
    }

    @Test
    fun follows() {
        val texts = open(MsgAttentionListActivity::class.java, "/messageCenter/follow",
            """{"id":"1","content":"","real_name":"李医生","user_id":"9","user_type":1,"follow_date":"12-01","icon":""}""",
            PersenalHomeActivity::class.java)
        assertEquals(listOf("李医生", "关注了你", ""), texts)
    }

    @Test
    fun answers() {
        val texts = open(MsgQAListActivity::class.java, "/messageCenter/question",
            """{"id":"1","real_name":"李医生","reply_content":"可以慢走","reply_date":"12-01","detail":{"id":"q1","content":"术后多久能运动"}}""",
            QAInfoActivity::class.java)
        // reply_content fills the middle and the question's detail.content fills the target.
        assertEquals(listOf("李医生", "可以慢走", "术后多久能运动"), texts)
    }

    @Test
    fun articles() {
        val texts = open(MsgArticleListActivity::class.java, "/messageCenter/article",
            """{"id":"a1","title":"术后饮食","real_name":"王医生","update_datetime":"12-01","status":"1"}""",
            ShareArticleInfoActivity::class.java)
        // The article row shows its title as content and has no visible target.
        assertEquals(listOf("王医生", "术后饮食", ""), texts)
    }

    @Test
    fun aRefusedArticlePageEndsTheRefresh() {
        ShareServer.loggedInDoctor()
        server.refuse("/messageCenter/article", "服务维护中").start()
        val activity = Robolectric.buildActivity(MsgArticleListActivity::class.java).setup().get()
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh)
        // Requiring a recorded path first keeps the wait from ending on the idle state before the
        // request went out.
        server.waitFor { server.paths().isNotEmpty() && refresh.state == RefreshState.None }
        assertEquals(RefreshState.None, refresh.state)
    }
}
