/*
 * Called by ChatBottomView.openMenu after a bottom panel has been rebuilt.
 */
package com.valroza.doctorv3.widget.chat;

public interface MenuOpenListener {
    void onMenuOpen();
}
