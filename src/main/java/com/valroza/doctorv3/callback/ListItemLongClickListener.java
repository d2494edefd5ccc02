/*
 * Long-press callback that receives the pressed item and its position.
 */
package com.valroza.doctorv3.callback;

public interface ListItemLongClickListener {
    void onItemLongClick(Object object, int position);
}
