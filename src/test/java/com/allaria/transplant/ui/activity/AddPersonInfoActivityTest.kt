package com.allaria.transplant.ui.activity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * 添加信息: the age shown for a picked birthday (a future birthday is refused).
 */
@RunWith(RobolectricTestRunner::class)
class AddPersonInfoActivityTest {

    // Not set up: the screen's binding waits on the data-binding mappers (still pending).
    private fun open(): AddPersonInfoActivity =
        Robolectric.buildActivity(AddPersonInfoActivity::class.java).get()

    @Test
    fun ageCountsOnlyBirthdaysAlreadyPassedThisYear() {
        val activity = open()
        // Thirty years ago tomorrow: this year's birthday has not come yet, so the age is 29, not
        // 30.
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -30); add(Calendar.DAY_OF_MONTH, 1) }
        assertEquals(29, activity.getAge(birthday.time))
    }

    @Test(expected = IllegalArgumentException::class)
    fun futureBirthdayIsRefused() {
        // Tomorrow is a future birthday, so an IllegalArgumentException is expected.
        val birthday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        open().getAge(birthday.time)
    }
}
