/*
 * Checks under Robolectric that the manifest's Application sets up the singletons, database,
 * LoadSir states, activity tracking and HTTP client the rest of the code depends on. The first
 * test reads each piece of global state after start; the second saves a logged-in user and checks
 * that a RxHttp call to a local MockWebServer carries that user's token and unwraps the response's
 * data.
 */
package com.allaria.library.common.base

import android.app.Activity
import android.widget.FrameLayout
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.activityList
import com.allaria.library.common.ext.currentActivity
import com.allaria.library.common.ext.showErrorCallback
import com.allaria.library.common.loadsir.ErrorCallback
import com.allaria.share.ShareApplication
import com.kingja.loadsir.core.LoadSir
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/** The manifest's Application starts what the app's code expects to find in place. */
@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun manifestApplicationInitialisesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        assertSame(app, BaseApplication.instance)
        assertSame(app, BaseApplication.getInstance())
        assertSame(app, appContext)
        // The share module was started through IComponentApplication.
        assertSame(app, ShareApplication.instance)
        assertNotNull(BaseApplication.getTransferManager())
        assertTrue(LitePal.getDatabase().isOpen)

        // The page states are registered with LoadSir.
        val page = FrameLayout(app)
        // Gives page a parent before registering, as LoadSir puts its state layout in the
        // registered view's place.
        FrameLayout(app).addView(page)
        val states = LoadSir.getDefault().register(page) {}
        // Showing the error state with a message must make ErrorCallback the current callback.
        states.showErrorCallback("网络错误")
        assertEquals(ErrorCallback::class.java, states.currentCallback)

        // The activity stack follows creation and destruction.
        val screen = Robolectric.buildActivity(Activity::class.java).create()
        assertSame(screen.get(), currentActivity)
        // After destroy the activity must be gone from activityList, not just no longer current.
        screen.destroy()
        assertFalse(activityList.contains(screen.get()))
    }

    @Test
    fun rxHttpSendsThroughTheAppClientWithTheUserToken() {
        // The saved token is the value the request header is expected to carry.
        UserController.getInstance().saveLoginResultCache(UserInfo(id = "7", token = "tk-7"))
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"code":0,"msg":"ok","data":"done"}"""))
            // The body wraps the value in code, msg and data; with code 0 the call yields data
            // alone, hence "done".
            val result = runBlocking { RxHttp.get(server.url("/user/user").toString()).toResponse<String>().await() }
            assertEquals("done", result)
            // takeRequest returns the request as the server received it, so the header is checked
            // as actually sent.
            assertEquals("tk-7", server.takeRequest().getHeader("token"))
        }
    }
}
