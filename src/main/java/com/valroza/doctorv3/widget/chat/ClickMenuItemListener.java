/*
 * Receives the numeric action code of a tapped chat-bar button.
 */
package com.valroza.doctorv3.widget.chat;

public interface ClickMenuItemListener {
    void onClick(int id);
}
