/*
 * Exercises the home screen's work entries. Each test registers canned TpApi replies by path and
 * opens a screen. It then waits for the list adapter to fill, relays the list out so row views
 * exist, and checks the shown text and the activity a tap starts. page is the shared pagination
 * tail that is spliced into each paged reply's JSON object. Some tests also start a LoopbackApi
 * instance that answers or refuses other paths, and stop it once the awaited call has been
 * recorded.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.allaria.share.business.home.ui.ReviewArticleInfoActivity
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.transplant.TpApi
import com.allaria.transplant.ui.fragment.CollectionArticlesFragment
import com.allaria.transplant.ui.fragment.FollowFriendsFragment
import com.allaria.transplant.ui.fragment.HealthyPrenancyFragment
import com.allaria.transplant.ui.fragment.MyArticleLeftFragment
import com.allaria.transplant.ui.fragment.MyLiveFragment
import com.google.gson.JsonParser
import com.valroza.doctorv3.LoopbackApi
import com.valroza.utils.dialog.PatientDialog
import com.valroza.doctorv3.widget.meet.view.activity.LivePlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The home screen's work entries and the 我的 tab's follows: strategies, my articles, article
 * review, my lives, follows and collected articles (pulled again), the pregnancy and birth lists
 * and the advisory patients, also after their screens are recreated.
 */
@RunWith(RobolectricTestRunner::class)
class MyWorkTest {
    private val api = TpApi()
    /**
     * Starts with the key's quote so it can follow a comma inside a reply object. It describes one
     * page holding one item with no next page, which matches the single-item lists below.
     */
    private val page = """"total":1,"offset":0,"over":true,"pageNum":1,"startRow":0,"size":1,"hasNextPage":false"""

    @Before
    fun setUp() {
        api.start()
        LoopbackApi.login("d1", "李医生")
    }

    @After
    fun tearDown() = api.stop()

    /**
     * Collects every extra's value regardless of its key, so a test can check that an id was
     * passed without depending on the extra's name.
     */
    private fun extras(i: Intent) = i.extras!!.keySet().map { i.extras!!.get(it) }

