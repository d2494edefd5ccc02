package com.allaria.library.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.allaria.library.net.entity.base.LoadStatusEntity

/**
 * Base of every screen's ViewModel. Requests made through rxHttpRequest report their loading
 * and outcome here; BaseVmActivity and BaseVmFragment observe it and show the loading dialog,
 * the status pages, and call onRequestError.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Created on first use, when a base screen attaches its observers.
     */
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * Each LiveData keeps its last value, so an observer that attaches later receives the latest
     * one at once.
     */
    inner class UiLoadingChange {
        /** A request starts or ends with its loading shown. */
        val loading = MutableLiveData<LoadingEntity>()

        /** A request failed. */
        val showError = MutableLiveData<LoadStatusEntity>()

        /** A request whose loading was the status page succeeded. */
        val showSuccess = MutableLiveData<Boolean>()
    }

    /**
     * loadingType: 0 none, 1 dialog with loadingMessage, 2 the screen's loading page.
     */
    data class LoadingEntity(
        var loadingType: Int = 0,
        var loadingMessage: String = "",
        var isShow: Boolean = false,
        var requestCode: String = ""
    )
}
