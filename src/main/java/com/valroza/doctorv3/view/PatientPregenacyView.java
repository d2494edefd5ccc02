/*
 * Declares a pregnancy form contract with an isCanEdit flag and String getters for each field,
 * including sex. It also has a showOtherInfo loader that takes a PregnancyBaseBean, plus
 * finishResult and showAddSuccessInfo callbacks.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.utils.base.BaseView;

public interface PatientPregenacyView extends BaseView {

    boolean isCanEdit();

    void showOtherInfo(PregnancyBaseBean bean);

    String getPatientId();

    String getRegisterDate();

    String getDialysisDate();

    String getDialysisway();

    String getPatientSex();
    String getBloodType();
    String getWilltransplant();

    String getStageType();
    String getStageTypeName();

    String getDisable();
    String getDisableDate();

    void finishResult();

    void showAddSuccessInfo();

}
