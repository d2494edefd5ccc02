/*
 * Shows a popup for a db.table PatientInfoBean and exposes the screen's ContactBar widget to the
 * presenter.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PatientInfoBean;

public interface DonorClanView extends BaseView {

    void showPopWindow(PatientInfoBean objectsBean);

    ContactBar getContactBar();
}
