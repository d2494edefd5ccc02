package com.allaria.library.common.loadsir

import com.allaria.library.common.R
import com.kingja.loadsir.callback.Callback

/** The page shown when a screen has no data. */
class EmptyCallback : Callback() {
    /**
     * setEmptyContent looks up state_empty_image and state_empty_text in this layout.
     */
    override fun onCreateView(): Int = R.layout.layout_state_empty
}
