/*
 * Item click callback that receives the item, its position and optional extra strings.
 */
package com.valroza.doctorv3.callback;

public interface ListItemClickListener {
    void onItemClick(Object object, int position, String... strings);
}
