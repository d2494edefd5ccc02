// Stand-in for baiiu's DropDownMenu (not served by the registry): told which item of a list was clicked.
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
