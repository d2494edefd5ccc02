/*
 * Declares a waiting-patient list contract that shows a PatientInfoBean popup and exposes its
 * ContactBar widget.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PatientInfoBean;

public interface WaitPatientView extends BaseView {
    void showPopWindow(PatientInfoBean bean);

    ContactBar getContactBar();
}
