/*
 * Same contract as DonorClanView: a PatientInfoBean popup plus access to the screen's ContactBar.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PatientInfoBean;

public interface DonorDeathView extends BaseView {

    void showPopWindow(PatientInfoBean objectsBean);

    ContactBar getContactBar();
}
