/*
 * Builds MainActivity with the user info and the message counts stubbed, then finds its single
 * ShareHomeFragment. It waits for the unread badge to show, then checks the four tab titles in
 * order. Tapping the message icon must start MsgCenterActivity.
 */
package com.allaria.share

import android.view.View
import com.allaria.share.business.home.ui.MainActivity
import com.allaria.share.business.home.ui.ShareHomeFragment
import com.allaria.share.business.msg.ui.MsgCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The community home (the share tab): its feeds' tabs, the unread-message badge, the message center. */
@RunWith(RobolectricTestRunner::class)
class ShareHomeFragmentTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheFeedsAndTheUnreadBadge() {
        ShareServer.loggedInDoctor()
        // Both counts are non-zero; the test only waits for the badge to become visible and does
        // not check its number.
        server.reply("/fontpage/userInfo", """{"id":"7","real_name":"王医生","user_type":1}""")
            .reply("/messageCenter/messageCount", """{"likes_num":1,"comment_num":2}""")
            .start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() throws unless MainActivity holds exactly one ShareHomeFragment.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<ShareHomeFragment>().single()
        server.waitFor { home.mDataBind.tvNum.visibility == View.VISIBLE }

        assertEquals(listOf("推荐", "关注", "直播", "讨论区"), (0 until home.mDataBind.tablayout.tabCount).map {
            // Titles are read from each tab's title view by index, so order matters.
            home.mDataBind.tablayout.getTitleView(it).text.toString()
        })
        home.mDataBind.ivMsg.performClick()
        assertEquals(MsgCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
