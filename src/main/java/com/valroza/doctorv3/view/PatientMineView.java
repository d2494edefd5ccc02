/*
 * Declares a contact-list screen contract. Callers push a friend count, pending ToPassFriendBean
 * entries and a PatientInfoBean for a popup, and can fetch its ContactBar widget to drive it
 * directly.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.List;

public interface PatientMineView extends BaseView {

    void setFriendCount(int count);

    void setNewFriendHint(List<ToPassFriendBean> data);

    void showPopWindow(PatientInfoBean bean);

    void refreshNewFriend();

    ContactBar getContactBar();
}
