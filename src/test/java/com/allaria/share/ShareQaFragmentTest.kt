/*
 * Refuses /userquestion/list so the discussion fragment's first page fails. It waits until the
 * LoadSir manager switches to ErrorCallback. The error view must show the server's msg, and the
 * adapter must stay empty.
 */
package com.allaria.share

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.allaria.library.common.loadsir.ErrorCallback
import com.allaria.share.business.home.ui.ShareQaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The discussion feed (讨论区 tab): a refused first page shows the error page with the server's message. */
@RunWith(RobolectricTestRunner::class)
class ShareQaFragmentTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aRefusedFirstPageShowsTheErrorPage() {
        ShareServer.loggedInDoctor()
        // A refused path replies with code 1 and the given text as msg.
        server.refuse("/userquestion/list", "服务维护中").start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShareQaFragment.creatInstance(3)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Polls the current callback class, since the switch happens once the refused reply is
        // parsed on the main looper.
        server.waitFor { fragment.uiStatusManger.currentCallback == ErrorCallback::class.java }

        assertEquals(ErrorCallback::class.java, fragment.uiStatusManger.currentCallback)
        // The error text view inside LoadSir's load layout shows the server msg unchanged.
        assertEquals("服务维护中", fragment.uiStatusManger.loadLayout
            .findViewById<TextView>(com.allaria.library.common.R.id.state_error_text).text.toString())
        // No rows were added from the failed page.
        assertEquals(0, fragment.qaAdapter.data.size)
    }
}
