/*
 * Callback that receives the position of an item to update.
 */
package com.valroza.doctorv3.callback;

public interface IAddListener {
    void update(int position);
}
