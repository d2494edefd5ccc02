package com.allaria.library.common.loadsir

import com.allaria.library.common.R
import com.kingja.loadsir.callback.Callback

/** The page shown when a screen's data failed to load; a tap on it retries. */
class ErrorCallback : Callback() {
    /**
     * showErrorCallback writes its message into this layout's state_error_text.
     */
    override fun onCreateView(): Int = R.layout.layout_state_error
}
