/*
 * Base matching screen: the caller reads the clicked date and the case id, and passes all calendar
 * entries in one call.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.TodatMedicineCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface MatchBaseView  extends BaseView {

    /**
     *  click Date
     */
    String getDateStr();


    /**
     *  获取病例id
     */
    String getPatientId();


    /**
     * 一次性获取日历数据显示
     * @param mList
     */
    void showCalendarData(List<TodatMedicineCalendarBean> mList);
}