    @Test
    fun strategiesAreListedAndOpenTheirArticle() {
        api.reply("/article/list", """{"list":[{"id":"a1","title":"移植前准备","update_datetime":"2024-01-02"}],$page}""")
        val screen = Robolectric.buildActivity(AllStrategyIntroductionActivity::class.java).setup().get()
        val list = screen.mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount >= 1 }
        // The adapter count can rise before the RecyclerView has laid out any children. relayout
        // forces a layout pass so that texts and findViewHolderForAdapterPosition can see the
        // rows.
        TpApi.relayout(list)
        // The message lists every shown text, so a failure shows what was actually rendered.
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("移植前准备", "2024-01-02")))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val article = shadowOf(screen).nextStartedActivity
        assertEquals(ShareArticleInfoActivity::class.java.name, article.component!!.className)
        // The article id must reach the detail screen under some extra.
        assertTrue(extras(article).contains("a1"))
    }

    @Test
    fun myPublishedArticlesShowTheirReaders() {
        api.reply("/article/list", """{"list":[{"id":"a2","title":"术后用药","content":"<p>按时服药</p>","readNum":12}],$page}""")
        val screen = Robolectric.buildActivity(MyArticleActivity::class.java).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<MyArticleLeftFragment>().first().mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount >= 1 }
        TpApi.relayout(list)
        // content is HTML: the row shows its text without the tags, and readNum 12 becomes 12人已阅读.
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("术后用药", "按时服药", "12人已阅读")))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val article = shadowOf(screen).nextStartedActivity
        assertEquals(ShareArticleInfoActivity::class.java.name, article.component!!.className)
        assertTrue(extras(article).contains("a2"))
    }

    @Test
    fun articlesUnderReviewOpenTheirReview() {
        api.reply("/article/getUserArticleList", """{"list":[{"id":"a3","title":"透析护理","content":"<p>护理要点</p>","release_date":"2024-02-01"}],$page}""")
        // The review list is fed by getUserArticleList, and a tap opens the review screen rather
        // than the share screen.
        val screen = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = screen.mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount >= 1 }
        TpApi.relayout(list)
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("透析护理", "护理要点")))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val review = shadowOf(screen).nextStartedActivity
        assertEquals(ReviewArticleInfoActivity::class.java.name, review.component!!.className)
        assertTrue(extras(review).contains("a3"))
    }

    @Test
    fun myLivesAndAMeetingOpenTheirRoom() {
        // r1 is type 1 and owned by the logged-in doctor d1, so it gets the own-room labels. r2 is
        // type 2 and owned by another doctor, so it gets the meeting entry.
        api.reply("room/getRooms", """[{"id":"r1","title":"肾移植科普","type":"1","status":"0","live_time":"2024-01-02 19:00","owner":"d1","owner_name":"李医生","looked_num":"0","cover":""},
            {"id":"r2","title":"病例讨论","type":"2","status":"1","live_time":"2024-01-03 19:00","owner":"d9","members":"王医生","members_id":"d9","looked_num":"0","cover":""}]""")
        val screen = Robolectric.buildActivity(MyLiveActivity::class.java).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<MyLiveFragment>().first().mDataBind.listRecyclerView
        TpApi.waitFor { list.adapter!!.itemCount == 2 }
        TpApi.relayout(list)
        // The room request must carry type as the number 1, not as a string.
        assertTrue(api.requests.any { it.path!!.contains("room/getRooms") && it.body.clone().readUtf8().contains("\"type\":1") })
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("肾移植科普", "主讲人：李医生", "立即开播", "我的预告", "病例讨论", "进入会议")))

        // Position 1 is r2, the meeting. Tapping it opens the player with the room id as
        // STREAM_ID.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(LivePlayActivity::class.java.name, play.component!!.className)
        assertEquals("r2", play.getStringExtra("STREAM_ID"))
    }

    @Test
    fun followsAndCollectedArticlesAreListed() {
        // Both tabs load together. The follow row joins the hospital and the office with a space.
        api.reply("fontpage/myFollow", """{"list":[{"id":"f1","user_id":"u5","real_name":"赵医生","user_type":"1","hospital":"协和医院","officed":"肾内科","icon":""}],$page}""")
        api.reply("article/myCollcetion", """{"list":[{"id":"a4","title":"饮食指南","content":"<p>低盐</p>"}],$page}""")
        val screen = Robolectric.buildActivity(FollowCollectionActivity::class.java).setup().get()
        val follows = screen.supportFragmentManager.fragments.filterIsInstance<FollowFriendsFragment>().first().mDataBind.listRecyclerView
        val saved = screen.supportFragmentManager.fragments.filterIsInstance<CollectionArticlesFragment>().first().mDataBind.listRecyclerView
        TpApi.waitFor { follows.adapter!!.itemCount >= 1 && saved.adapter!!.itemCount >= 1 }
        TpApi.relayout(follows)
        TpApi.relayout(saved)
        assertTrue(TpApi.texts(follows).toString(), TpApi.texts(follows).containsAll(listOf("赵医生", "协和医院 肾内科")))
        assertTrue(TpApi.texts(saved).toString(), TpApi.texts(saved).contains("饮食指南"))

        follows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val home = shadowOf(screen).nextStartedActivity
        // The followed user's user_id is passed on, not the follow record's id.
        assertTrue(extras(home).contains("u5"))
    }

    @Test
    fun pullingTheCollectedArticlesAsksOnlyTheFirstPage() {
        api.reply("article/myCollcetion", """{"list":[{"id":"a4","title":"饮食指南","content":"<p>低盐</p>"}],$page}""")
        val screen = Robolectric.buildActivity(FollowCollectionActivity::class.java).setup().get()
        val saved = screen.supportFragmentManager.fragments.filterIsInstance<CollectionArticlesFragment>().first().mDataBind
        TpApi.waitFor { saved.listRecyclerView.adapter!!.itemCount >= 1 }
        // Keeps only the collection requests' bodies, read under the list's lock because the
        // server thread appends to it.
        val asked = { synchronized(api.requests) { api.requests.filter { it.path!!.contains("article/myCollcetion") }.map { it.body.clone().readUtf8() } } }
        // Counts the requests from the initial load so that only the pulled ones are checked.
        val before = asked().size

        saved.listSmartRefresh.autoRefresh()
        // Advances the main looper's clock by 2 s so that the refresh's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        TpApi.waitFor { asked().size > before }
        Thread.sleep(300) // a second page would be asked together with the first
        val pulled = asked().drop(before)
        // A pull must send exactly one request, and that request must ask for page 1.
        assertEquals(pulled.toString(), 1, pulled.size)
        assertTrue(pulled[0], pulled[0].contains("\"page_num\":1"))
    }

    @Test
    fun recreatedPatientListsKeepTheirListAndUserType() {
        // The counts reply lets the adviser screen build its pager adapter. The test waits for
        // that before choosing a page.
        api.reply("newPatient/selectPatientNum", """{"all":"1","diagnosed":"0","undiagnose":"1"}""")
        val adviser = Robolectric.buildActivity(HealthyAdviserActivity::class.java, Intent().putExtra("is_mine", true)).setup()
        TpApi.waitFor { adviser.get().mDataBind.vpOrder.adapter != null }
        // Selects the third page, index 2, before recreating.
        adviser.get().mDataBind.vpOrder.currentItem = 2
        // After recreate, selectPatients is asked only with user type 2 and list type 2.
        assertEquals(setOf("2/2"), listsAfterRecreate(adviser, "newPatient/selectPatients", 1))

        val pregnancy = Robolectric.buildActivity(HealthyPregnancyActivity::class.java).setup()
        pregnancy.get().mDataBind.vpOrder.currentItem = 1
        // The pregnancy screen's pages ask with list types 1 and 2, both with user type 2.
        assertEquals(setOf("2/1", "2/2"), listsAfterRecreate(pregnancy, "pregnancy/getPatients", 2))
    }

    /** The user type and list type of each [path] list the recreated screen's restored pages ask for. */
    private fun listsAfterRecreate(screen: ActivityController<*>, path: String, lists: Int): Set<String> {
        // Waits for the screen's first request on path, so it falls before the count taken next.
        TpApi.waitFor { api.bodyOf(path) != null }
        // The index in the request log where the recreated screen's requests begin.
        val before = api.requests.size
        screen.recreate()
        // Turns each new request into "userType/type" from its JSON body. Because the result is a
        // set, a page asked twice counts once.
        val asked = { synchronized(api.requests) { api.requests.drop(before).filter { it.path!!.contains(path) }
            .map { JsonParser.parseString(it.body.clone().readUtf8()).asJsonObject.let { b -> "${b["userType"].asString}/${b["type"].asInt}" } }.toSet() } }
        // Waits until at least as many distinct pairs as expected pages have been recorded.
        TpApi.waitFor { asked().size >= lists }
        return asked()
    }

    @Test
    fun pregnancyAndBirthListsShowTheirCounts() {
        // womanSize fills the first tab's title, manSize the second tab's, and totle the toolbar's
        // count.
        api.reply("pregnancy/getNums", """{"all":"5","diagnosed":"0","totle":"5","womanSize":"3","manSize":"2","undiagnose":"0"}""")
        api.reply("pregnancy/getPatients", """[{"type":"孕早期","size":1,"list":[{"patient_id":"p3","real_name":"刘女士"}]}]""")
        val screen = Robolectric.buildActivity(HealthyPregnancyActivity::class.java).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<HealthyPrenancyFragment>().first().mDataBind.listRecyclerView
        // Two adapter items come from one group: a header showing its size as (1人), and its one
        // patient.
        TpApi.waitFor { screen.mDataBind.tbOrder.getTitleView(0).text == "妊娠(3人)" && list.adapter!!.itemCount >= 2 }
        TpApi.relayout(list)
        assertEquals("生育(2人)", screen.mDataBind.tbOrder.getTitleView(1).text.toString())
        assertTrue(TpApi.texts(screen.mToolbar).contains("妊娠与生育(5人)"))
        assertTrue(TpApi.texts(list).toString(), TpApi.texts(list).containsAll(listOf("孕早期", "(1人)", "刘女士")))
        // Each tab asks with its own sex, so both 女 and 男 must appear among the recorded bodies.
        val sexes = api.requests.filter { it.path!!.contains("pregnancy/getPatients") }.map { it.body.clone().readUtf8() }
        assertTrue(sexes.toString(), sexes.any { it.contains("\"sex\":\"女\"") } && sexes.any { it.contains("\"sex\":\"男\"") })
    }

    private fun pregnancyList(screen: HealthyPregnancyActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<HealthyPrenancyFragment>().first().mDataBind.listRecyclerView

    @Test
    fun searchOnTheBirthTabSearchesTheBirthList() {
        val screen = Robolectric.buildActivity(HealthyPregnancyActivity::class.java).setup().get()
        // Switches to the birth tab before typing, so that the search carries that tab's sex.
        screen.mDataBind.vpOrder.currentItem = 1
        screen.mDataBind.searchInput.setText("王")
        // The tabs' first loads may arrive after the search: look for the search itself.
        val search = { synchronized(api.requests) { api.requests.map { it.body.clone().readUtf8() }.firstOrNull { it.contains("王") } } }
        TpApi.waitFor { search() != null }
        // The search sends the typed text as str, together with sex 男 for the birth tab.
        assertTrue(search().toString(), search()!!.contains("\"str\":\"王\"") && search()!!.contains("\"sex\":\"男\""))
    }

    @Test
    fun longPressOnAPatientOpensOnlyItsMenu() {
        // This patient has friend_id and no patient_id.
        api.reply("pregnancy/getPatients", """[{"type":"孕早期","size":1,"list":[{"friend_id":"p3","real_name":"刘女士"}]}]""")
        val screen = Robolectric.buildActivity(HealthyPregnancyActivity::class.java).setup().get()
        val list = pregnancyList(screen)
        TpApi.waitFor { list.adapter!!.itemCount >= 2 }
        TpApi.relayout(list)
        // Position 1 is the patient row under its group header.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // A down event, one second of main-looper time and an up event at the same point add up to
        // a long press.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The long press must open the patient menu and must not start a screen the way a plain
        // tap would.
        assertTrue(ShadowDialog.getLatestDialog() is PatientDialog)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aRefusedPregnancyMarkOrDeleteShowsTheRefusalNotSuccess() {
        // A second server refuses both the mark path and the delete path with its own message. Its
        // calls return the same instance, which is why they chain.
        val dv = LoopbackApi().start().refuse("pregnancy/setPregnancys", "无权操作").refuse("user/deleRelation", "无权删除")
        api.reply("pregnancy/getPatients", """[{"type":"孕早期","size":1,"list":[{"friend_id":"p3","patient_id":"p3","real_name":"刘女士"}]}]""")
        val list = pregnancyList(Robolectric.buildActivity(HealthyPregnancyActivity::class.java).setup().get())
        TpApi.waitFor { list.adapter!!.itemCount >= 2 }
        TpApi.relayout(list)
        // The last toast with the app's own view (the plain ones come from the list's reloads).
        val toast = { shadowOf(RuntimeEnvironment.getApplication()).shownToasts.last { it.view != null }.view!!.findViewById<TextView>(com.allaria.transplant.R.id.toast_msg).text.toString() }
        // The long press opens the patient menu, and tv_yzd in that menu sends setPregnancys.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.allaria.transplant.R.id.tv_yzd).performClick()
        TpApi.waitFor { dv.paths().any { it.contains("setPregnancys") } }
        // The refusal message is shown in the custom toast instead of a success text.
        assertEquals("无权操作", toast())
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        // The first delete_btn belongs to the menu. The second belongs to the confirmation dialog
        // that the menu opens.
        ShadowDialog.getLatestDialog().findViewById<View>(com.allaria.transplant.R.id.delete_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.allaria.transplant.R.id.delete_btn).performClick()
        TpApi.waitFor { dv.paths().any { it.contains("deleRelation") } }
        // Stops the second server once the delete request is seen and before the toast is read.
        dv.stop()
        assertEquals("无权删除", toast())
    }

    @Test
    fun resumedFollowUpReloadsThePregnancyList() {
        // followstop gets an empty success reply.
        val dv = LoopbackApi().start().reply("patient/followstop", "{}")
        api.reply("pregnancy/getPatients", """[{"type":"孕早期","size":1,"list":[{"friend_id":"p3","real_name":"刘女士","relation":"30"}]}]""")
        val screen = Robolectric.buildActivity(HealthyPregnancyActivity::class.java).setup().get()
        val list = pregnancyList(screen)
        TpApi.waitFor { list.adapter!!.itemCount >= 2 }
        TpApi.relayout(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.allaria.transplant.R.id.tv_end).performClick()
        // Waits for three getPatients requests: the first load plus the two reloads that ending
        // follow-up triggers.
        TpApi.waitFor { api.requests.count { it.path!!.contains("pregnancy/getPatients") } >= 3 }
        Thread.sleep(300) // the event bus reload and the menu's own reload are sent side by side
        dv.stop()
        // Those reloads must stay on the pregnancy list and never reach the adviser patient list.
        assertFalse(api.requests.any { it.path!!.contains("newPatient/selectPatients") })
    }
}
