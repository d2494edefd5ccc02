/*
 * Declares statistics callbacks. showPatient is overloaded, so a DateBean and a List of DiaBean
 * reach different methods depending on the argument type.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DateBean;
import com.valroza.doctorv3.bean.PatientStatisticsBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.DiaBean;

import java.util.List;

public interface PatientStatisticsView extends BaseView {

    void showPatientData(PatientStatisticsBean bean);

    void showPatient(DateBean data);

    void showPatient(List<DiaBean> data);
}
