package com.valroza.utils.view;

import android.view.View;

/**
 * Taps on the parts of a LoginInputView; each call gets the LoginInputView itself, so one listener
 * can tell the inputs of a screen apart by id. Each has an empty default, so a screen overrides
 * only the parts its rows show.
 */
public interface OnInputViewClickListener {

    /** The first right icon (clear). */
    default void onClickRight1(View inputView) {
    }

    /** The second right icon (show/hide password). */
    default void onClickRight2(View inputView) {
    }

    /** The send-code button. */
    default void onClickVercodeView(View inputView) {
    }
}
