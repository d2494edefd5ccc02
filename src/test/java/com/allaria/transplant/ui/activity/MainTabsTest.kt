/*
 * Checks MainActivity's tabs and the entries on its home and me pages against a MockWebServer
 * whose dispatcher serves only the user profile. setUp routes all RxHttp calls to that server and
 * stores user 7 both in UserController and in the DBManager table with a token, so screens reading
 * either find a login. tapAndNext taps an entry and returns the class of the screen it started,
 * and waitFor polls the main looper until data has arrived. The scanner test needs no server: with
 * permissions granted it reaches the camera step and fails there.
 */
package com.allaria.transplant.ui.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.transplant.R
import com.allaria.transplant.ui.fragment.HomeFragment
import com.allaria.transplant.ui.fragment.MeFragment
import com.valroza.utils.db.DBManager
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import rxhttp.wrapper.param.RxHttp

/**
 * TP main screen: five tabs; the home entries (scan, notices) and the me entries (info, invite,
 * app download) open their screens; the scanner with no camera says the camera failed.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Only a path ending in user/user gets a profile, real_name 王医生; every other call gets
            // code 500 with null data.
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                if (request.path!!.endsWith("user/user"))
                    """{"code":0,"msg":"","data":{"id":"7","real_name":"王医生","position":"主任医师","user_type":"1"}}"""
                else """{"code":500,"msg":"无","data":null}"""
            )
        }
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(server.url(chain.request().url.encodedPath)).build())
        }.build())
        UserController.getInstance().saveLoginResultCache(com.allaria.library.common.core.user.UserInfo(id = "7"))
        // The DBManager row is a separate store from UserController; both hold user 7.
        DBManager.getInstance().saveUserInfo(com.valroza.utils.db.table.UserInfo().apply { userId = "7"; token = "t7" })
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Polls like the other tests' helpers, but idles the looper once more after the loop so work
     * posted by the last callback has run too.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tapAndNext(main: MainActivity, view: View): String {
        Thread.sleep(600) // the entries share one 500 ms repeat-click guard
        view.performClick()
        // nextStartedActivity removes the intent it returns, so each call sees only its own tap's
        // screen; if the tap started nothing the !! throws.
        return shadowOf(main).nextStartedActivity.component!!.className
    }

    @Test
    fun tabsHomeAndMeEntriesOpenTheirScreens() {
        // visible() attaches the window, so the fragments' views are shown and isVisible can hold.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val tabs = main.mDataBind.tabLayout
        assertEquals(5, tabs.tabCount)
        // Index 4 is the last of the five tabs, 我的.
        assertEquals("我的", tabs.getTitleView(4).text.toString())

        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // home.user throws until the profile has been read, so runCatching turns that into a
        // condition to poll.
        waitFor { server.requestCount > 0 && runCatching { home.user }.isSuccess }
        assertEquals(ScanActivity::class.java.name, tapAndNext(main, home.requireView().findViewById(R.id.iv_home_scan)))
        assertEquals(HintListActivity::class.java.name, tapAndNext(main, home.requireView().findViewById(R.id.fl_notice)))

        tabs.currentTab = 4
        // Switching tabs commits a fragment transaction on the main looper; idling runs it before
        // the me page is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        assertTrue(me.isVisible)
        // The name comes from the user/user reply.
        waitFor { me.mDataBind.tvDoctorName.text.toString() == "王医生" }
        assertEquals("王医生", me.mDataBind.tvDoctorName.text.toString())
        assertEquals(com.valroza.doctorv3.activity.MineInfoActivity::class.java.name, tapAndNext(main, me.mDataBind.btnMineInfo))
        assertEquals(InviteFriendsActivity::class.java.name, tapAndNext(main, me.mDataBind.itemInvited))
        assertEquals(com.valroza.doctorv3.activity.AboutUsActivity::class.java.name, tapAndNext(main, me.mDataBind.itemAbout))
        assertEquals(AppDownloadActivity::class.java.name, tapAndNext(main, me.mDataBind.btnAppDownload))
        // Starts the invite and download screens on their own to check they set up without an
        // intent.
        Robolectric.buildActivity(InviteFriendsActivity::class.java).setup()
        Robolectric.buildActivity(AppDownloadActivity::class.java).setup()
    }

    @Test
    fun homeEntriesOpenWhenTheProfileFailedToLoad() {
        // Replaces the dispatcher set in setUp before the activity is built, so even user/user
        // fails.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"code":500,"msg":"无","data":null}""")
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitFor { server.requestCount > 0 }
        // The notices entry still opens with no profile loaded.
        assertEquals(HintListActivity::class.java.name, tapAndNext(main, home.requireView().findViewById(R.id.fl_notice)))
    }

    @Test
    fun scannerWithoutCameraSaysTheCameraFailed() {
        // Granting camera and storage lets the scanner go on to open the camera, which is where it
        // fails.
        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // ScanActivity reads the user from the object extra.
        val intent = Intent().putExtra("object", com.allaria.library.common.core.user.UserInfo(id = "7"))
        Robolectric.buildActivity(ScanActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The failure is reported in a dialog's standard message view.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("打开相机出错", message.text.toString())
    }
}
