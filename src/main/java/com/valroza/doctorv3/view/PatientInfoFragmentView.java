/*
 * Declares what a patient-info screen must expose: String getters for the form's current inputs,
 * and callbacks that receive a PatientDetailBean, a PhoneBean or a ProtopathyBean to display.
 * Every input, including ids and dates, crosses the interface as a String.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.ProtopathyBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PhoneBean;

public interface PatientInfoFragmentView extends BaseView {

    String getRegisterDate();

    String getStartDate();

    String getSelectSex();

    String getDialysisWay();

    String getTranType();

    String getProvinceId();

    String getCityId();

    String getRegionId();

    void refreshPatientInfo(PatientDetailBean bean);

    String getAddress();

    void showPhoneData(PhoneBean bean);

    void showDeleteDialog(ProtopathyBean bean);

    String getBloodStr();

    String getInputBirthday();

    String getSelectPatientType();

    String getInputName();
}
