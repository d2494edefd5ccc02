/*
 * Screen that shows a popup for one PatientInfoBean and signals success.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PatientInfoBean;

public interface PatientAlsoView extends BaseView {

    void showPopWindow(PatientInfoBean bean);

    void showSuccess();

}
