package com.allaria.library.common.loadsir

import com.allaria.library.common.R
import com.kingja.loadsir.callback.Callback

/** The page shown while a screen's first data loads. */
class LoadingCallback : Callback() {
    /**
     * showLoadingCallback shows this page. The layout is all this callback provides.
     */
    override fun onCreateView(): Int = R.layout.layout_state_loading
}
