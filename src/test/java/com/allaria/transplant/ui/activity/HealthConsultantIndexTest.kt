/*
 * Drives HealthConsultantIndexActivity twice under Robolectric. The first launch uses is_mine 0:
 * the toolbar reads 说明, both entry rows show and the description text is hidden. A click on the
 * rlJk row must start an intent with is_mine 1. That same intent is then used to launch the
 * activity again, which must switch to the 健康顾问 layout, showing ivDesc and hiding rlJk.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.allaria.transplant.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * 说明 of the consultation prices, as the price settings open it by name (is_mine 0): the two
 * entries, and the health-consultant page one of them opens (is_mine 1).
 */
@RunWith(RobolectricTestRunner::class)
class HealthConsultantIndexTest {

    /**
     * The component is set by a class-name string, so renaming the activity breaks this helper at
     * runtime and not at compile time. setup() runs create, start and resume before get() returns
     * the activity.
     */
    private fun open(isMine: Int) = Robolectric.buildActivity(
        HealthConsultantIndexActivity::class.java,
        Intent().setClassName(RuntimeEnvironment.getApplication(), "com.allaria.transplant.ui.activity.HealthConsultantIndexActivity")
            .putExtra("is_mine", isMine)
    ).setup().get()

    @Test
    fun theIntroOffersBothEntriesAndOpensTheConsultantPage() {
        val intro = open(0)
        assertEquals("说明", intro.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(View.VISIBLE, intro.mDataBind.rlJk.visibility)
        assertEquals(View.VISIBLE, intro.mDataBind.rlPt.visibility)
        assertEquals(View.GONE, intro.mDataBind.tvDesc.visibility)

        intro.mDataBind.rlJk.performClick()
        // nextStartedActivity returns the intent recorded by the click, or null if the click
        // started nothing, in which case the next line throws a NullPointerException.
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(1, next.getIntExtra("is_mine", -1))

        // Reusing the recorded intent proves the click itself passes is_mine 1, rather than the
        // test building that intent by hand.
        val consultant = Robolectric.buildActivity(HealthConsultantIndexActivity::class.java, next).setup().get()
        assertEquals("健康顾问", consultant.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(View.VISIBLE, consultant.mDataBind.ivDesc.visibility)
        assertEquals(View.GONE, consultant.mDataBind.rlJk.visibility)
    }
}
