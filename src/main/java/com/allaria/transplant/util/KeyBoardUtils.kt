package com.allaria.transplant.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers for the search and chat input fields.
 */
object KeyBoardUtils {
    /** Hides the soft keyboard that [view] holds. */
    fun closeKeyBord(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was opened; a view not attached to a window has a
        // null token and nothing is hidden.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
