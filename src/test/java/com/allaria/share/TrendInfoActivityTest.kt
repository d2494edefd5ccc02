/*
 * Both tests stub /share/detail, open TrendInfoActivity with the trend id t1 and poll until it is
 * shown. The first checks the author, text, likes count and first reply. The second opens the
 * comment box, recreates the activity and expects no KeyMapDailog fragment to remain.
 */
package com.allaria.share

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.allaria.share.business.trends.TrendInfoActivity
import com.allaria.share.common.KeyMapDailog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A trend (动态) opened from the feed: its author, text and likes, and its comments. */
@RunWith(RobolectricTestRunner::class)
class TrendInfoActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheTrendAndItsComments() {
        ShareServer.loggedInDoctor()
        server.reply("/share/detail", """{"id":"t1","user_id":"9","user_type":1,"real_name":"李医生","dynamic_content":"今天查房","likesNum":3,"commentNum":1}""")
            .reply("/share/replyList", """{"list":[{"id":"r1","content":"辛苦了","real_name":"张医生","user_type":1}],"pageNum":1,"hasNextPage":false}""")
            .start()
        val intent = Intent(RuntimeEnvironment.getApplication(), TrendInfoActivity::class.java)
            .putExtra(TrendInfoActivity.EXT_ID, "t1")
        val activity = Robolectric.buildActivity(TrendInfoActivity::class.java, intent).setup().get()
        server.waitFor { activity.replyAdapter.data.isNotEmpty() }

        assertEquals("李医生", activity.mDataBind.tvTrendAuthor.text.toString())
        assertEquals("今天查房", activity.mDataBind.tvTrendContent.text.toString())
        // likesNum 3 is shown as the likes count.
        assertEquals("3", activity.mDataBind.tvSupprotNum.text.toString())
        assertEquals("辛苦了", activity.replyAdapter.data[0].content)
    }

    @Test
    fun theCommentBoxRecreatedByTheSystemClosesInsteadOfSendingNowhere() {
        ShareServer.loggedInDoctor()
        server.reply("/share/detail", """{"id":"t1","user_id":"9","user_type":1,"real_name":"李医生","dynamic_content":"今天查房"}""").start()
        val intent = Intent(RuntimeEnvironment.getApplication(), TrendInfoActivity::class.java)
            .putExtra(TrendInfoActivity.EXT_ID, "t1")
        val controller = Robolectric.buildActivity(TrendInfoActivity::class.java, intent).setup()
        // Waits for the author so the comment tap lands on a filled screen.
        server.waitFor { controller.get().mDataBind.tvTrendAuthor.text.isNotEmpty() }
        controller.get().mDataBind.tvComment.performClick()
        // The comment box is a KeyMapDailog fragment, so its presence in the fragment manager
        // marks it open.
        ShareServer.waitFor { controller.get().supportFragmentManager.fragments.any { it is KeyMapDailog } }

        // recreate destroys the activity and builds a new one from its saved state, as on a
        // configuration change, so the fragment manager restores fragments; get() below returns
        // the new instance.
        controller.recreate()
        ShareServer.waitFor { controller.get().supportFragmentManager.fragments.none { it is KeyMapDailog } }
        // Checked on the recreated activity, not the first one.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is KeyMapDailog })
    }
}
