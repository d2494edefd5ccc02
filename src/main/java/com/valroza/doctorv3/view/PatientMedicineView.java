/*
 * Declares getters through which callers read a prescription date and a patient id.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface PatientMedicineView extends BaseView {
    String getPrescriptionDate();
    String getPatientId();
}
