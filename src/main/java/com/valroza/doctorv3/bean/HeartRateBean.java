/*
 * Holds one heart-rate record as strings and classifies its value through the DailyTableView
 * methods. getState parses record_value and picks a label. getStatus returns that label, isWarning
 * flags anything not labelled normal, and getStatusColor turns that flag into a color resource
 * using BaseApplication.instance, so each call parses the value again. The class extends the chart
 * library's Entry, but neither constructor passes chart coordinates to it.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

public class HeartRateBean extends Entry implements DailyTableView {

    private String create_datetime;
    private String patient_id;
    private String record_name;
    private String record_date;
    private String record_value;
    private String record_type;
    private String id;
    private String record_datetime;
    private String record_dose;

    public HeartRateBean(String record_value) {
        this.record_value = record_value;
    }

    public HeartRateBean() {
    }

    /**
     * 心率通过数值判断是否为异常数值
     */
    public boolean isWarning() {
        // Only the exact label 正常 starts with that prefix, so slow, fast and unparseable values
        // all count as warnings.
        return !getState().startsWith("正常");
    }

    /**
     * Thresholds: 49.9 or less is slow (心率过缓), 50.0 to 100.0 inclusive is normal (正常), and
     * everything else is fast (心率过速). Example: "72" gives 正常, "45" gives 心率过缓, and "120" gives
     * 心率过速.
     */
    public String getState() {
        try {
            float value = Float.parseFloat(record_value);
            if (value <= 49.9f) {
                return "心率过缓";
            } else if (value >= 50.0f && value <= 100.0f) {
                return "正常";
            }
            return "心率过速";
        } catch (Exception e) {
            e.printStackTrace();
            return "异常数值";
        }
    }

    @Override
    public String getDate() {
        // Places record_date on the first line and record_datetime on the second.
        return record_date + "\n" + record_datetime;
    }

    @Override
    public String getValue() {
        return record_value;
    }

    @Override
    public String getStatus() {
        return getState();
    }

    @Override
    public int getStatusColor() {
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

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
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
}
