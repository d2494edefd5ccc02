/*
 * Tests the real-name verification screens against a MockWebServer. open points RxHttp at the
 * server, keeping each request's path, and starts VerifiedActivity with a UserInfo whose status
 * decides what the form starts with. Replies are served in the order they were queued, so the
 * first answers the data lookup and the second answers the request sent when the next button is
 * pressed. The last test drives VerifiedNextActivity's second image grid through a
 * picture-selector result delivered by hand.
 */
package com.allaria.transplant.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.core.user.VerifiedBean
import com.allaria.transplant.R
import com.allaria.transplant.TpApi
import com.allaria.transplant.ui.adapter.GridImageDelAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp
import java.io.File

/**
 * 实名认证: a doctor whose data is under review (status 2) sees it filled in; a new doctor
 * (status 3) is asked for the ID card's front picture first. The certificate pictures go to the
 * grid they were added in.
 */
@RunWith(RobolectricTestRunner::class)
class VerifiedActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and tearDown
     * shuts it.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun open(status: String): VerifiedActivity {
        // RxHttp keeps one global client, so the client is set again for each test to reach this
        // test's server.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        // The user reaches the activity as the user_info extra. Status 2 opens with submitted
        // data, and status 3 starts empty.
        val user = UserInfo(id = "7", status = status, phone = "13812345678")
        return Robolectric.buildActivity(VerifiedActivity::class.java, Intent().putExtra("user_info", user)).setup().get()
    }

    @Test
    fun submittedDataFillsTheForm() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"real_name":"王医生","id_card":"110101199003071234",
            "sex":"男","hospital":"协和医院","officed":"肾内科","position":"主任医师","email":"w@example.org"}}"""))
        val activity = open("2")
        // Polls for up to 5 s, idling the main looper, until the fetched name has been bound.
        val end = System.currentTimeMillis() + 5000
        while (activity.mDataBind.itemVerifiedName.rightTextContent.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("王医生", activity.mDataBind.itemVerifiedName.rightTextContent)
        assertEquals("协和医院", activity.mDataBind.itemVerifiedHosptial.rightTextContent)
        assertEquals("主任医师", activity.mDataBind.itemVerifiedPosition.rightTextContent)
    }

    @Test
    fun resubmittedDataGoesOnWithItsHospitalAndOfficeIds() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{"real_name":"王医生","id_card":"110101199003071234",
            "sex":"男","synopsis":"肾移植","hospital":"北京协和医院","officed":"肾内科","position":"主任医师","teaching_position":"教授",
            "idcard_portrait_url":"file:///front.jpg","idcard_back_url":"file:///back.jpg"}}"""))
        // Answers the request sent when the next button is pressed, after which the next screen is
        // started.
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{}}"""))
        val activity = open("2")
        TpApi.waitFor { activity.mDataBind.itemVerifiedName.rightTextContent.isNotEmpty() }
        activity.mDataBind.btnNext.performClick()
        TpApi.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity.getSerializableExtra("verifed_data") as VerifiedBean
        // The reply holds only hospital and office names. The bean handed to the next screen must
        // carry hospital id 1 and office id 11.
        assertEquals(listOf("1", "11"), listOf(sent.hospital_id, sent.officed_id))
    }

    @Test
    fun newDoctorIsAskedForTheIdCardFrontFirst() {
        val activity = open("3")
        // Only the name is filled in. The ID card front check stops the press before any screen is
        // started.
        activity.mDataBind.itemVerifiedName.setRightText("王医生")
        activity.mDataBind.btnNext.performClick()
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun picturesAddedInTheSecondGridShowThere() {
        val activity = Robolectric.buildActivity(VerifiedNextActivity::class.java).setup().get()
        val grid = activity.mDataBind.listRecyclerView2
        // Lays out the whole form so that the grid's first cell exists as a child view.
        TpApi.relayout(activity.mDataBind.root)
        Thread.sleep(900) // the gallery opens once per 0.8 s
        // The first cell of the empty grid opens the gallery, which is started for a result.
        grid.getChildAt(0).findViewById<View>(R.id.iv_image).performClick()
        // Three 100-byte temp files are passed as the picked media, each with its compressed path
        // set to the same file.
        val picked = (1..3).map { File.createTempFile("card$it", ".jpg").apply { writeBytes(ByteArray(100)) } }
            .map { f -> LocalMedia().apply { path = f.path; compressPath = f.path } }
        // Delivers the selection as the result of the gallery request the click started, so the
        // result handler routes it to the grid that asked.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(picked))
        // All three pictures must land in the second grid's adapter.
        TpApi.waitFor { (grid.adapter as GridImageDelAdapter).getData().size == 3 }
        assertEquals(3, (grid.adapter as GridImageDelAdapter).getData().size)
    }
}
