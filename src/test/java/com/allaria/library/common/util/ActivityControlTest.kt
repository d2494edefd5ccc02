package com.allaria.library.common.util

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens of a flow add themselves; the last step closes them all, and only them. */
@RunWith(RobolectricTestRunner::class)
class ActivityControlTest {
    /**
     * ActivityControl is a singleton whose list outlives this test within the same process.
     */
    @Test
    fun closeAllFinishesTheAddedScreensOnly() {
        val first = Robolectric.buildActivity(Activity::class.java).create().get()
        val second = Robolectric.buildActivity(Activity::class.java).create().get()
        // Never added, so closeAll must leave it alone.
        val other = Robolectric.buildActivity(Activity::class.java).create().get()
        ActivityControl.getInstance().add(first)
        ActivityControl.getInstance().add(second)
        // Added twice: a duplicate must not stop closeAll or make it fail.
        ActivityControl.getInstance().add(second)
        ActivityControl.getInstance().closeAll()
        assertTrue(first.isFinishing)
        assertTrue(second.isFinishing)
        assertFalse(other.isFinishing)

        // The closed screens are forgotten: the next flow closes only its own.
        val next = Robolectric.buildActivity(Activity::class.java).create().get()
        ActivityControl.getInstance().add(next)
        ActivityControl.getInstance().closeAll()
        assertTrue(next.isFinishing)
        // Still untouched after a second closeAll.
        assertFalse(other.isFinishing)
    }
}
