/*
 * Each test stubs the article's paths, opens ShareArticleInfoActivity with the article id a1 and
 * polls until the answers are shown. The first test checks the reward texts and the listed
 * comment. It then sends a comment through the keyboard's send action and expects it first in the
 * list, with the id the server returned and the box cleared. The second gives no comment list
 * reply and checks that both this screen and ReviewArticleInfoActivity leave their refresh layout
 * idle. The third taps through to the recharge sheet with an empty price list.
 */
package com.allaria.share

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.allaria.share.business.home.ui.ReviewArticleInfoActivity
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An article opened from the feed: its rewards and comments, and commenting on it. */
@RunWith(RobolectricTestRunner::class)
class ShareArticleInfoActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheArticleAndAddsACommentOnTop() {
        ShareServer.loggedInDoctor()
        server.reply("/article/articleDetail", """{"id":"a1","title":"肾移植术后饮食","reward_num":2,"is_reward":"0","commentNum":1}""")
            .reply("/article/commentList", """{"list":[{"id":"c1","content":"很有用","real_name":"李医生","user_type":1}],"pageNum":1,"hasNextPage":false}""")
            .reply("/article/comment", "\"c2\"")
            .start()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareArticleInfoActivity::class.java)
            .putExtra(ShareArticleInfoActivity.EXT_ARTICLE, "a1")
        val activity = Robolectric.buildActivity(ShareArticleInfoActivity::class.java, intent).setup().get()
        server.waitFor { activity.commentAdaptrer.data.isNotEmpty() }
        // These two texts come from reward_num 2 and is_reward "0" in the detail reply.
        assertEquals("2人已打赏", activity.mDataBind.tvDashangNum.text.toString())
        assertEquals("打赏支持", activity.mDataBind.tvDashang.text.toString())
        assertEquals("很有用", activity.commentAdaptrer.data[0].content)

        activity.mDataBind.tvComment.setText("收藏了")
        // Acts as the keyboard's send key would.
        activity.mDataBind.tvComment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        server.waitFor { activity.commentAdaptrer.data.size == 2 }
        assertEquals("收藏了", activity.commentAdaptrer.data[0].content)
        // c2 is the data the /article/comment stub returns, so the new row takes its id from the
        // server answer.
        assertEquals("c2", activity.commentAdaptrer.data[0].id)
        assertEquals("", activity.mDataBind.tvComment.text.toString())
    }

    @Test
    fun anEmptyCommentPageEndsTheRefresh() {
        ShareServer.loggedInDoctor()
        server.reply("/article/articleDetail", """{"id":"a1","title":"肾移植术后饮食","reward_num":0,"is_reward":"0","commentNum":0}""").start()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareArticleInfoActivity::class.java)
            .putExtra(ShareArticleInfoActivity.EXT_ARTICLE, "a1")
        val article = Robolectric.buildActivity(ShareArticleInfoActivity::class.java, intent).setup().get()
        endsWithCommentPages(article.mDataBind.refresh, 1)
        // The article's review screen pages its comments the same way.
        intent.setClass(RuntimeEnvironment.getApplication(), ReviewArticleInfoActivity::class.java)
        val review = Robolectric.buildActivity(ReviewArticleInfoActivity::class.java, intent).setup().get()
        // paths() counts across both screens on the same server, so the review screen's single
        // request makes the total 2.
        endsWithCommentPages(review.mDataBind.refresh, 2)
    }

    private fun endsWithCommentPages(refresh: SmartRefreshLayout, pages: Int) {
        // The count check comes first, so an idle state before the request went out doesn't end
        // the wait.
        server.waitFor { server.paths().count { it.contains("/article/commentList") } == pages && refresh.state == RefreshState.None }
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun rechargeWithNoPricesOpensItsSheet() {
        ShareServer.loggedInDoctor()
        server.reply("/article/articleDetail", """{"id":"a1","title":"肾移植术后饮食","reward_num":2,"is_reward":"0","commentNum":0}""")
            .reply("order/healthIndex", """{"fee":0,"prices":[]}""")
            .start()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareArticleInfoActivity::class.java)
            .putExtra(ShareArticleInfoActivity.EXT_ARTICLE, "a1")
        val activity = Robolectric.buildActivity(ShareArticleInfoActivity::class.java, intent).setup().get()
        // Waits until chagreData is filled before any tap.
        server.waitFor { activity.chagreData != null }
        Thread.sleep(600) // the buttons take one tap per half second
        activity.mDataBind.tvDashang.performClick()
        // The reward tap opens dialog; its tv_charge opens chargeDialog even with no prices to
        // list.
        activity.dialog!!.findViewById<TextView>(R.id.tv_charge)!!.performClick()
        assertTrue(activity.chargeDialog!!.isShowing)
        Thread.sleep(600) // so the next screen's first tap isn't taken for a repeat of this one
    }
}
