/*
 * Patient log screen that holds a current date: the caller reads it, sets it with optional
 * scrolling, toggles the parent calendar, reads the case id and shows a warning.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

/**
 * describe：患者日志接口
 */
public interface PatientDailyView extends BaseView {



    /**
     * 返回日志展示的当前日期
     * @return
     */
    String getCurrentDate();

    /**
     * setCurrentDate
     * 设置当前日志更新的日期
     */
    void setCurrentDate(String date,boolean isScroll);

    /**
     * changeCalendarStatus
     */
    void changeParentCalendarStatus( boolean isShowCalendar );
    String getPatientId();
    /**
     * 加载等待发布展示警告弹窗
     * @param data
     */
    void showWarning(String data);
}
