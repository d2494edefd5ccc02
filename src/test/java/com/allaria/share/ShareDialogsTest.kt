/*
 * Holds three flows. The replay list (live_type 2) shows rows, and tapping one opens a player with
 * the video URL and title as extras. The article screen's share dialog closes and starts the
 * forward screen with the article. The invite screen shows the invitation code upper-cased, copies
 * a download link to the clipboard and shows a toast. Lists are measured and laid out by hand so
 * row view holders exist to click.
 */
package com.allaria.share

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.home.ui.ArticleForwardActviity
import com.allaria.share.business.home.ui.LiveMoreActviity
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.transplant.ui.activity.InviteFriendsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The replay videos (live feed's "more"), and the share and invite dialogs. */
@RunWith(RobolectricTestRunner::class)
class ShareDialogsTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theReplayFeedOpensAVideo() {
        ShareServer.loggedInDoctor()
        // The reply gives type and status but no live_type; the row's live_type of "3" (asserted
        // below) is set by the screen.
        server.reply("room/getRoomBy", """[{"id":"r2","title":"排异反应","type":"1","status":"2","play_back":"https://video.example/r2.m3u8","looked_num":"30"}]""").start()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveMoreActviity::class.java).putExtra("live_type", 2)
        val activity = Robolectric.buildActivity(LiveMoreActviity::class.java, intent).setup().get()
        server.waitFor { activity.mAdapter.data.isNotEmpty() }
        assertEquals("排异反应", activity.mAdapter.data[0].title)
        assertEquals("3", activity.mAdapter.data[0].live_type)

        val list: RecyclerView = activity.mDataBind.rvCourse
        // A fixed 1080×1920 pass, so position 0 has a view holder; without layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val video = shadowOf(activity).nextStartedActivity
        // WEB_URL carries play_back and WEB_TITLE carries the title, straight from the reply.
        assertEquals("https://video.example/r2.m3u8", video.getStringExtra("WEB_URL"))
        assertEquals("排异反应", video.getStringExtra("WEB_TITLE"))
    }

    @Test
    fun anArticleIsSharedIntoTheCommunity() {
        ShareServer.loggedInDoctor()
        server.reply("/article/articleDetail", """{"id":"a1","title":"肾移植术后饮食","content":"<p>少盐</p>","articleUrl":"https://articles.example/a1?user_id=","user_id":"9","user_type":1}""").start()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareArticleInfoActivity::class.java)
            .putExtra(ShareArticleInfoActivity.EXT_ARTICLE, "a1")
        val activity = Robolectric.buildActivity(ShareArticleInfoActivity::class.java, intent).setup().get()
        // The screen's bean is filled from the reply; waiting on its id makes sure the share has
        // data to pass on.
        server.waitFor { activity.articleBean.id == "a1" }

        activity.mDataBind.ivBottomShare.performClick()
        // getLatestDialog is the most recent dialog shown, here the one the share button just
        // opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(true, dialog.isShowing)
        dialog.findViewById<View>(R.id.iv_yizhi_share).performClick()
        // The dialog is dismissed before the forward screen starts.
        assertFalse(dialog.isShowing)
        val forward = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleForwardActviity::class.java.name, forward.component!!.className)
        // The forwarded ArticleBean is the loaded one, carried as a Serializable extra.
        assertEquals("肾移植术后饮食", (forward.getSerializableExtra(ArticleForwardActviity.EXT_ARTICLE) as ArticleBean).title)
    }

    @Test
    fun theInviteLinkIsCopied() {
        ShareServer.loggedInDoctor()
        // The code arrives lower-case and fee_num is empty.
        server.reply("user/invitations", """{"fee_num":"","invitation_code":"ab12","people_num":"3"}""").start()
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        // The screen shows the code upper-cased.
        server.waitFor { activity.mDataBind.tvTitle3.text.toString() == "AB12" }
        // An empty fee_num is displayed as "0".
        assertEquals("0", activity.mDataBind.tvMoney.text.toString())

        (activity.mDataBind.root as ViewGroup).getChildAt(2).performClick() // 邀请医生
        // The invite row is reached by its position among the root's children, so reordering the
        // layout changes which view is clicked.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.iv_friends).performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied link embeds the upper-cased code and user_type=1.
        assertEquals("https://downloads.example/WEB/downApp-doc.html?invitations=AB12&user_type=1", clip)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }
}
