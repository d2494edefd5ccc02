/*
 * Drives the course screen in Robolectric against a ShareServer that answers each API path with a
 * canned body. openCourse builds CourseInfoActivity for course l1 and waits until its
 * CourseBuyFragment has a view, which is when the chapter list and counts can be read. Each test
 * registers its replies and starts the server before opening the screen, and tearDown shuts the
 * server down after every test.
 */
package com.allaria.share

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.allaria.share.bean.CourseChild
import com.allaria.share.business.course.dialog.CourseSelectDialog
import com.allaria.share.business.course.ui.CourseBuyFragment
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.share.business.course.ui.CoursePlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A bought course: its chapters listed by module, and a chapter tapped starts the player on it. The player
 * itself can't open here: it reads the chapter's position from MMKV, whose native library has no host build.
 */
@RunWith(RobolectricTestRunner::class)
class CoursePlayActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    private fun openCourse(): CourseInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity::class.java)
            .putExtra(CourseInfoActivity.EXT_COURSE_ID, "l1")
        val activity = Robolectric.buildActivity(CourseInfoActivity::class.java, intent).setup().get()
        // setup() returns before the course loads, so waitFor keeps polling until the purchase
        // page exists and has inflated its view.
        server.waitFor { coursePage(activity)?.view != null }
        return activity
    }

    /**
     * Null while the fragment is not yet added, which is why openCourse waits on it and the tests
     * use !! only afterwards.
     */
    private fun coursePage(activity: CourseInfoActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CourseBuyFragment>().firstOrNull()

    @Test
    fun listsTheChaptersAndPlaysOne() {
        ShareServer.loggedInDoctor()
        server.reply("/doctorlesson/getDoctorLesson", """{"lesson_id":"l1","lesson_title":"肾移植术后康复","doctor_name":"张医生","doctor_id":"9",
            "hospital":"人民医院","position":"主任","price":"99","bought":1,"is_advisor":0,"is_favorite":0,"is_follow":true,"total_lessons":"2",
            "user_total_preogress":"0.5","modules":[{"module_id":"m1","module_title":"第一章","chapters":[
            {"chapter_id":"c1","chapter_progress_id":"p1","chapter_intro":"术后饮食","chapter_num":5,"chapter_progress":"0.5","chapter_time":600000,"total_time":600,"chapter_title":"饮食","chapter_users":"5","chapter_feature":"","chapter_video_url":""},
            {"chapter_id":"c2","chapter_progress_id":"p2","chapter_intro":"术后运动","chapter_num":3,"chapter_progress":"0","chapter_time":600000,"total_time":600,"chapter_title":"运动","chapter_users":"3","chapter_feature":"","chapter_video_url":""}]}]}""")
            .start()
        val activity = openCourse()
        // user_total_preogress of 0.5 is shown as a percentage: 0.5 × 100 = 50%.
        assertEquals("50%", activity.mDataBind.tvStudyProgress.text.toString())
        val page = coursePage(activity)!!
        // total_lessons "2" feeds the count label.
        assertEquals("共2讲", page.mDataBind.tvTotalChaptor.text.toString())

        val list = page.mDataBind.rvCourse
        // The list is measured and laid out by hand at 1080×1920 so the RecyclerView binds rows;
        // without a layout pass findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Positions with no bound row give null and are dropped, so rows holds just the item views
        // that exist, whatever kind each position is.
        val rows = (0 until page.courseAdapter.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        // The module's second chapter is labelled with its index, 02, then its title; single fails
        // if no row, or more than one, carries that label.
        val second = rows.single { it.findViewById<TextView>(R.id.tv_chapter_name)?.text?.toString() == "02 I 运动" }
        second.performClick()

        // nextStartedActivity takes the intent the tap recorded without launching the player.
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(CoursePlayActivity::class.java.name, play.component!!.className)
        assertEquals("c2", (play.getSerializableExtra(CoursePlayActivity.EXT_CHAPTER) as CourseChild).chapter_id)
        // The tapped chapter travels as a serializable CourseChild together with the id of its
        // module.
        assertEquals("m1", play.getStringExtra(CoursePlayActivity.EXT_MODULE_ID))
    }

    @Test
    fun aCourseWithNoLessonCountOpensTheChapterPicker() {
        ShareServer.loggedInDoctor()
        // An empty total_lessons and a module with no chapters are the case under test.
        server.reply("/doctorlesson/getDoctorLesson", """{"lesson_id":"l1","lesson_title":"肾移植术后康复","doctor_name":"张医生","doctor_id":"9",
            "hospital":"人民医院","position":"主任","price":"99","bought":1,"is_advisor":0,"is_favorite":0,"is_follow":true,"total_lessons":"",
            "user_total_preogress":"0","modules":[{"module_id":"m1","module_title":"第一章","chapters":[]}]}""")
            .start()
        val activity = openCourse()

        coursePage(activity)!!.mDataBind.tvChaptorSelect.performClick()
        val picker = ShadowDialog.getLatestDialog() as CourseSelectDialog
        // The picker's data starts with an entry whose module_title is empty, followed by the
        // course's one module.
        assertEquals(listOf("", "第一章"), picker.chapterAdapter.data.map { it.module_title })
    }
}
