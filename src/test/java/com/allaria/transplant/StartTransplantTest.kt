/*
 * Drives the app under Robolectric from the launcher intent onward, and checks at each hop that
 * the intent just started names the expected activity before it builds that screen. Before each
 * test a TpApi mock server is started with canned replies for the SMS, login and user-info paths.
 * The new-user test clears the cached login so the splash routes to the login form. The second
 * test seeds the login cache and the database so the splash goes straight to the main screen. The
 * helpers chain together: splash returns the intent the splash started, reach builds and idles
 * each screen, and main checks the five tab titles.
 */
package com.allaria.transplant

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.library.widget.roundview.RoundTextView
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.activity.SplashActivity
import com.allaria.transplant.ui.activity.login.LoginActivity
import com.allaria.transplant.ui.activity.login.LoginPhoneActivity
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.table.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the transplant app in its host as a user would, from the launch intent its restarts use:
 * the splash, with no login the login screen (a bad phone refused), the SMS code, the restart and
 * the main screen with its five tabs; for a doctor already logged in, the main screen. Prints
 * each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class StartTransplantTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own server; setUp
     * registers the replies and tearDown stops it.
     */
    private val api = TpApi()

    @Before
    fun setUp() {
        // Replies are matched by path substring, and the last matching key wins. The login reply
        // carries user id 7 and token t7, the same values loggedInDoctorReachesMain stores
        // directly.
        api.start().reply("user/sendSms", "\"ok\"")
            .reply("user/login", """{"id":"7","token":"t7","phone":"13812345678","status":"1","real_name":"王医生"}""")
            .reply("user/user", """{"id":"7","real_name":"王医生","user_type":"1"}""")
    }

    @After
    fun tearDown() = api.stop()

    private fun <T : Activity> reach(type: Class<T>, intent: Intent): T {
        // Fails before Robolectric builds anything if the previous screen started a different
        // activity. The !! also fails an intent that has no component.
        assertEquals(type.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        // setup() runs create through resume. Idling the main looper then drains what those
        // callbacks posted, so the printed texts and any started activity reflect that work.
        shadowOf(Looper.getMainLooper()).idle()
        println("screen: ${type.simpleName} ${TpApi.texts(screen.window.decorView)}")
        return screen
    }

    /** The launcher entry, as the restarts find it: the splash and the screen it opens. */
    private fun splash(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the package manager, so this also checks that the manifest
        // makes SplashActivity the launcher entry.
        val splash = reach(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The splash must finish itself once it has routed on. Its next started activity is the
        // login or the main screen, depending on the login state.
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    private fun main(intent: Intent) {
        // getTitleView(i) gives each tab's title view. The expected list fixes both the order and
        // the count of five.
        val tabs = reach(MainActivity::class.java, intent).mDataBind.tabLayout
        println("tabs: ${(0 until tabs.tabCount).map { tabs.getTitleView(it).text }}")
        assertEquals(listOf("首页", "消息", "患者", "圈子", "我的"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
    }

    private fun dialog(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
            .also { println("dialog: $it") }

    /**
     * Flattens a view tree depth-first, parent before children, so first{} finds the earliest
     * matching view in layout order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun newUserLogsInBySmsAndReachesMain() {
        UserController.getInstance().loginOut()
        val login = reach(LoginActivity::class.java, splash())
        val form = views(login.mDataBind.root)
        // Finds the text label of the third-party entry; the clickable icon is the previous
        // sibling in the same parent, and that icon is what gets clicked.
        val wx = views(login.findViewById(R.id.login_tp_form)).first { it is TextView && it.text == "微信" }
        (wx.parent as ViewGroup).run { getChildAt(indexOfChild(wx) - 1) }.performClick() // WeChat login
        shadowOf(Looper.getMainLooper()).idle()
        // The third-party attempt must end in this failure dialog, leaving the form in place for
        // the phone login below.
        assertEquals("三方登录失败，请重试", dialog())

        // The check box is set before any submit, so only the phone number differs between the two
        // clicks below.
        login.findViewById<CheckBox>(R.id.cbx_lottery_daleto).isChecked = true
        val phone = login.findViewById<EditText>(R.id.edt_name)
        // Seven digits is too short, so this submit must show the phone-number tip.
        phone.setText("1381234")
        // The first RoundTextView in the flattened form serves as the submit control.
        form.first { it is RoundTextView }.performClick()
        assertEquals(login.getString(R.string.login_tip_phone_not), dialog())
        phone.setText("13812345678")
        form.first { it is RoundTextView }.performClick()

        // The valid number opens the code screen. Its code field and submit control are found by
        // child position in the root, so they depend on the layout's child order.
        val code = reach(LoginPhoneActivity::class.java, shadowOf(login).nextStartedActivity)
        val codeForm = code.mDataBind.root as ViewGroup
        (codeForm.getChildAt(4) as EditText).setText("2468")
        codeForm.getChildAt(2).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Login runs on OkHttp threads, so the main looper is pumped for up to five seconds until
        // the app starts its next activity.
        TpApi.waitFor { app.peekNextStartedActivity() != null }
        // The posted login body must carry the typed code.
        assertTrue(api.bodyOf("user/login")!!.contains("2468"))
        // A successful login restarts from the splash, and main(splash()) then follows that
        // restart to the main screen.
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
        main(splash())
    }

    @Test
    fun loggedInDoctorReachesMain() {
        // Seeds the login in two places, the UserController cache and the database row, using the
        // same id and token as the mocked login reply.
        TpApi.login("7")
        DBManager.getInstance().saveUserInfo(UserInfo().apply { userId = "7"; token = "t7" })
        main(splash())
    }
}
