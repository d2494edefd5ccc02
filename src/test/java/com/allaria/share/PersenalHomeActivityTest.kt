package com.allaria.share

import android.content.Intent
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.personal.ui.PersonalAllFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Another doctor's personal home (from a feed avatar): who they are, what they published, following them. */
@RunWith(RobolectricTestRunner::class)
class PersenalHomeActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheDoctorAndTheirPostsAndFollows() {
        ShareServer.loggedInDoctor()
        server.reply("/fontpage/userInfo", """{"id":"9","real_name":"李医生","user_type":1,"follow_num":12,"contents_num":3,"is_follow":0}""")
            .reply("/fontpage/allData", """{"list":[{"row_type":2,"id":"t1","dynamic_content":"今天查房","status":"1"}],"pageNum":1,"hasNextPage":false}""")
            .reply("/article/follow", "\"ok\"")
            .start()
        // The user id and type in the extras pick whose home this is.
        val intent = Intent(RuntimeEnvironment.getApplication(), PersenalHomeActivity::class.java)
            .putExtra(PersenalHomeActivity.EXT_USER_ID, "9")
            .putExtra(PersenalHomeActivity.EXT_USER_TYPE, 1)
        val activity = Robolectric.buildActivity(PersenalHomeActivity::class.java, intent).setup().get()
        // The tabs come with the user's data; the first (全部) lists everything they published.
        fun all() = activity.supportFragmentManager.fragments.filterIsInstance<PersonalAllFragment>().firstOrNull()
        // Each poll looks the fragment up again. Until the tabs exist, all() is null and the check
        // stays false.
        server.waitFor { all()?.personalAllAdapter?.data?.isNotEmpty() == true }
        assertEquals("李医生", activity.mDataBind.tvName.text.toString())
        // The fans count shows follow_num, 12.
        assertEquals("12", activity.mDataBind.tvFansNum.text.toString())
        assertEquals("今天查房", all()!!.personalAllAdapter.data[0].dynamic_content)

        // is_follow was 0, so this tap follows. The flag turns true only once /article/follow has
        // answered.
        activity.mDataBind.ivCollect.performClick()
        server.waitFor { activity.isFollow }
        // The follow must have gone to the server, not only to the screen.
        assertTrue(server.paths().any { it.contains("/article/follow") })
    }
}
