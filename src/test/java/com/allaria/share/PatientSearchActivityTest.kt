/*
 * Stubs /search/searchAll with one article and empty lists for every other section, then types a
 * keyword into the search box. It fires the keyboard's search action and waits until the 全部 tab's
 * article adapter is filled. Finally it checks that the keyword reached the request and that the
 * article adapter is part of the tab's ConcatAdapter.
 */
package com.allaria.share

import android.view.inputmethod.EditorInfo
import com.allaria.share.business.search.PatientSearchActivity
import com.allaria.share.business.search.SearchPatientAllFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Search (from the share home's search button): a keyword on the 全部 tab lists the matching articles. */
@RunWith(RobolectricTestRunner::class)
class PatientSearchActivityTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun searchingAllListsTheMatchingArticles() {
        ShareServer.loggedInDoctor()
        // One empty list is reused for eight sections; messageList gets EMPTY_PAGE instead, a list
        // with paging fields.
        val empty = """{"list":[]}"""
        server.reply("/search/searchAll", """{"articleList":{"list":[{"id":"a1","title":"肾移植术后饮食","content":"<p>少盐</p>"}]},
                "doctorList":$empty,"eventList":$empty,"patientList":$empty,"diagnoseList":$empty,"friendList":$empty,
                "adviceList":$empty,"messageList":${ShareServer.EMPTY_PAGE},"mnameList":$empty}""")
            .start()
        val activity = Robolectric.buildActivity(PatientSearchActivity::class.java).setup().get()
        // The first fragment is taken to be the 全部 tab; a different tab order would make this cast
        // throw.
        val all = activity.fragments[0] as SearchPatientAllFragment

        activity.mDataBind.etSearchKeys.setText("肾移植")
        // onEditorAction fires the same action as the keyboard's search key.
        activity.mDataBind.etSearchKeys.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        server.waitFor { all.searchaArticleAdapter.data.isNotEmpty() }

        // Exactly one searchAll request must exist; single() throws on none or several.
        val body = server.requests.single { it.path!!.contains("/search/searchAll") }.body.readUtf8()
        assertTrue(body, body.contains("肾移植"))
        assertEquals("肾移植术后饮食", all.searchaArticleAdapter.data[0].title)
        // Being in the ConcatAdapter means the rows are actually shown, not just loaded.
        assertTrue(all.concatAdapter.adapters.contains(all.searchaArticleAdapter))
    }
}
