// Stand-in for Android-PickerView (not served by the registry): told the option indexes whenever a wheel settles.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
