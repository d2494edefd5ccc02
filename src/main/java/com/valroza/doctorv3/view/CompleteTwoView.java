/*
 * Qualification form contract. The presenter reads three id Strings and sends back a VerifiedBean
 * and three per-group counts. It extends plain BaseView, so the upload-file default helpers are
 * not inherited here.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.base.BaseView;
import com.allaria.library.common.core.user.VerifiedBean;

import java.util.List;

public interface CompleteTwoView extends BaseView {

    void refreshUserInfo(VerifiedBean verifiedBean);
    String getInputCareerId();
    String getWorkCardId();
    String getQualifyId();

    /**
     * showZYZSNum, showZGZSNum and showGPNum each receive an int sum for their own group.
     */
    void showZYZSNum(int sum);
    void showZGZSNum(int sum);
    void showGPNum(int sum);
    void addPic(int typePic);
    /**
     * Receives the tapped BaseFileUploadBean together with a list of BaseFileUploadBean.
     */
    void showPicDetail(BaseFileUploadBean fileBean, List<BaseFileUploadBean> value);
    void submitSuccess();

}
