package com.allaria.library.common.ext

import android.widget.TextView
import com.allaria.library.common.R
import com.allaria.library.common.loadsir.EmptyCallback
import com.allaria.library.common.loadsir.ErrorCallback
import com.allaria.library.common.loadsir.LoadingCallback
import com.kingja.loadsir.core.LoadService

fun LoadService<*>.showLoadingCallback() {
    showCallback(LoadingCallback::class.java)
}

/** The error page, with the message when one is given. */
fun LoadService<*>.showErrorCallback(message: String = "") {
    showCallback(ErrorCallback::class.java)
    if (message.isNotEmpty()) {
        loadLayout.findViewById<TextView>(R.id.state_error_text)?.text = message
    }
}

fun LoadService<*>.showEmptyCallback() {
    showCallback(EmptyCallback::class.java)
}

/** The empty page with its own picture, and the message when one is given. */
fun LoadService<*>.showEmptyCallback(imageRes: Int, message: String = "") {
    showCallback(EmptyCallback::class.java)
    loadLayout.findViewById<TextView>(R.id.state_empty_text)?.apply {
        setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
        if (message.isNotEmpty()) text = message
    }
}
