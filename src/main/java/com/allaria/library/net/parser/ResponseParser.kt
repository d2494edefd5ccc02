package com.allaria.library.net.parser

import com.allaria.library.net.entity.base.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Parses the server's envelope {"code", "msg", "data"} and hands back data as T.
 * Code 0 is success; any other code (a missing one counts as -1, as in ApiResponse) is thrown
 * as [ParseException] with the server's code and msg. T = String with no data gives msg;
 * T = ApiResponse<...> gives the whole envelope.
 */
open class ResponseParser<T> : TypeParser<T> {

    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // types[0] is T, as held by TypeParser.
        val type = types[0]
        val envelope: JsonObject = try {
            // An empty, malformed or non-object body ends here as a ParseException with the HTTP
            // status code. A read failure of the body passes through as its own IOException.
            JsonParser.parseString(response.body?.string() ?: "").asJsonObject
        } catch (e: RuntimeException) {
            throw ParseException(response.code, "数据解析失败,请检查数据是否正确")
        }
        // An absent or null code counts as -1, so it never passes as success.
        val code = envelope.get("code")?.takeIf { !it.isJsonNull }?.asInt ?: -1
        val msg = envelope.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: ""
        if (code != SUCCESS_CODE) {
            throw ParseException(code, msg)
        }
        val wholeEnvelope = rawClass(type) == ApiResponse::class.java
        // For ApiResponse<X>, data is parsed as X. A raw ApiResponse parses data as Gson's plain
        // maps, lists and values.
        val dataType = if (wholeEnvelope) (type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java else type
        val dataJson = envelope.get("data")?.takeIf { !it.isJsonNull }
        val data: Any? = try {
            dataJson?.let { gson.fromJson<Any>(it, dataType) }
        } catch (e: JsonParseException) {
            // Data of the wrong shape keeps the server's code but gets the generic message.
            throw ParseException(code, "数据解析失败,请检查数据是否正确")
        }
        @Suppress("UNCHECKED_CAST")
        return when {
            wholeEnvelope -> ApiResponse(data, code, msg) as T
            data == null && type == String::class.java -> msg as T
            data == null -> throw ParseException(code, msg)
            else -> data as T
        }
    }

    /** A request the server refused (or answered with what can't be read), with its code and message. */
    class ParseException(val errorCode: Int, message: String) : IOException(message)

    companion object {
        const val SUCCESS_CODE = 0

        private val gson = Gson()

        private fun rawClass(type: Type): Class<*>? = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as? Class<*>
            else -> null
        }
    }
}
