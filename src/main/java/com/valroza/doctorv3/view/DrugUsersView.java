/*
 * Receives a MedicationPatientsBean once loading succeeds.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.MedicationPatientsBean;
import com.valroza.utils.base.BaseView;

public interface DrugUsersView extends BaseView {

    void loadSuccess(MedicationPatientsBean medicationPatientsBean);
}
