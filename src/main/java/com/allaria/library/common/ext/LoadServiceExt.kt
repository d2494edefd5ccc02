/*
 * Switches a LoadSir LoadService between its loading, error and empty pages by callback class, and
 * sets the text and picture those pages show.
 */
package com.allaria.library.common.ext

import android.view.View
import android.widget.ImageView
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
    // Shown first, so the error page's views are inside loadLayout when its text is looked up; an
    // empty message keeps the layout's own text.
    showCallback(ErrorCallback::class.java)
    if (message.isNotEmpty()) {
        loadLayout.findViewById<TextView>(R.id.state_error_text)?.text = message
    }
}

fun LoadService<*>.showEmptyCallback() {
    showCallback(EmptyCallback::class.java)
}

/** The empty page's picture (when given) and text (when given). */
fun LoadService<*>.setEmptyContent(imageRes: Int?, message: String?) {
    // The block runs on the empty page's view, and a null argument leaves that part of the layout
    // as it is.
    setCallBack(EmptyCallback::class.java) { _, view ->
        if (imageRes != null) {
            view.findViewById<ImageView>(R.id.state_empty_image)?.run {
                setImageResource(imageRes)
                visibility = View.VISIBLE
            }
        }
        if (message != null) view.findViewById<TextView>(R.id.state_empty_text)?.text = message
    }
}
