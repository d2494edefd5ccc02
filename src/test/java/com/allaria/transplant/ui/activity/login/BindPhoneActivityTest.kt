/*
 * Opens BindPhoneActivity with the third-party extras open_id, u_id, NAME and ICON. With no phone
 * entered, next shows a login_tip_phone dialog and starts nothing. With a phone filled in, next
 * starts TencentVerifyActivity carrying the phone and passing on open_id and NAME.
 */
package com.allaria.transplant.ui.activity.login

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
 * 绑定手机号 after a third-party login: a phone is required, then the verification step opens
 * with the phone and the third-party account.
 */
@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {

    @Test
    fun phoneIsRequiredThenVerificationOpensWithTheAccount() {
        val intent = Intent().putExtra("open_id", "wx-open-1").putExtra("u_id", "u1")
            .putExtra("NAME", "微信用户").putExtra("ICON", "https://img.example/a.png")
        val activity = Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
        // The layout's bound views: next (binding_2), phone (binding_3).
        val form = activity.mDataBind.root as ViewGroup
        // Child 1 is the next button and child 2 the phone field, per the layout order noted
        // above; a change to the layout moves these indexes.
        val next = form.getChildAt(1)

        next.performClick()
        assertEquals(activity.getString(R.string.login_tip_phone),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // A null next intent shows the empty phone stopped the flow before any activity was
        // started.
        assertNull(shadowOf(activity).nextStartedActivity)

        (form.getChildAt(2) as EditText).setText("13812345678")
        next.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TencentVerifyActivity::class.java.name, started.component!!.className)
        assertEquals("13812345678", started.getStringExtra("phone"))
        assertEquals("wx-open-1", started.getStringExtra("open_id"))
        assertEquals("微信用户", started.getStringExtra("NAME"))
    }
}
