/*
 * Both tests stub the profile and list paths, open PersenalHomeActivity with a user id and type in
 * the intent, and poll until the fragments' adapters hold the answers. The first test checks the
 * header and first post of another doctor's home, then taps the follow button and waits for the
 * follow request and flag. The second opens the logged-in doctor's own home, switches to the
 * course tab, enters edit mode and deletes both courses back to back. It expects an empty list
 * once both requests are answered.
 */
package com.allaria.share

import android.content.Intent
import android.view.View
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.personal.ui.PersonalAllFragment
import com.allaria.share.business.personal.ui.PersonalCourseFragment
import com.allaria.share.common.USER_ID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Another doctor's personal home (from a feed avatar): who they are, what they published, following
 * them; the doctor's own home: deleting courses.
 */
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
        val intent = Intent(RuntimeEnvironment.getApplication(), PersenalHomeActivity::class.java)
            .putExtra(PersenalHomeActivity.EXT_USER_ID, "9")
            .putExtra(PersenalHomeActivity.EXT_USER_TYPE, 1)
        val activity = Robolectric.buildActivity(PersenalHomeActivity::class.java, intent).setup().get()
        // The tabs come with the user's data; the first (全部) lists everything they published.
        fun all() = activity.supportFragmentManager.fragments.filterIsInstance<PersonalAllFragment>().firstOrNull()
        // all() is looked up again on each poll because the fragment only appears after the tabs
        // are built.
        server.waitFor { all()?.personalAllAdapter?.data?.isNotEmpty() == true }
        assertEquals("李医生", activity.mDataBind.tvName.text.toString())
        // The fans count shows follow_num, 12 here.
        assertEquals("12", activity.mDataBind.tvFansNum.text.toString())
        assertEquals("今天查房", all()!!.personalAllAdapter.data[0].dynamic_content)

        activity.mDataBind.ivCollect.performClick()
        // isFollow turning true, together with the recorded path, shows that the tap reached the
        // server.
        server.waitFor { activity.isFollow }
        assertTrue(server.paths().any { it.contains("/article/follow") })
    }

    @Test
    fun twoCoursesDeletedBeforeTheFirstAnswerBothLeaveTheList() {
        ShareServer.loggedInDoctor()
        USER_ID = "7" // as the home tab sets it for the logged-in doctor
        server.reply("/fontpage/userInfo", """{"id":"7","real_name":"王医生","user_type":1}""")
            .reply("/doctorlesson/page", """{"list":[{"id":"c1","title":"透析入门"},{"id":"c2","title":"移植术后"}],"pageNum":1,"hasNextPage":false}""")
            .reply("/doctorlesson/delDoctorLesson", "\"ok\"")
            .start()
        val intent = Intent(RuntimeEnvironment.getApplication(), PersenalHomeActivity::class.java)
            .putExtra(PersenalHomeActivity.EXT_USER_ID, "7")
            .putExtra(PersenalHomeActivity.EXT_USER_TYPE, 1)
        val activity = Robolectric.buildActivity(PersenalHomeActivity::class.java, intent).setup().get()
        // The own home has five tabs; index 3, the fourth, holds the courses, and switching
        // without smooth scroll makes it current at once.
        server.waitFor { activity.titles.size == 5 }
        activity.mDataBind.viewpager2.setCurrentItem(3, false)
        fun courses() = activity.supportFragmentManager.fragments.filterIsInstance<PersonalCourseFragment>().firstOrNull()?.persenalAdapter?.data
        server.waitFor { courses()?.size == 2 }
        activity.mDataBind.tvEdit.performClick()
        // Edit mode counts as reached when every course row's isEdit is set.
        server.waitFor { courses()!!.all { it.isEdit } }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<PersonalCourseFragment>().first().mDataBind.rvList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Both deletes are confirmed before either answer is handled on the main thread.
        for (row in 0..1) {
            // On the second pass row 1 still exists, because the first delete's answer hasn't been
            // handled yet.
            list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_course_delete).performClick()
            // tv_del in the latest dialog confirms that delete.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_del).performClick()
        }
        // Two recorded delDoctorLesson requests and an empty list mean each answer removed its own
        // row.
        server.waitFor { server.paths().count { it.contains("delDoctorLesson") } == 2 && courses()!!.isEmpty() }
        assertEquals(listOf<String>(), courses()!!.map { it.title })
    }
}
