/*
 * Serves one recommend page holding an article row and a trend row. It lays the list out tall
 * enough to bind both and checks each row's text. It then taps the trend's like view and waits
 * until the item is marked liked, with its like count raised by one.
 */
package com.allaria.share

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.home.ui.ShareRecommendFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The community feed (推荐 tab of the share home): articles and trends, and liking a trend. */
@RunWith(RobolectricTestRunner::class)
class ShareRecommendFragmentTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsArticlesAndTrendsAndLikesATrend() {
        ShareServer.loggedInDoctor()
        // row_type picks the layout: 1 is an article and 2 a trend. hasNextPage false ends paging
        // after this page, and /share/likes answers any like.
        server.reply("/fontpage/recommend", """{"list":[
                {"row_type":1,"id":"a1","title":"肾移植术后饮食","real_name":"李医生","user_type":1,"likesNum":4},
                {"row_type":2,"id":"t1","dynamic_content":"今天查房","real_name":"张医生","user_type":1,"likesNum":1,"isLike":0}
              ],"pageNum":1,"hasNextPage":false}""")
            .reply("/share/likes", "\"ok\"")
            .start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShareRecommendFragment.creatInstance(0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        server.waitFor { fragment.recommendAdapter.data.size == 2 }

        val list: RecyclerView = fragment.mDataBind.rvRecommend
        // 4000 px tall, so both rows are laid out and have view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val article = list.findViewHolderForAdapterPosition(0)!!.itemView
        val trend = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Each row type has its own layout: the article shows tv_title and the trend shows
        // tv_content.
        assertEquals("肾移植术后饮食", article.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        assertEquals("今天查房", trend.findViewById<android.widget.TextView>(R.id.tv_content).text.toString())

        // tv_trend_supprot is the trend row's like view.
        trend.findViewById<View>(R.id.tv_trend_supprot).performClick()
        // Waits on the adapter item's isLike flipping from 0 to 1.
        server.waitFor { fragment.recommendAdapter.data[1].isLike == 1 }
        assertTrue(server.paths().any { it.contains("/share/likes") })
        // likesNum rose from 1 to 2.
        assertEquals(2, fragment.recommendAdapter.data[1].likesNum)
    }
}
