// Stand-in for Android-PickerView's wheelview (not served by the registry): the item source a WheelView draws.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
