/*
 * Covers SettingActivity with two accounts in the DBManager store, 8 李医生 and 7 王医生, and user 7
 * cached as logged in through UserController. Rows are reached by their child index in the root
 * layout. Row 3 opens SwitchAccountActivity, which must list both accounts, start AddLoginActivity
 * from its add button, and make account 8 the stored current user when that row is clicked. Row 1
 * clears the cache once its dialog is confirmed, and row 5 opens AutoSendManagerActivity. Row 2
 * logs out through its dialog, finishing the screen and clearing both user ids.
 */
package com.allaria.transplant.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.transplant.R
import com.allaria.transplant.ui.activity.login.AddLoginActivity
import com.allaria.transplant.ui.adapter.AccountAdapter
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.table.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * 用户设置: switch to another stored account or add one, clear the cache, open auto-reply, log out.
 */
@RunWith(RobolectricTestRunner::class)
class SettingAccountsTest {

    /**
     * Builds a stored account whose token and phone are derived from its id.
     */
    private fun account(id: String, name: String) = UserInfo().apply {
        userId = id; token = "token-$id"; real_name = name; phone = "1381234000$id"
    }

    @Before
    fun loggedIn() {
        // Both accounts are stored before each test, while the login cache is set to 7 separately
        // through UserController.
        DBManager.getInstance().saveUserInfo(account("8", "李医生"))
        DBManager.getInstance().saveUserInfo(account("7", "王医生"))
        UserController.getInstance().saveLoginResultCache(com.allaria.library.common.core.user.UserInfo(id = "7"))
    }

    private fun open(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    // The rows bound to ClickProxy are the layout's first children: account, clear, logout,
    // switch account, about us, auto-reply, cancellation.
    private fun row(activity: SettingActivity, i: Int): View = (activity.mDataBind.root as ViewGroup).getChildAt(i)

    @Test
    fun switchToAStoredAccountAndAddOne() {
        val setting = open()
        row(setting, 3).performClick()
        val next = shadowOf(setting).nextStartedActivity
        assertEquals(SwitchAccountActivity::class.java.name, next.component!!.className)

        // visible() attaches the window, and the idle below lets posted work run before the
        // adapter is read.
        val switch = Robolectric.buildActivity(SwitchAccountActivity::class.java, next).setup().visible().get()
        val list = switch.mDataBind.listRecyclerView
        shadowOf(Looper.getMainLooper()).idle()
        val accounts = list.adapter as AccountAdapter
        assertEquals(2, accounts.itemCount)
        // Holders are created and bound by hand instead of being read from the RecyclerView, so
        // each row's name can be read without depending on layout.
        val rows = (0 until 2).map { position ->
            accounts.createViewHolder(list, accounts.getItemViewType(position)).also { accounts.bindViewHolder(it, position) }.itemView
        }
        val names = rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() }
        assertTrue(names.containsAll(listOf("王医生", "李医生")))

        switch.mDataBind.btnAdd.performClick()
        assertEquals(AddLoginActivity::class.java.name, shadowOf(switch).nextStartedActivity.component!!.className)
        // Only checks that AddLoginActivity can be built and set up on its own.
        Robolectric.buildActivity(AddLoginActivity::class.java).setup()

        // The list order is not assumed; the row to click is found by its name.
        val other = names.indexOf("李医生")
        // Calls the adapter's item click listener directly with that row and its position.
        // Afterwards the stored current user must be 8.
        accounts.getOnItemClickListener()!!.onItemClick(accounts, rows[other], other)
        assertEquals("8", DBManager.getInstance().userInfo.userId)
    }

    @Test
    fun clearCacheAutoReplyAndLogOut() {
        val setting = open()
        row(setting, 1).performClick()
        // The clear-cache row shows a dialog and sure_btn confirms it. The idle then lets the 清理成功
        // toast be posted.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast())

        row(setting, 5).performClick()
        assertEquals(AutoSendManagerActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)

        row(setting, 2).performClick()
        // delete_btn confirms the logout dialog. The screen must then finish, with both the
        // UserController id and the stored user id null.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_btn).performClick()
        assertTrue(setting.isFinishing)
        assertNull(UserController.getInstance().user_id())
        assertNull(DBManager.getInstance().userInfo.userId)
    }
}
