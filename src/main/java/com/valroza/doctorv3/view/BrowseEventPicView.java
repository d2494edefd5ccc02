/*
 * Same viewer contract as the chat one, except that its items are Chat records.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.Chat;

public interface BrowseEventPicView extends BaseView {

    void clickImgs();
    void showLongPressPicDialog(Chat chat);

    void showLongPressVideoDialog(Chat chat);
}
