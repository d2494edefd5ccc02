// Stand-in for baiiu's DropDownMenu (not served by the registry): told when a choice in a menu is made.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
