// Stand-in for RxHttp 2.x (rxhttp, not served by the registry): an OkHttp CookieJar that keeps cookies in memory and persistent ones in a file.
package rxhttp.wrapper.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File

/**
 * Cookies with an expiry date are written to [file], one per line as "origin<TAB>Set-Cookie value",
 * and read back the first time the jar is used. Session cookies live only in memory.
 */
class CookieStore(private val file: File) : CookieJar {

    private val cookies = mutableListOf<Cookie>()
    private var loaded = false

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        load()
        for (cookie in cookies) {
            this.cookies.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
            this.cookies.add(cookie)
        }
        removeExpired()
        write()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        load()
        if (removeExpired()) write()
        return cookies.filter { it.matches(url) }
    }

    private fun removeExpired(): Boolean {
        val now = System.currentTimeMillis()
        return cookies.removeAll { it.expiresAt < now }
    }

    private fun load() {
        if (loaded) return
        loaded = true
        if (!file.isFile) return
        file.readLines().forEach { line ->
            val tab = line.indexOf('\t')
            if (tab <= 0) return@forEach
            val origin = runCatching { line.substring(0, tab).toHttpUrl() }.getOrNull() ?: return@forEach
            Cookie.parse(origin, line.substring(tab + 1))?.let { cookies.add(it) }
        }
    }

    private fun write() {
        file.parentFile?.mkdirs()
        file.writeText(cookies.filter { it.persistent }.joinToString("") { cookie ->
            val scheme = if (cookie.secure) "https" else "http"
            "$scheme://${cookie.domain}${cookie.path}\t$cookie\n"
        })
    }
}
