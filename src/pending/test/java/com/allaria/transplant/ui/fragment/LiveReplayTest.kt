package com.allaria.transplant.ui.fragment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.allaria.transplant.TpApi
import com.valroza.doctorv3.activity.WebLiveActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * 直播回放 page of my lives: the replays with their viewers, a replay opening its recording, and
 * one without a recording asking to contact support.
 */
@RunWith(RobolectricTestRunner::class)
class LiveReplayTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun replaysAreListedAndOpenTheirRecording() {
        api.reply("room/getRooms", """[
            {"id":"r1","title":"肾移植术后管理","live_time":"2024-01-02 19:00","owner_name":"李医生","looked_num":"15800","play_back":"https://video.example/r1.m3u8","cover":""},
            {"id":"r2","title":"透析饮食","live_time":"2024-01-05 19:00","owner_name":"张医生","looked_num":"320","play_back":"","cover":""}]""")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = LiveReplayFragment().getInstance(1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount == 2 }
        TpApi.relayout(list)

        assertTrue(api.bodyOf("room/getRooms")!!.contains("\"type\":2"))
        assertTrue(TpApi.texts(list).containsAll(listOf("肾移植术后管理", "主讲人：李医生", "1万人已看过", "320人已看过")))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val web = shadowOf(host).nextStartedActivity
        assertEquals(WebLiveActivity::class.java.name, web.component!!.className)
        assertEquals("https://video.example/r1.m3u8", web.getStringExtra("WEB_URL"))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("查看直播回放请联系客服", ShadowToast.getTextOfLatestToast())
    }
}
