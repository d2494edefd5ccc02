/*
 * Callback that InputChangeEditText runs when it receives a delete key press.
 */
package com.valroza.doctorv3.widget;

public interface
InputBackListener {
    void onInputBack();
}
