/*
 * Profile form contract. The presenter reads each entered or selected field as a String and then
 * calls submitSuccess. The upload helpers come from BaseUserInfoView.
 */
package com.valroza.doctorv3.view;

public interface CompleteOneView extends BaseUserInfoView {

    String getInputName();
    String getInputLong();
    String getSelectSex();
    String getSelectTitle();
    String getSelectHospital();
    String getSelectOffice();
    String getInputIdCard();
    String getInputEmail();

    void submitSuccess();

}
