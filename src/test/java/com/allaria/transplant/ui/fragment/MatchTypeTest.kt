/*
 * Hosts the match-type page in a bare AppCompatActivity under Robolectric and checks three things:
 * its header date, its two tab titles, and that selecting the second tab brings up an HLAFragment
 * at position 1 whose texts name both antibody classes. The second test makes the same selection
 * and recreates the activity. It then looks the position-1 page up again in the new fragment
 * manager, so it passes only if that page comes back with its content.
 */
package com.allaria.transplant.ui.fragment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.allaria.transplant.TpApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * HLA match types: today's date, the antigen and antibody tabs, the antibody page with its two
 * antibody classes, also after the screen is recreated. Nothing in the app hosts this page, so a
 * plain activity does.
 */
@RunWith(RobolectricTestRunner::class)
class MatchTypeTest {
    @Test
    fun antigenAndAntibodyPagesAreShown() {
        // setup() drives the activity through create, start and resume, so the fragment can be
        // committed into its content view at once.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = MatchTypeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Idling the main looper runs whatever the page posted while it was committed, before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val bind = page.mDataBind

        // The expected date is formatted at run time with the same pattern, so the check holds on
        // any day except a run that crosses midnight.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()), bind.tvDate.text.toString())
        assertEquals(listOf("HLA抗原", "HLA抗体"), (0 until bind.tablayout.tabCount).map { bind.tablayout.getTabAt(it)!!.text.toString() })

        bind.tablayout.getTabAt(1)!!.select()
        TpApi.relayout(bind.root)
        TpApi.relayout(bind.root)
        // The page is picked by position from all fragments of the activity's manager; first
        // throws if no HLAFragment has position 1.
        val antibody = host.supportFragmentManager.fragments.filterIsInstance<HLAFragment>().first { it.position == 1 }
        assertTrue(TpApi.texts(antibody.mDataBind.root).toString(), TpApi.texts(antibody.mDataBind.root).containsAll(listOf("编辑HLA（I类阳性抗体）信息", "编辑HLA（II类阳性抗体）信息")))
    }

    @Test
    fun theAntibodyPageIsKeptWhenTheScreenIsRecreated() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = MatchTypeFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        page.mDataBind.tablayout.getTabAt(1)!!.select()
        TpApi.relayout(page.mDataBind.root)
        TpApi.relayout(page.mDataBind.root)

        // recreate() rebuilds the activity, and the page held above belongs to the old one, so the
        // antibody page is looked up again in the new manager.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val antibody = host.get().supportFragmentManager.fragments.filterIsInstance<HLAFragment>().first { it.position == 1 }
        assertTrue(TpApi.texts(antibody.mDataBind.root).toString(), TpApi.texts(antibody.mDataBind.root).contains("编辑HLA（II类阳性抗体）信息"))
    }
}
