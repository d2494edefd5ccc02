/*
 * Tests two search screens against the TpApi server, logged in as d1. SearchResultActivity is
 * opened with the term and a result list as JSON extras. It must then post chat/search with myId
 * d1 and list the hit, or show tvEmpty when the server answers an empty array. ChatRecordActivity
 * is opened for otherId p7. Typing a term and firing the IME search action must post
 * chat/searchRecord carrying both values and fill rvSearch with the hit.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.allaria.transplant.TpApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * 搜索消息: the result screen as the message search opens it (the term and the server's list as
 * JSON), and 聊天记录 searched inside one conversation.
 */
@RunWith(RobolectricTestRunner::class)
class MessageSearchTest {
    private val api = TpApi()
    /**
     * A single matching message shared by the tests, used both as the server answer and as the
     * searchContentList extra.
     */
    private val hit = """[{"otherId":"p7","otherName":"王患者","content":"肾功能复查","contentType":1,
        "messageTime":"2024-01-02 10:00:00","showTime":"10:00","isCheck":false,"isVIP":0}]"""

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    /**
     * Both extras go on an explicit intent, and setup() brings the screen up to resumed before
     * returning it.
     */
    private fun results(term: String, listJson: String) = Robolectric.buildActivity(
        SearchResultActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java)
            .putExtra("searchContent", term).putExtra("searchContentList", listJson)
    ).setup().get()

    @Test
    fun foundMessagesAreListedUnderTheTerm() {
        api.reply("chat/search", hit)
        val screen = results("肾", hit)
        // bodyOf stays null until the screen's request reaches the server, so this waits on the
        // request itself rather than on anything drawn.
        TpApi.waitFor { api.bodyOf("chat/search") != null }

        assertEquals("肾", screen.mDataBind.etSearch.text.toString())
        assertTrue(api.bodyOf("chat/search")!!.contains("\"myId\":\"d1\""))
        assertTrue(TpApi.texts(screen.mDataBind.messageRv).contains("王患者"))
        assertEquals(View.GONE, screen.mDataBind.tvEmpty.visibility)
    }

    @Test
    fun noMatchShowsTheEmptyLabel() {
        api.reply("chat/search", "[]")
        val screen = results("无此词", "[]")
        // The wait targets the label itself, because an empty answer adds no row that could be
        // waited on.
        TpApi.waitFor { screen.mDataBind.tvEmpty.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, screen.mDataBind.tvEmpty.visibility)
    }

    @Test
    fun chatRecordsOfOneConversationAreSearched() {
        api.reply("chat/searchRecord", hit)
        val screen = Robolectric.buildActivity(
            ChatRecordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatRecordActivity::class.java).putExtra("otherId", "p7")
        ).setup().get()

        screen.mDataBind.etSearch.setText("复查")
        // onEditorAction with IME_ACTION_SEARCH plays the part of the keyboard's search key for
        // the text set just before.
        screen.mDataBind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TpApi.waitFor { TpApi.texts(screen.mDataBind.rvSearch).contains("王患者") }

        val body = api.bodyOf("chat/searchRecord")!!
        // The body is passed as the failure message, so a mismatch shows exactly what was sent.
        assertTrue(body, body.contains("\"otherId\":\"p7\"") && body.contains("复查"))
        assertTrue(TpApi.texts(screen.mDataBind.rvSearch).contains("王患者"))
    }
}
