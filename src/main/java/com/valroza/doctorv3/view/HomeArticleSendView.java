/*
 * Article send screen: takes edit state text and signals either a send without saving or a
 * successful send.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface HomeArticleSendView extends BaseView{
    void changeEditState(String text);

    void sendNoSave();

    void sendSuccess();
}
