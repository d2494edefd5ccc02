/*
 * Chat screen contract. The presenter reads the receiver id, receiver name and intent type, then
 * pushes patient info, phone data, ask and out messages, and call prompts back to the view.
 */
package com.valroza.doctorv3.view;

import android.view.View;

import com.valroza.doctorv3.bean.PatientInfoBean;
import com.valroza.doctorv3.bean.QuestionnaireBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.PhoneBean;

public interface ChatView extends BaseView {

    /**
     * Takes the bean-package PatientInfoBean, not the db.table class of the same name that other
     * views use.
     */
    void showPatientInfo(PatientInfoBean object);

    void showCallPhone();

    String getReceiveId();

    /**
     * Voice play and stop both take the message item and its list position, so the implementation
     * can update that row.
     */
    void stopPlayVoice(MsgContent.MessagesBean.MsgItemBean item, int position);

    void playVoice(MsgContent.MessagesBean.MsgItemBean item, int position);

    String getIntentType();

    String getReceiveName();

    void showPhoneData(PhoneBean phoneBean);

    void goVoiceVideoCall(int phoneType);

    void showAskMsg(String sumcontent, QuestionnaireBean questionnaireBean);

    void showOutMsg(String msg);

    void showMsg();

    /**
     * rootView is the view the long-click menu is positioned against.
     */
    void showLongClickMenuPop(MsgContent.MessagesBean.MsgItemBean item, int position, View rootView);
}
