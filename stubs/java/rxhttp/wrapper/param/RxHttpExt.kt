// Stand-in for RxHttp 2.x (rxhttp, not served by the registry): the toResponse extension its annotation processor generates from the app's @Parser class ResponseParser.
package rxhttp.wrapper.param

import com.allaria.library.net.parser.ResponseParser
import rxhttp.BaseRxHttp
import rxhttp.IAwait
import rxhttp.toParser

/**
 * Parses with the app's ResponseParser for the full type T, generics included: the anonymous
 * subclass made here names T concretely at each call site.
 */
inline fun <reified T> BaseRxHttp.toResponse(): IAwait<T> = toParser(object : ResponseParser<T>() {})
