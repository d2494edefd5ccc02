/*
 * Stubs the label list and the question endpoint, then enters a short question and taps the
 * toolbar's send view. It checks that the hint counts the missing characters. After the tap-rate
 * pause, a longer question is sent, and exactly one add request may exist.
 */
package com.allaria.share

import android.view.View
import android.widget.TextView
import com.allaria.share.business.send.ui.SendQAActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Asking a question (发布讨论): under ten characters it asks for more and sends nothing. */
@RunWith(RobolectricTestRunner::class)
class SendQAActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aShortQuestionIsNotSentALongerOneIs() {
        ShareServer.loggedInDoctor()
        // The add reply's data is a bare JSON string.
        server.reply("/label/list", """{"list":[]}""").reply("/userquestion/add", "\"q9\"").start()
        val activity = Robolectric.buildActivity(SendQAActivity::class.java).setup().get()
        // The send button is the toolbarMenu view in the library's toolbar layout, not a view in
        // this screen's binding.
        val send = activity.mToolbar.findViewById<TextView>(com.allaria.library.weight.R.id.toolbarMenu)

        activity.mDataBind.etContent.setText("术后多久可以运动")
        assertEquals(View.VISIBLE, activity.mDataBind.tvHintNum.visibility)
        // The text has 8 characters; 10 − 8 = 2 are still needed.
        assertEquals("还需要描述2个字", activity.mDataBind.tvHintNum.text.toString())
        send.performClick()

        Thread.sleep(600) // the send button takes one tap per half second
        activity.mDataBind.etContent.setText("肾移植术后多久可以开始运动？")
        // 14 characters clears the 10-character minimum; the hint becomes INVISIBLE, not GONE, so
        // it keeps its space.
        assertEquals(View.INVISIBLE, activity.mDataBind.tvHintNum.visibility)
        send.performClick()
        // The label list request also reaches the server, so the wait looks for the add path only.
        server.waitFor { server.paths().any { it.contains("/userquestion/add") } }
        val adds = server.requests.filter { it.path!!.contains("/userquestion/add") }
        // A single add across both taps proves the short one sent nothing.
        assertEquals(1, adds.size)
        val body = adds[0].body.readUtf8()
        assertTrue(body, body.contains("肾移植术后多久可以开始运动？"))
    }
}
