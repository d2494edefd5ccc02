/*
 * Carries one blood pressure reading as a chart Entry and as a DailyTableView row, and classifies
 * the systolic and diastolic strings into a band label. getStatus and getStatusColor both go
 * through getState, which parses the two strings again on each call. isWarning picks the colour
 * from that label.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

public class BloodPressBean extends Entry implements DailyTableView {

    private String id;

    private String record_date;

    private String record_diastolic;

    private String record_dose;
    private String record_systolic;

    private String patient_id;
    private String record_datetime;
    private String create_datetime;
    private String record_name;
    private String record_type;

    public BloodPressBean() {
    }

    /**
     * The first argument is stored as diastolic and the second as systolic, the reverse of the
     * systolic/diastolic order that getValue prints.
     */
    public BloodPressBean(String record_diastolic, String record_systolic) {
        this.record_diastolic = record_diastolic;
        this.record_systolic = record_systolic;
    }

    public String getRecord_diastolic() {
        return record_diastolic;
    }

    public void setRecord_diastolic(String record_diastolic) {
        this.record_diastolic = record_diastolic;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getRecord_datetime() {
        return record_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecord_systolic() {
        return record_systolic;
    }

    public void setRecord_systolic(String record_systolic) {
        this.record_systolic = record_systolic;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    /**
     * Every label other than normal counts as a warning, but 正常高值 also starts with the normal
     * text, so it is not flagged.
     */
    public boolean isWarning() {
        return !getState().startsWith("正常");
    }

    public String getState() {

        try {
            // A null or non-numeric field throws here; the catch logs it and returns the error
            // label.
            float record_systolic = Float.parseFloat(this.record_systolic);
            float record_diastolic = Float.parseFloat(this.record_diastolic);

            // The checks below are not exclusive. Each matching check overwrites result, so a
            // later, more severe band wins over an earlier one.
            String result = "";
            if (record_systolic <= 80 || record_diastolic <= 40) {
                result = "低血压";
            }
            if (record_systolic <= 120 && record_systolic >= 80.1f
                    && record_diastolic <= 80 && record_diastolic >= 40.1f) {
                result = "正常";
            }
            // From here on, systolic or diastolic alone is enough. For example, 130/70 lands in
            // 正常高值 through the systolic range.
            if (record_systolic <= 139 && record_systolic >= 120.1f
                    || record_diastolic <= 89 && record_diastolic >= 80.1f) {
                result = "正常高值";
            }
            if (record_systolic <= 159 && record_systolic >= 139.1f
                    || record_diastolic <= 99 && record_diastolic >= 89.1f) {
                result = "1级高血压(轻度)";
            }
            if (record_systolic <= 179 && record_systolic >= 159.1f
                    || record_diastolic <= 109 && record_diastolic >= 99.1f) {
                result = "2级高血压(中度)";
            }
            if (record_systolic >= 179.1f
                    || record_diastolic >= 109.1f) {
                result = "3级高血压(重度)";
            }
            // This check runs last, so it overrides the graded labels. For example, 150/85 first
            // matches 正常高值 on diastolic and grade 1 on systolic, then ends as 单纯收缩期高血压.
            if (record_systolic >= 140 && record_diastolic <= 90) {
                result = "单纯收缩期高血压";
            }
            // A pair that matches no band leaves result empty and gets the error label. For
            // example, 120.05/60 falls between the normal and 正常高值 systolic ranges.
            if ("".equals(result)) {
                result = "异常信息";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "异常信息";
        }
    }

    /**
     * Joins record_date and record_datetime with a line break, so the date and the time appear on
     * separate lines when displayed.
     */
    @Override
    public String getDate() {
        return record_date + "\n" + record_datetime;
    }

    @Override
    public String getValue() {
        // Gives systolic over diastolic, so stored values "120" and "80" produce "120/80".
        return record_systolic + "/" + record_diastolic;
    }

    @Override
    public String getStatus() {
        return getState();
    }

    @Override
    public int getStatusColor() {
        // Warning readings use color_unusual and all others use black, resolved through the
        // application instance in BaseApplication.
        if (isWarning()) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        } else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
    }

    @Override
    public String getLable() {
        return "";
    }


}
