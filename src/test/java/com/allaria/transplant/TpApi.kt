package com.allaria.transplant

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import java.net.InetAddress

/**
 * The transplant module's server for tests, on loopback: RxHttp sends every request (the
 * placeholder host included) to a local MockWebServer, which answers each path with the
 * envelope {"code":0,"msg":"","data":...} holding the data given for it (null when none is).
 */
class TpApi {
    private val server = MockWebServer()
    private val replies = LinkedHashMap<String, String>()
    val requests: MutableList<RecordedRequest> = java.util.concurrent.CopyOnWriteArrayList()

    fun start(): TpApi {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val data = replies.entries.lastOrNull { request.path!!.contains(it.key) }?.value ?: "null"
                return MockResponse().setBody("""{"code":0,"msg":"","data":$data}""")
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            val r = chain.request()
            val url = r.url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(r.newBuilder().url(url).build())
        }.build())
        return this
    }

    /** Answers requests whose path contains [path] with [dataJson] as "data". */
    fun reply(path: String, dataJson: String): TpApi {
        replies[path] = dataJson
        return this
    }

    fun bodyOf(path: String): String? =
        synchronized(requests) { requests.lastOrNull { it.path!!.contains(path) }?.body?.clone()?.readUtf8() }

    fun stop() {
        RxHttp.init(OkHttpClient())
        server.shutdown()
    }

    companion object {
        /** The logged-in doctor, as the login screen stores it. */
        fun login(id: String) {
            UserController.getInstance().saveLoginResultCache(UserInfo().apply { this.id = id })
        }

        /** Runs the main looper until [done] holds (requests finish on OkHttp's threads). */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Lets a list apply its pending changes (a layout pass at phone size). */
        fun relayout(view: View) {
            shadowOf(Looper.getMainLooper()).idle()
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
        }

        /** Every text shown inside this view. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
