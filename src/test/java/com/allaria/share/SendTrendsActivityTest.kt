/*
 * Stubs /share/add, taps send with only spaces, and runs the looper for the full wait to prove
 * that no request went out and the screen stayed open. It then sends real text and waits for the
 * screen to finish. The recorded body must hold the text.
 */
package com.allaria.share

import android.widget.TextView
import com.allaria.share.business.send.ui.SendTrendsActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Publishing a trend (发布动态) from the publish chooser: blank text is not sent; text is. */
@RunWith(RobolectricTestRunner::class)
class SendTrendsActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun sendsTheTextAndClosesButNotBlankText() {
        ShareServer.loggedInDoctor()
        server.reply("/share/add", "\"t9\"").start()
        val activity = Robolectric.buildActivity(SendTrendsActivity::class.java).setup().get()
        val send = activity.mToolbar.findViewById<TextView>(com.allaria.library.weight.R.id.toolbarMenu)

        // Only spaces: the screen must treat this as blank.
        activity.mDataBind.etTrend.setText("   ")
        send.performClick()
        // The condition is never true, so this runs the whole 5 s with an extra 200 ms sleep per
        // pass. That gives any stray request time to arrive before the check.
        server.waitFor { false.also { Thread.sleep(200) } }
        // No request of any path was recorded, not even one the stub would answer.
        assertTrue(server.paths().isEmpty())
        assertFalse(activity.isFinishing)

        activity.mDataBind.etTrend.setText("今天完成一台肾移植")
        send.performClick()
        // Finishing is the sign the send succeeded; the body is checked afterwards.
        server.waitFor { activity.isFinishing }
        val body = server.requests.single { it.path!!.contains("/share/add") }.body.readUtf8()
        assertTrue(body, body.contains("今天完成一台肾移植"))
        assertTrue(activity.isFinishing)
    }
}
