package com.allaria.share

import android.os.Looper
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.valroza.utils.db.DBManager
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The share API for tests, on loopback: every RxHttp call (the placeholder host included) goes to
 * a local MockWebServer that answers a path with {"code":0,"data":...} given for the longest key it contains, and an
 * empty list page for any other path.
 */
class ShareServer {
    private val server = MockWebServer()
    private val replies = LinkedHashMap<String, String>()
    val requests = mutableListOf<RecordedRequest>()

    /** Replies wait until the screen has drawn its first frame, as over a real network. */
    private val gate = CountDownLatch(1)

    fun reply(path: String, data: String) = apply { replies[path] = data }

    /** The server refuses [path] with code 1 and [msg]. */
    fun refuse(path: String, msg: String) = apply { replies[path] = REFUSED + msg }

    fun start(): ShareServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Dispatch runs on the server's threads while paths() reads on the test thread, so
                // both lock the list.
                synchronized(requests) { requests.add(request) }
                // Each reply waits here, for up to 10 seconds, until the gate opens; after that,
                // replies pass straight through.
                gate.await(10, TimeUnit.SECONDS)
                // The longest matching key wins whatever the order it was added in: with "/share"
                // and "/share/likes", a request to /share/likes?p=1 gets the second. A path no key
                // matches gets an empty first page.
                val data = replies.entries.filter { request.path!!.contains(it.key) }.maxByOrNull { it.key.length }?.value ?: EMPTY_PAGE
                if (data.startsWith(REFUSED)) {
                    // The message is put into the JSON unescaped, so a quote in it would break the
                    // body.
                    return MockResponse().setBody("""{"code":1,"msg":"${data.removePrefix(REFUSED)}"}""")
                }
                return MockResponse().setBody("""{"code":0,"msg":"ok","data":$data}""")
            }
        }
        // Port 0 lets the system pick a free port.
        server.start(InetAddress.getLoopbackAddress(), 0)
        val base = server.url("/")
        // Scheme, host and port are replaced on every request, whatever host it names; path and
        // query are kept.
        RxHttp.init(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(base.host).port(base.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        return this
    }

    fun shutdown() {
        // The gate opens first so that no dispatch is left waiting on it.
        gate.countDown()
        server.shutdown()
    }

    /** Lets the replies through after a first frame, then runs the main looper until [done]. */
    fun waitFor(done: () -> Boolean) {
        // 50 ms of looper time lets the screen draw once before any reply is let through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        gate.countDown()
        Companion.waitFor(done)
    }

    fun paths(): List<String> = synchronized(requests) { requests.map { it.path!! } }

    companion object {
        private const val REFUSED = "!refused:"
        const val EMPTY_PAGE = """{"list":[],"pageNum":1,"hasNextPage":false}"""

        /**
         * Runs the main looper, its clock moving on as the real one does (frames, posted work),
         * until [done] or five seconds have passed (requests run off it).
         */
        fun waitFor(done: () -> Boolean) {
            // The wait is 5 s of real time. It ends without failing, so the caller's asserts
            // report what did not happen.
            val end = System.currentTimeMillis() + 5000
            do {
                // Advancing the clock 20 ms each round runs delayed work too, and the 10 ms sleep
                // gives OkHttp's threads time to post results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            } while (!done() && System.currentTimeMillis() < end)
        }

        /** The doctor the share screens run for, logged in as the login screen leaves it. */
        fun loggedInDoctor(id: String = "7") {
            // Both the user cache and the stored row are filled. With the default id, the token is
            // "token-7".
            UserController.getInstance().saveLoginResultCache(UserInfo(id = id, real_name = "王医生"))
            DBManager.getInstance().saveUserInfo(com.valroza.utils.db.table.UserInfo().apply {
                userId = id
                token = "token-$id"
                real_name = "王医生"
            })
        }
    }
}
