/*
 * Form contract for creating a patient. The presenter pulls each field through a getter, mostly as
 * Strings, with dates, ids and coordinates included. getHavPhone and getSouceIsShow are the only
 * boolean getters. Location comes as separate name and id getters for province, city and region.
 * The view can also confirm deleting a ProtopathyBean or show a DonorDeathBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DonorDeathBean;
import com.valroza.doctorv3.bean.ProtopathyBean;
import com.valroza.utils.base.BaseView;

public interface AddPatientView extends BaseView {

    String getInputName();
    String getInputBirthday();
    String getSelectSex();
    String getTranType();
    String getProvinceName();
    void showDeleteDialog(ProtopathyBean protopathyBean);
    String getCityName();
    String getRegionName();
    String getProvinceId();
    String getCityId();
    String getRegionId();
    String getAddress();
    String getInputCard();
    String getBloodType();
    String getInputPhone();
    boolean getHavPhone();
    String getIsPregnancy();
    String getOptionDoctorId();
    String getOptionDoctor();
    String getOptionDate();
    String getOptionHos();
    String getRegisterDate();
    String getPatientType();
    String getStartDate();
    String getPregnancyStatus();

    String getSouceType();
    boolean getSouceIsShow();

    String getLongitude();
    String getLatitude();
    String getDialysisWay();
    /**
     * On success the presenter hands back the patient id as a String.
     */
    void addSuccess(String patientId);

    void showDonorDeathBean(DonorDeathBean bean);
}
