package com.valroza.utils.view;

import android.view.View;

/**
 * Taps on the parts of a LoginInputView; each call gets the LoginInputView itself, so one listener
 * can tell the inputs of a screen apart by id.
 */
public interface OnInputViewClickListener {

    /** The first right icon (clear). */
    void onClickRight1(View inputView);

    /** The second right icon (show/hide password). */
    void onClickRight2(View inputView);

    /** The send-code button. */
    void onClickVercodeView(View inputView);
}
