// Stand-in for RxHttp 2.x (rxhttp, not served by the registry): turns an OkHttp response into a value.
package rxhttp.wrapper.parse

import okhttp3.Response
import java.io.IOException

interface Parser<T> {
    /** Called on an OkHttp thread with the whole response, whatever its status code; the response is closed afterwards. */
    @Throws(IOException::class)
    fun onParse(response: Response): T
}
