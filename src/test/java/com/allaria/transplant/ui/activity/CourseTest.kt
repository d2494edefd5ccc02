/*
 * Drives the course screens against a TpApi server for logged-in doctor d1. Each list test
 * registers one page of paged data and waits for the adapter to fill. It then relayouts the list
 * so view holders exist, checks the formatted texts, and checks that a click starts the right
 * detail screen with the lesson id among its extras. The publish tests fill the forms from intent
 * extras or a fetched draft and call the binding's click handlers directly. They then read the
 * updateDoctorLesson body for the status it carries: "0" on save, "1" on publish.
 */
package com.allaria.transplant.ui.activity

import android.app.Activity
import android.content.Intent
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.transplant.TpApi
import com.allaria.transplant.data.response.LessonDetailChapterData
import com.allaria.transplant.data.response.LessonDetailData
import com.allaria.transplant.ui.fragment.MyCourseLeftFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Courses: the doctor's published lessons (home), the lessons bought (我的 tab), and publishing
 * a lesson in two steps: a module's chapters saved, then the lesson published, ending on the
 * success page that leads back to the drafts tab.
 */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    /**
     * Collects all extra values whatever their keys, so the checks need not know the key that
     * holds the lesson id.
     */
    private fun extras(i: Intent) = i.extras!!.keySet().map { i.extras!!.get(it) }

    @Test
    fun publishedLessonsAreListedAndOneOpensItsDetail() {
        // One lesson on a single page with hasNextPage false, so the list holds exactly this item.
        api.reply("doctorlesson/getDoctorLessons", """{"list":[{"id":"L1","doctor_name":"李医生","title":"肾移植术后管理",
            "position":"主任医师","total_lessons":"6","price":"99","status":"2","cover_url":""}],
            "total":1,"offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"hasNextPage":false}""")
        val screen = Robolectric.buildActivity(MyCourseActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MyCourseLeftFragment>().first()
        val list = page.mDataBind.listRecyclerView
        // Waits for the adapter, then relayouts so that findViewHolderForAdapterPosition finds a
        // bound row.
        TpApi.waitFor { list.adapter!!.itemCount >= 1 }
        TpApi.relayout(list)

        // The doctor name and title are joined with a middle dot, total_lessons 6 shows as 共6课时,
        // and price 99 as ￥99.
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("李医生·肾移植术后管理", "共6课时", "￥99")))
        // The request body must hold the status list ["2"]. clone() reads a copy, so the recorded
        // body stays readable for later checks.
        assertTrue(api.requests.any { it.path!!.contains("getDoctorLessons") && it.body.clone().readUtf8().contains("[\"2\"]") })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val info = shadowOf(screen).nextStartedActivity
        assertEquals(CourseInfoDocPubActivity::class.java.name, info.component!!.className)
        assertTrue(extras(info).contains("L1"))
    }

    @Test
    fun boughtLessonsShowTheirProgress() {
        // The detail screen must receive lesson_id L9, not the row id b1.
        api.reply("doctorlesson/getBoughtLesson", """{"list":[{"id":"b1","lesson_id":"L9","lesson_title":"透析饮食",
            "doctor_name":"张医生","doctor_position":"主治医师","chapter_count":"4","lesson_progress":"0"}],
            "total":1,"offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"hasNextPage":false}""")
        val screen = Robolectric.buildActivity(MineCourseActivity::class.java).setup().get()
        val list = screen.mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount >= 1 }
        TpApi.relayout(list)

        // chapter_count 4 shows as 共4课时, and lesson_progress 0 shows as 未学习.
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("透析饮食", "共4课时", "未学习")))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val info = shadowOf(screen).nextStartedActivity
        // Bought lessons open the shared module's CourseInfoActivity, whereas the doctor's own
        // published lessons open CourseInfoDocPubActivity.
        assertEquals(CourseInfoActivity::class.java.name, info.component!!.className)
        assertTrue(extras(info).contains("L9"))
    }

    @Test
    fun aModulesChaptersAreSaved() {
        // One chapter in module m1; its title must appear in the saved body.
        val chapter = LessonDetailChapterData("", "", "", "第一章 排异", "c1", "", "识别排异", "", "https://video.example/c1.mp4")
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishCourseSecondActivity::class.java)
            .putExtra("lessonId", "L1").putExtra("moduleId", "m1").putExtra("title", "肾移植术后管理")
            .putExtra("subTitle", "十讲").putExtra("price", "99").putExtra("courserIntr", "亮点").putExtra("num", 1)
            .putExtra("imgPath", "https://img.example/c.jpg")
            .putExtra("object", LessonDetailData("m1", listOf(chapter), "术后早期", "第一单元"))
        // Every form value arrives as an extra, and the module comes as the "object" extra, so no
        // server reply is needed to show it.
        val controller = Robolectric.buildActivity(PublishCourseSecondActivity::class.java, intent).setup()
        val screen = controller.get()
        assertEquals("第一单元", screen.mDataBind.itemModuleName.rightTextContent)

        // Calls the click handler held by the binding directly instead of clicking a view.
        screen.mDataBind.click!!.save()
        TpApi.waitFor { screen.isFinishing }
        val body = api.bodyOf("doctorlesson/updateDoctorLesson")!!
        // Saving a module sends status "0" together with the chapter title and the module name.
        assertTrue(body, body.contains("第一章 排异") && body.contains("第一单元") && body.contains("\"status\":\"0\""))
        assertEquals("课程保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aDraftIsPublishedAndTheSuccessPageLeadsToTheDrafts() {
        api.reply("doctorlesson/getDoctorLesson", """{"lesson_id":"L1","lesson_title":"肾移植术后管理","sub_title":"十讲",
            "lesson_intro":"亮点","price":"99","lesson_cover":"https://img.example/c.jpg",
            "modules":[{"module_id":"m1","module_title":"第一单元","module_intro":"术后早期",
            "chapters":[{"chapter_id":"c1","chapter_title":"第一章 排异","chapter_intro":"识别排异","chapter_time":"10:00","chapter_progress":"0","chapter_users":"0","chapter_feature":"","chapter_num":"1","chapter_video_url":"https://video.example/c1.mp4"}]}]}""")
        // A draft as the drafts tab opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishCourseFirstActivity::class.java).putExtra("lessonId", "L1")
        val screen = Robolectric.buildActivity(PublishCourseFirstActivity::class.java, intent).setup().get()
        // Waits until the chapter count field reads 1, which shows the fetched draft has been
        // applied to the form.
        TpApi.waitFor { screen.mDataBind.tvCourseSumNum.text.toString() == "1" }
        assertEquals("肾移植术后管理", screen.mDataBind.itemCourseName.rightTextContent)
        assertEquals("99", screen.mDataBind.etCoursePrice.text.toString())

        // Publishing must send status "1" together with the chapter id c1.
        screen.mDataBind.click!!.submit()
        TpApi.waitFor { screen.isFinishing }
        val body = api.bodyOf("doctorlesson/updateDoctorLesson")!!
        assertTrue(body, body.contains("\"status\":\"1\"") && body.contains("c1"))
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        // After the toast, the publish screen starts the success page.
        val success = shadowOf(screen).nextStartedActivity
        assertEquals(PublishCourseSuccessActivity::class.java.name, success.component!!.className)

        // The success page is built from the very intent the publish screen started.
        val done = Robolectric.buildActivity(PublishCourseSuccessActivity::class.java, success).setup().get()
        done.mDataBind.click!!.doIkwon()
        val mine = shadowOf(done).nextStartedActivity
        assertEquals(MyCourseActivity::class.java.name, mine.component!!.className)
        // CUR_TAB must be 1; if the extra were absent, the default 0 would be read and the assert
        // would fail.
        assertEquals(1, mine.getIntExtra(MyCourseActivity.CUR_TAB, 0))
    }

    @Test
    fun aLessonWithoutChaptersIsNotPublished() {
        // A module whose chapters array is empty.
        api.reply("doctorlesson/getDoctorLesson", """{"lesson_id":"L2","lesson_title":"透析入门","sub_title":"三讲","lesson_intro":"亮点",
            "price":"10","lesson_cover":"https://img.example/d.jpg","modules":[{"module_id":"m2","module_title":"第一单元","module_intro":"概述","chapters":[]}]}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishCourseFirstActivity::class.java).putExtra("lessonId", "L2")
        val screen = Robolectric.buildActivity(PublishCourseFirstActivity::class.java, intent).setup().get()
        // Waits on the course name, which shows once the draft has loaded.
        TpApi.waitFor { screen.mDataBind.itemCourseName.rightTextContent == "透析入门" }

        screen.mDataBind.click!!.submit()
        // The chapter check runs before any request: the toast shows and nothing is sent to
        // updateDoctorLesson.
        assertEquals("请先添加章节信息", ShadowToast.getTextOfLatestToast())
        assertEquals(null, api.bodyOf("doctorlesson/updateDoctorLesson"))
    }
}
