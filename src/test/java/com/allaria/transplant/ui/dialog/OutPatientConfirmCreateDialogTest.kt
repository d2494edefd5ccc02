/*
 * Builds the confirmation dialog over a bare Activity with an entity holding one closing period,
 * shows it and reads its text views; one test gives an end date and half-day, the other gives
 * nulls for them.
 */
package com.allaria.transplant.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.data.request.AddOutPatientCloseData
import com.allaria.transplant.data.request.AddOutPatientCloseEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * 停诊 confirmation before a closing time is published: the reason and the period, with the
 * "to" part only when the closing runs to another half-day.
 */
@RunWith(RobolectricTestRunner::class)
class OutPatientConfirmCreateDialogTest {

    /**
     * Each call sets up a new host Activity; the entity always has user_id "d1" and a one-item
     * data list.
     */
    private fun show(reason: String, data: AddOutPatientCloseData): OutPatientConfirmCreateDialog {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val entity = AddOutPatientCloseEntity(user_id = "d1", close_reason = reason, data = mutableListOf(data))
        return OutPatientConfirmCreateDialog(host, android.R.style.Theme_Dialog, entity).apply { show() }
    }

    @Test
    fun aPeriodShowsItsReasonStartAndEnd() {
        // Worked case: reason "2" is expected as 休假, half-day "0" as 上午 and "1" as 下午, each after
        // its date and a space.
        val dialog = show("2", AddOutPatientCloseData("2024-03-01", "0", null, "2024-03-02", "1"))

        assertEquals("休假", dialog.findViewById<TextView>(R.id.tv_dialog_reason).text.toString())
        assertEquals("2024-03-01 上午", dialog.findViewById<TextView>(R.id.tv_dialog_time).text.toString())
        assertEquals("2024-03-02 下午", dialog.findViewById<TextView>(R.id.tv_dialog_time2).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_outpatient_split).visibility)
    }

    @Test
    fun aSingleHalfDayHasNoEnd() {
        // Reason "1" is expected as 出差; with the end date and half-day null, the second time stays
        // blank and the split view is GONE.
        val dialog = show("1", AddOutPatientCloseData("2024-03-01", "1", null, null, null))

        assertEquals("出差", dialog.findViewById<TextView>(R.id.tv_dialog_reason).text.toString())
        assertEquals("2024-03-01 下午", dialog.findViewById<TextView>(R.id.tv_dialog_time).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tv_dialog_time2).text.isBlank())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_outpatient_split).visibility)
    }
}
