/*
 * Shows and hides the soft keyboard through InputMethodManager and limits EditText content with
 * input filters. The parameterless closeKeybord reaches the front activity through
 * BaseApplication. The edit methods replace the field's whole filter array, so any earlier filter,
 * including a maxLength set in layout XML, is dropped.
 */
package com.valroza.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.allaria.library.common.base.BaseApplication;

/**
 * Soft keyboard and input limits of text fields.
 */
public class InputUtil {

    public static void openKeybord(View editText) {
        // The view is made focusable and focused first, because the input method attaches only to
        // a focused view. SHOW_IMPLICIT asks for the keyboard without forcing it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token picks the window whose keyboard is hidden, and flag 0 adds no
        // conditions.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of the screen in front (its focused view, else its window).
     */
    public static void closeKeybord() {
        Activity activity = BaseApplication.instance.getActivity();
        // With no activity in front there is nothing to hide.
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // Without a focused view, the decor view supplies a token for the same window.
        closeKeybord(focus != null ? focus : activity.getWindow().getDecorView());
    }

    private static final InputFilter NO_SPACE = (source, start, end, dest, dstart, dend) ->
            source.toString().contains(" ") ? source.toString().replace(" ", "") : null;

    private static final InputFilter NO_ENTER = (source, start, end, dest, dstart, dend) ->
            source.toString().contains("\n") ? source.toString().replace("\n", "") : null;

    /**
     * Spaces typed or pasted are dropped.
     */
    public static void editNoSpace(EditText editText) {
        editText.setFilters(new InputFilter[]{NO_SPACE});
    }

    /**
     * Spaces and line breaks are dropped and the text is cut at maxLength.
     */
    public static void editNoSpaceAndEnterMaxLength(EditText editText, int maxLength) {
        // Filters run in array order, so spaces and line breaks are stripped before LengthFilter
        // counts the length.
        editText.setFilters(new InputFilter[]{NO_SPACE, NO_ENTER, new InputFilter.LengthFilter(maxLength)});
    }

    public static void editTextEnable(boolean enable, EditText editText) {
        // Focus flags and the enabled state change together, so a disabled field neither takes
        // focus nor accepts input.
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setEnabled(enable);
    }
}
