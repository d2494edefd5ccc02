package com.valroza.utils.view;

import android.view.View;

/**
 * Text edits in a LoginInputView: the view that changed and its whole text.
 */
public interface OnInputViewTextChangeListener {
    /**
     * view is the LoginInputView itself, so one listener can serve several inputs.
     */
    void onTextChanged(View view, String value);
}
