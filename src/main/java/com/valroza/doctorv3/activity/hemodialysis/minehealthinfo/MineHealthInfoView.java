/*
 * Contract the activity implements for the presenter: it supplies the patient id for requests and
 * receives loaded lists, errors and delete confirmations.
 */
package com.valroza.doctorv3.activity.hemodialysis.minehealthinfo;

import com.valroza.utils.base.BaseView;

/**
 * 健康信息页面
 */
public interface MineHealthInfoView extends BaseView {
    /**
     * 展示健康信息
     */
    void showHealthDataSucsess(MineHealthItemBean bean);

    /**
     * 展示健康信息加载失败
     */
    void showHealthDataError(String msg);

    void showDeleteDataSucsess();

    public String getPatientId();
}
