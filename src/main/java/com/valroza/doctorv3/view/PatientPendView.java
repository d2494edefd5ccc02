/*
 * Declares a pending-patient screen that shows a PatientInfoBean popup and has a success callback.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PatientInfoBean;

public interface PatientPendView extends BaseView {
    void showPopWindow(PatientInfoBean bean);

    void showSuccess();
}
