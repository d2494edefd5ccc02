/*
 * Declares a patient health form contract whose String getters expose each field's current value,
 * with isCanEdit for the edit state. Callers fill the form from a PatientHealthInfo.OtherBean
 * through showOtherInfo and signal completion through finishResult.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.PatientHealthInfo;
import com.valroza.utils.base.BaseView;

public interface PatientOperationView extends BaseView {

    boolean isCanEdit();

    String getPatientId();

    void showOtherInfo(PatientHealthInfo.OtherBean bean);

    String getRegisterDate();

    String getDialysisDate();

    String getBloodType();

    String getDisableDate();

    String getDisable();

    String getDialysisway();

    String getStageType();

    String getStageTypeName();

    String getWilltransplant();

    String getContact();

    String getLiaison();

    String getHepatitis();

    String getTransfusionHistory();

    void finishResult();

    String getCurrentAddress();
}
