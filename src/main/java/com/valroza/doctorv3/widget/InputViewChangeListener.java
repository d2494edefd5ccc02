/*
 * Callback receiving the view and the text that InputChangeEditText reports for committed input or
 * Enter.
 */
package com.valroza.doctorv3.widget;

import android.view.View;

public interface InputViewChangeListener {
    void onInputChange(View view, CharSequence text);
}
