// Stand-in for RxHttp 2.x (rxhttp, not served by the registry): toParser turns a built request into an IAwait that sends it with OkHttp and parses the response.
package rxhttp

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The call is enqueued on OkHttp's dispatcher and the response is parsed on its thread; the
 * awaiting coroutine resumes with the parsed value or the failure (IOException from the network,
 * or whatever the parser throws). Cancelling the coroutine cancels the call.
 */
fun <T> BaseRxHttp.toParser(parser: Parser<T>): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = newCall().await(parser)
}

private suspend fun <T> Call.await(parser: Parser<T>): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val result = try {
                response.use { parser.onParse(it) }
            } catch (t: Throwable) {
                continuation.resumeWithException(t)
                return
            }
            continuation.resume(result)
        }
    })
}
