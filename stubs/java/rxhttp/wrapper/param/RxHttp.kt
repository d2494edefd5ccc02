// Stand-in for RxHttp 2.x (rxhttp, not served by the registry): the request builder its annotation processor generates for the app, sending through OkHttp.
package rxhttp.wrapper.param

import com.allaria.library.net.api.NetUrl
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.BaseRxHttp

/**
 * One request: its method, its URL and its parameters. A relative URL is joined to the app's
 * default domain (NetUrl.DEV_URL, the address its generated code uses); an absolute one is kept.
 * postJson sends the parameters as one JSON object (null values left out); get sends them as
 * query parameters. The calls go through the OkHttpClient given to [init].
 */
class RxHttp private constructor(private val method: String, private val url: String) : BaseRxHttp() {

    private val params = JsonObject()

    fun add(key: String, value: Any?): RxHttp {
        params.add(key, gson.toJsonTree(value))
        return this
    }

    /** Adds every top-level field of a JSON object string. */
    fun addAll(jsonObject: String): RxHttp {
        for ((key, value) in JsonParser.parseString(jsonObject).asJsonObject.entrySet()) {
            params.add(key, value)
        }
        return this
    }

    fun addAll(map: Map<String, *>): RxHttp {
        for ((key, value) in map) {
            add(key, value)
        }
        return this
    }

    override fun newCall(): Call {
        val fullUrl = if (url.startsWith("http://") || url.startsWith("https://")) url
        else NetUrl.DEV_URL.trimEnd('/') + "/" + url.trimStart('/')
        val request = Request.Builder()
        if (method == "GET") {
            val httpUrl = fullUrl.toHttpUrl().newBuilder()
            for ((key, value) in params.entrySet()) {
                if (!value.isJsonNull) {
                    httpUrl.addQueryParameter(key, if (value.isJsonPrimitive) value.asString else value.toString())
                }
            }
            request.url(httpUrl.build()).get()
        } else {
            request.url(fullUrl).post(gson.toJson(params).toRequestBody(JSON))
        }
        return client.newCall(request.build())
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        @Volatile
        private var okClient: OkHttpClient? = null

        private val client: OkHttpClient
            get() = okClient ?: synchronized(this) {
                okClient ?: OkHttpClient().also { okClient = it }
            }

        /** Sets the client every request goes through; call once at application start. */
        @JvmStatic
        fun init(okHttpClient: OkHttpClient) {
            okClient = okHttpClient
        }

        /** The url may hold String.format placeholders filled from formatArgs. */
        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("POST", format(url, formatArgs))

        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("GET", format(url, formatArgs))

        private fun format(url: String, formatArgs: Array<out Any?>): String =
            if (formatArgs.isEmpty()) url else String.format(url, *formatArgs)
    }
}
