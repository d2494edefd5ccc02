/*
 * Holds one shared Boolean login event stream inside a BaseViewModel for observers.
 */
package com.allaria.library.common.core.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.allaria.library.common.base.BaseViewModel

class EventViewModel : BaseViewModel() {
    val loginEvent: UnPeekLiveData<Boolean> =
        UnPeekLiveData<Boolean>()

}
