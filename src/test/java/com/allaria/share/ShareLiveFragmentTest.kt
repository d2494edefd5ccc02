/*
 * Hosts the live fragment in a plain AppCompatActivity and stubs room/getRooms with one live room,
 * no upcoming rooms and one replay. It waits for four sectioned rows. The headings and the
 * live_type set on each item are checked.
 */
package com.allaria.share

import androidx.appcompat.app.AppCompatActivity
import com.allaria.share.business.home.ui.ShareLiveFragment
import com.allaria.share.bean.LiveInfo
import com.valroza.doctorv3.bean.MySection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live tab (直播): lives now, upcoming and replays, each under its heading. */
@RunWith(RobolectricTestRunner::class)
class ShareLiveFragmentTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun listsLivesUnderTheirHeadings() {
        ShareServer.loggedInDoctor()
        // With no upcoming rooms that heading is skipped: 2 headings + 2 items = 4 rows.
        server.reply("room/getRooms", """{"liveing":[{"id":"r1","title":"术后随访讲座","looked_num":"12"}],
                "appointment":[],"playback":[{"id":"r2","title":"排异反应","looked_num":"30"}]}""")
            .start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShareLiveFragment.creatInstance(1)
        // commitNow adds the fragment at once, so it is attached and requesting before the wait
        // starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        server.waitFor { fragment.courseAdapter.data.size == 4 }

        val rows = fragment.courseAdapter.data.map { it as MySection }
        assertEquals(listOf("正在直播", "直播回放"), rows.filter { it.isHeader }.map { it.`object` })
        // Neither live_type is in the reply; the fragment sets "1" for a live room and "3" for a
        // replay.
        assertEquals(listOf("1", "3"), rows.filter { !it.isHeader }.map { (it.`object` as LiveInfo).live_type })
        // Row 0 is the first heading, so row 1 is the first live room.
        assertEquals("术后随访讲座", (rows[1].`object` as LiveInfo).title)
    }
}
