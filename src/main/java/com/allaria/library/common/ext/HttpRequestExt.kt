package com.allaria.library.common.ext

import androidx.lifecycle.viewModelScope
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.net.parser.ResponseParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** loadingType values. */
private const val LOADING_NULL = 0
private const val LOADING_DIALOG = 1
private const val LOADING_XML = 2

/**
 * One request as a ViewModel describes it: what to run, how to show its loading, and the code
 * its error is reported under (LoadStatusEntity.requestCode).
 */
class HttpRequestDsl {
    var onRequest: suspend CoroutineScope.() -> Unit = {}

    fun onRequest(request: suspend CoroutineScope.() -> Unit) {
        onRequest = request
    }

    /** 0 none, 1 loading dialog with loadingMessage, 2 the screen's loading page. */
    var loadingType = LOADING_NULL

    var loadingMessage: String = "请求网络中..."

    var requestCode: String = ""

    /** A first-page (refresh) request rather than a load-more; reported in LoadStatusEntity.isRefresh. */
    var isRefreshRequest: Boolean = false

    var refreshRequest: Boolean
        get() = isRefreshRequest
        /**
         * Kotlin gives isRefreshRequest the JVM setter setRefreshRequest, the name
         * refreshRequest's setter would also get; this name keeps the two apart.
         */
        @JvmName("setRefreshRequestFlag")
        set(value) {
            isRefreshRequest = value
        }

    var intentData: Any? = null
}

/**
 * Runs the request in viewModelScope on the main thread. Its loading is shown before and hidden
 * after; a failure is reported through loadingChange.showError with the code and message taken
 * from the error, so the screen's onRequestError sees it.
 */
fun BaseViewModel.rxHttpRequest(requestDslClass: HttpRequestDsl.() -> Unit) {
    val dsl = HttpRequestDsl()
    requestDslClass(dsl)
    // viewModelScope cancels the request when the ViewModel is cleared.
    viewModelScope.launch {
        if (dsl.loadingType != LOADING_NULL) {
            loadingChange.loading.value =
                BaseViewModel.LoadingEntity(dsl.loadingType, dsl.loadingMessage, true, dsl.requestCode)
        }
        try {
            dsl.onRequest(this)
            // Only the loading page is switched to success here. A dialog is hidden in finally,
            // and a failure leaves the page to showError.
            if (dsl.loadingType == LOADING_XML) {
                loadingChange.showSuccess.value = true
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            loadingChange.showError.value = LoadStatusEntity(
                dsl.requestCode, e, e.code, e.msg, dsl.isRefreshRequest, dsl.loadingType, dsl.intentData
            )
        } finally {
            // Only the dialog is hidden here. The loading page stays until showSuccess or
            // showError replaces it.
            if (dsl.loadingType == LOADING_DIALOG) {
                loadingChange.loading.value =
                    BaseViewModel.LoadingEntity(dsl.loadingType, dsl.loadingMessage, false, dsl.requestCode)
            }
        }
    }
}

/** The same, with the result type named at the call (rxHttpRequest<T> { ... }). */
@JvmName("rxHttpRequestTyped")
fun <T> BaseViewModel.rxHttpRequest(requestDslClass: HttpRequestDsl.() -> Unit) {
    rxHttpRequest(requestDslClass)
}

/**
 * The extension overloads compile to the same JVM signature, rxHttpRequest(BaseViewModel,
 * Function1), as this function; T is erased. The JvmNames keep the three apart.
 */
@JvmName("rxHttpRequestOf")
fun rxHttpRequest(viewModel: BaseViewModel, requestDslClass: HttpRequestDsl.() -> Unit) {
    viewModel.rxHttpRequest(requestDslClass)
}

/** The server's error code for a refused request, else -1. */
val Throwable.code: Int
    get() = if (this is ResponseParser.ParseException) errorCode else -1

/** The text shown for an error. */
val Throwable.msg: String
    get() = when (this) {
        is ResponseParser.ParseException -> message ?: "请求失败，请稍后再试"
        is UnknownHostException -> "当前无网络，请检查你的网络设置"
        is SocketTimeoutException -> "连接超时,请稍后再试"
        is ConnectException -> "网络不给力，请稍候重试！"
        is com.google.gson.JsonParseException -> "数据解析失败,请检查数据是否正确"
        else -> "请求失败，请稍后再试"
    }
