/*
 * Declares date and calendar-mode accessors for a medication screen, plus a patient id getter.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface PatientUseMedicineView extends BaseView {
    String getCurrentDate();
    void setCurrentDate(String currentDate, boolean isChange);

    void changeParentCalendarStatus(boolean isCalendar);

    String getPatientId();
}
