/*
 * Profile edit contract. Beyond the CompleteOneView fields, it adds an introduction, a birthday,
 * an address, and province, city and region ids, all read as Strings.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.UserInfo;

public interface EditUserInfoView extends BaseView {

    /**
     * Fills the form fields from a db.table UserInfo.
     */
    void refreshUserInfo(UserInfo userInfo);

    void saveSuccess();

    String getInputName();
    String getInputLong();
    String getSelectSex();
    String getSelectTitle();
    String getSelectHospital();
    String getSelectOffice();
    String getIntroduction();
    String getInputBirthday();
    String getProvinceId();
    String getCityId();
    String getInputEmail();
    String getAddress();
    String getRegionId();

}
