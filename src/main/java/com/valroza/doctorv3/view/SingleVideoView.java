/*
 * Declares getters for the other party's id, user type and name, plus a page-state callback that
 * takes an int.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface SingleVideoView extends BaseView {
    int getIntentUserType();

    String getIntentUserName();

    String getOtherId();

    void changePageStatus(int state);
}
