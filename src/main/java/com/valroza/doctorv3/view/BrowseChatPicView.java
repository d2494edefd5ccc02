/*
 * Viewer contract for chat media: a tap handler, plus long-press dialogs for a picture or video
 * MsgItemBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.MsgContent;

public interface BrowseChatPicView extends BaseView {

    void clickImgs();
    void showLongPressPicDialog(MsgContent.MessagesBean.MsgItemBean chat);

    void showLongPressVideoDialog(MsgContent.MessagesBean.MsgItemBean bean);
}
