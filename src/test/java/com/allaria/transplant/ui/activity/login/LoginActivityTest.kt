/*
 * Drives LoginActivity's phone form through its checks in order. With the agreement box unchecked,
 * even a valid number gets the login_yszc dialog. Once the box is checked, a seven-digit number
 * gets login_tip_phone_not and starts nothing. A valid number then starts LoginPhoneActivity with
 * the number as the "phone" extra.
 */
package com.allaria.transplant.ui.activity.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.allaria.library.widget.roundview.RoundTextView
import com.allaria.transplant.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * 登录: the phone form asks for the agreement, then a phone number, then a valid one, and only
 * then opens the SMS code screen with the number.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * A depth-first search for the first view of the given type. Each child is tested before its
     * own children are searched, and null means no match was found.
     */
    private fun <T : View> ViewGroup.first(type: Class<T>): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            // A match inside a nested group returns at once, so later siblings are never searched.
            if (child is ViewGroup) child.first(type)?.let { return it }
        }
        return null
    }

    private fun dialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun loginAsksForAgreementThenAValidPhone() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.mDataBind.root as ViewGroup
        // The submit button is taken to be the first RoundTextView in the tree; another
        // RoundTextView placed earlier would change which view is clicked.
        val submit = root.first(RoundTextView::class.java)!!
        val phone = activity.findViewById<EditText>(R.id.edt_name)

        phone.setText("13812345678")
        submit.performClick()
        // Idling lets posted work run, so the dialog exists before its message is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.login_yszc), dialogMessage())

        // Checking cbx_lottery_daleto accepts the agreement, so the next click reaches the phone
        // checks.
        activity.findViewById<CheckBox>(R.id.cbx_lottery_daleto).isChecked = true
        phone.setText("1381234")
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.login_tip_phone_not), dialogMessage())
        assertNull(shadowOf(activity).nextStartedActivity)

        // No dialog is checked here; the valid number must lead straight to the started activity.
        phone.setText("13812345678")
        submit.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginPhoneActivity::class.java.name, next.component!!.className)
        assertEquals("13812345678", next.getStringExtra("phone"))
    }
}
