/*
 * Supplies a case id, a date, blood pressure and weight text to its caller, and receives a loaded
 * FMTXBean and calendar entries for display; these readings are returned as Strings, so any
 * parsing happens on the caller's side.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.FMTXBean;
import com.valroza.doctorv3.bean.FMTXCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

/**
 * description  粪便/体重/血压
 */
public interface FMTXView extends BaseView{
    /**
     * //病例id
     */
    String getPatientId();

    /**
     * 时间
     */
    String getDateStr();
    /**
     * 血压收缩压
     */
    String getSystolic();
    /**
     * 血压舒张压
     */
    String getDiastole();
    /**
     * 体重
     */
    String getWeight();

    /**
     * 加载成功的数据
     * @param bean
     */
    void showSuccessData(FMTXBean bean);

    /**
     * 加载展示日历
     * @param list
     */
    void showCalendarData(List<FMTXCalendarBean> list);

    /**
     * 其他
     */
    String getWeekSign();
    /**
     * Returns items of FMTXBean's nested ContentBean type, the same bean family that
     * showSuccessData receives.
     */
    List<FMTXBean.ContentBean> getContentData();
}
