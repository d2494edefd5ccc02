/*
 * Drives rxHttpRequest from a real activity and view model under Robolectric against a local
 * MockWebServer. UserViewModel issues the request with the loading type, message, request code and
 * refresh flag under test, and UserActivity keeps whatever reaches onRequestError. waitFor pumps
 * the main looper until the result or error arrives, since the call finishes asynchronously.
 */
package com.allaria.library.common.ext

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.R
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.BaseVmActivity
import com.allaria.library.common.loadsir.ErrorCallback
import com.allaria.library.net.entity.base.LoadStatusEntity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/**
 * rxHttpRequest as a screen uses it: loading shown while the request runs, the result on
 * success, and on failure the error page (loadingType 2) and onRequestError with the request's
 * code and the server's code and message.
 */
@RunWith(RobolectricTestRunner::class)
class RxHttpRequestTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, shut down in
     * tearDown.
     */
    private val server = MockWebServer()

    class UserViewModel : BaseViewModel() {
        val nick = MutableLiveData<String>()

        fun getUser(url: String, type: Int, isRefresh: Boolean) {
            rxHttpRequest {
                // Posts JSON to the given URL and stores the unwrapped data in nick, which the
                // success test waits on.
                onRequest = { nick.value = RxHttp.postJson(url).toResponse<String>().await() }
                loadingType = type
                loadingMessage = "加载中..."
                // Expected back unchanged in the LoadStatusEntity on failure.
                requestCode = "user/user"
                refreshRequest = isRefresh
            }
        }
    }

    class UserActivity : BaseVmActivity<UserViewModel>() {
        var error: LoadStatusEntity? = null

        override fun getLayoutId() = R.layout.layout_state_empty

        override fun initView(savedInstanceState: Bundle?) {}

        override fun onRequestError(loadStatus: LoadStatusEntity) {
            error = loadStatus
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        // Gives up after 5 seconds so a missing reply fails an assertion instead of hanging.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling runs tasks queued on the main looper, such as the finished request's result;
            // the sleep leaves time for the network side.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Runs anything posted between the last check and leaving the loop.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun successShowsTheLoadingDialogThenTheResult() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":"王医生"}"""))
        val activity = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        activity.mViewModel.getUser(server.url("/user/user").toString(), 1, true)
        // Read straight after the call: with loadingType 1 the loading dialog is already showing
        // before any reply.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("加载中...", dialog.findViewById<TextView>(R.id.loading_tips).text.toString())

        waitFor { activity.mViewModel.nick.value != null }
        assertEquals("王医生", activity.mViewModel.nick.value)
        assertFalse(dialog.isShowing)
        assertNull(activity.error)
    }

    @Test
    fun failureShowsTheErrorPageAndReachesOnRequestError() {
        // A non-zero code in the body counts as failure even though the HTTP status is
        // MockResponse's default 200.
        server.enqueue(MockResponse().setBody("""{"code":401,"msg":"登录已失效","data":null}"""))
        val activity = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        activity.mViewModel.getUser(server.url("/user/user").toString(), 2, true)

        waitFor { activity.error != null }
        val error = activity.error!!
        assertEquals("user/user", error.requestCode)
        assertEquals(401, error.errorCode)
        assertEquals("登录已失效", error.errorMessage)
        // True because getUser was called with isRefresh true.
        assertTrue(error.isRefresh)
        // loadingType 2 puts the error page in place of the content, with the server's message as
        // its text.
        assertEquals(ErrorCallback::class.java, activity.uiStatusManger.currentCallback)
        assertEquals("登录已失效",
            activity.uiStatusManger.loadLayout.findViewById<TextView>(R.id.state_error_text).text.toString())
    }
}
