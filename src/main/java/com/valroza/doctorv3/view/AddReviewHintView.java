/*
 * Loads a doctor's UserInfo into the screen and signals that the add succeeded.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.UserInfo;

public interface AddReviewHintView extends BaseView {


    void refreshDoctorData(UserInfo userInfo);

    void addReviewSuccess();

}
