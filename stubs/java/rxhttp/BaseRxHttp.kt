// Stand-in for RxHttp 2.x (rxhttp, not served by the registry): what toParser needs from a built request.
package rxhttp

import okhttp3.Call

abstract class BaseRxHttp {
    /** A fresh OkHttp call for the request as built so far. */
    abstract fun newCall(): Call
}
