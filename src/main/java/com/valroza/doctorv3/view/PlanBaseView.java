/*
 * Declares a plan editor contract with String getters for status, total and several dates, a list
 * of PlanBean.ContentBean, and a patient id. Its callbacks take calendar beans or a saved
 * PlanBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.PlanBean;
import com.valroza.doctorv3.bean.TodatMedicineCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface PlanBaseView extends BaseView {

    String getStatus();

    String getTotal();

    String getDateStr();

    String getCatheterizationDateStr();
    String getTubeDateStr();

    void showCalendarData(List<TodatMedicineCalendarBean> bean);

    List<PlanBean.ContentBean> getContentData();

    String getPatientId();

    void showSuccessData(PlanBean bean);
}
