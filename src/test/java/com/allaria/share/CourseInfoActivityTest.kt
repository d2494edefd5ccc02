/*
 * Drives the course screens through ShareServer. The first test opens CourseInfoActivity for a
 * course id and waits for the not-bought page to draw. It then taps buy and inspects the intent
 * for the cashier. The second test opens CourseCasherActivity directly, with the same course JSON
 * parsed into a CourseInfoBean. It turns the balance switch on, pays against a refused order
 * endpoint, and checks what was sent and what was not opened.
 */
package com.allaria.share

import android.content.Intent
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.ui.CourseCasherActivity
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.share.business.course.ui.CourseNoBuyFragment
import com.allaria.share.business.course.ui.CoursePayResultActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A course not yet bought (from the course feed): its info and chapters, the way to the cashier, and a purchase that ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class CourseInfoActivityTest {
    private val server = ShareServer()

    /**
     * One JSON body serves two purposes. In the first test ShareServer wraps it as the data of a
     * code-0 reply. In the second, Gson parses it into the Intent extra. With bought 0, the screen
     * is expected to show CourseNoBuyFragment.
     */
    private val course = """{"lesson_id":"l1","lesson_title":"肾移植术后康复","doctor_name":"张医生","doctor_id":"9","hospital":"人民医院",
        "position":"主任","price":"99","bought":0,"is_advisor":0,"is_favorite":0,"is_follow":false,"total_lessons":"2","sub_title":"十讲",
        "modules":[{"module_id":"m1","module_title":"第一章","chapters":[{"chapter_id":"c1","chapter_progress_id":"p1","chapter_intro":"术后饮食","chapter_num":1,"chapter_progress":"0","chapter_time":600000,
        "total_time":600,"chapter_title":"饮食","chapter_users":"5","chapter_feature":"","chapter_video_url":""}]}]}"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheCourseAndGoesToTheCashier() {
        ShareServer.loggedInDoctor()
        // start() both installs the dispatcher and re-initialises RxHttp to route every host to
        // loopback, so it must run before the activity is built and makes its requests.
        server.reply("/doctorlesson/getDoctorLesson", course).start()
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity::class.java)
            .putExtra(CourseInfoActivity.EXT_COURSE_ID, "l1")
        val activity = Robolectric.buildActivity(CourseInfoActivity::class.java, intent).setup().get()
        // A local function, so the fragment is looked up again on each call; it may be added only
        // after the reply arrives.
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<CourseNoBuyFragment>().firstOrNull()
        // Idles 50 ms, opens the gate, then loops until the page has a view or 5 s pass. A timeout
        // does not fail here; the assertions below do.
        server.waitFor { page()?.view != null }
        // The header joins doctor_name and lesson_title from the JSON with a middle dot.
        assertEquals("张医生·肾移植术后康复", activity.mDataBind.tvCourseNameNobuy.text.toString())

        page()!!.mDataBind.tvGoBuy.performClick()
        // nextStartedActivity pops the most recently started intent, which here should be the one
        // the buy tap fired.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CourseCasherActivity::class.java.name, next.component!!.className)
        // The whole course travels as a Serializable extra; the lesson id proves it is the same
        // course.
        assertEquals("l1", (next.getSerializableExtra(CourseCasherActivity.EXT_COURSE) as CourseInfoBean).lesson_id)
    }

    @Test
    fun aRefusedOrderLeavesTheCourseUnpaid() {
        ShareServer.loggedInDoctor()
        // The key has no leading slash; it still matches because keys are found by contains. Only
        // tree_total is non-zero, and the screen is expected to show a balance of 20. The order
        // endpoint is refused with code 1 and the given msg.
        server.reply("order/getUserFee", """{"fee":"0","tree_total":"20","health_fee":"0"}""")
            .refuse("/order/createLessonOrder", "支付未开通")
            .start()
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseCasherActivity::class.java)
            .putExtra(CourseCasherActivity.EXT_COURSE, Gson().fromJson(course, CourseInfoBean::class.java))
        val activity = Robolectric.buildActivity(CourseCasherActivity::class.java, intent).setup().get()
        server.waitFor { activity.balance == 20.0 }
        // The balance is 20.0 as a Double but is displayed as "20", while the price keeps its
        // decimal, "￥99.0".
        assertEquals("余额：20", activity.mDataBind.tvYue.text.toString())
        assertEquals("￥99.0", activity.mDataBind.tvPrice.text.toString())

        // Setting isChecked fires the switch's listener without a tap; with the balance applied,
        // the price becomes 99 − 20 = 79.0.
        activity.mDataBind.switcher.isChecked = true
        assertEquals("￥79.0", activity.mDataBind.tvPrice.text.toString())
        activity.mDataBind.tvPay.performClick()
        // The refused order is expected to end in a toast; the wait stops at the first toast seen.
        server.waitFor { ShadowToast.getLatestToast() != null }
        // single() throws unless exactly one order request was recorded, so a double submit would
        // fail here.
        val body = server.requests.single { it.path!!.contains("/order/createLessonOrder") }.body.readUtf8()
        // The order carries the reduced amount, 79.0, not the list price.
        assertTrue(body, body.contains("79.0"))
        // Only the latest started intent is checked; takeIf turns it into null unless it is the
        // pay-result screen, so null means that screen was not opened last.
        assertNull(shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == CoursePayResultActivity::class.java.name })
    }
}
