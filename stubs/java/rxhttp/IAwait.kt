// Stand-in for RxHttp 2.x (rxhttp, not served by the registry): a request that runs and is parsed when awaited.
package rxhttp

/**
 * Nothing is sent until await() is called; each call of await() sends the request once more.
 */
interface IAwait<T> {
    suspend fun await(): T
}
