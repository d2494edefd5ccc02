/*
 * Holds one blood-sugar reading and classifies it for display. getState parses record_value as a
 * float and picks a band by bloodsugar_label. isWarning, getStatus and getStatusColor all derive
 * from that one result, so changing a threshold changes the text, the warning flag and the colour
 * together. Extending Entry lets the same object serve as a chart entry, and the DailyTableView
 * overrides supply date, value, status, colour and label text.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

public class BloodSugerBean extends Entry implements DailyTableView {
    private String id;
    private String record_type;
    private String record_value;
    private String patient_id;
    private String bloodsugar_label;
    private String record_dose;
    private String record_datetime;
    private String record_date;
    private String create_datetime;

    public BloodSugerBean() {
    }

    /**
     * super() takes nothing from record_value, so the Entry gets no coordinate from it and the
     * reading stays only in this string field.
     */
    public BloodSugerBean(String record_value) {
        super();
        this.record_value = record_value;
    }

    public String getBloodsugar_label() {
        return bloodsugar_label;
    }

    public void setBloodsugar_label(String bloodsugar_label) {
        this.bloodsugar_label = bloodsugar_label;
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


    /**
     * 判断数据是否异常
     */
    public boolean isWarning() {
        // Any state not beginning with "正常" counts as a warning, including "异常数值" for an
        // unparseable value.
        return !getState().startsWith("正常");
    }

    /**
     * Parsing runs before the switch, so a non-numeric or null record_value and a null
     * bloodsugar_label all end in the catch, since a switch on a null String throws. Example:
     * label "餐后" with value "7.0" lies within 3.9 to 7.7 and gives "正常". Under "空腹" the same 7.0
     * exceeds 6.0, falls in the 6.1 to 24.9 band and gives "高血糖".
     */
    public String getState() {
        try {
            float f = Float.parseFloat(record_value);
            switch (bloodsugar_label) {
                case "空腹":
                    if (f <= 3.8f)
                        return "低血糖";
                    if (f >= 3.9f && f <= 6.0f)
                        return "正常";
                    if (f >= 6.1f && f <= 24.9)
                        return "高血糖";
                    else
                        return "危急血糖";
                case "餐后":
                    if (f <= 3.8f)
                        return "低血糖";
                    if (f >= 3.9f && f <= 7.7f)
                        return "正常";
                    if (f >= 7.8f && f <= 24.9)
                        return "高血糖";
                    else
                        return "危急血糖";
                // Any other label, including an empty one, uses the same bands as "餐后".
                default:
                    if (f <= 3.8f)
                        return "低血糖";
                    if (f >= 3.9f && f <= 7.7f)
                        return "正常";
                    if (f >= 7.8f && f <= 24.9)
                        return "高血糖";
                    else
                        return "危急血糖";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "异常数值";
        }

    }

    @Override
    public String getDate() {
        // Date and time go on separate lines of the cell, and a null field prints as "null".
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
        // Colours are resolved through the static application instance, so that instance must
        // exist before a status colour is requested.
        if (isWarning())
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        return ContextCompat.getColor(BaseApplication.instance, R.color.black);
    }

    @Override
    public String getLable() {
        return bloodsugar_label;
    }
}
