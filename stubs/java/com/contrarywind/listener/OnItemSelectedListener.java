// Stand-in for Android-PickerView's wheelview (not served by the registry): told the index a WheelView settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
