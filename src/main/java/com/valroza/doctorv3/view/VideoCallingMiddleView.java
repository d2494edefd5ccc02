/*
 * Declares getters for the call type and the other party, plus a callback for when a chat is sent.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface VideoCallingMiddleView extends BaseView {
    String getIntentType();
    String getOtherName();
    String getOtherId();

    void sendChatSuccess();
}
