/*
 * Reports an emoji tap with its text, or a delete tap with isDelete true.
 */
package com.valroza.doctorv3.widget.chat;

public interface ClickEmojiItemListener {
    void onClick(String str, boolean isDelete);
}
