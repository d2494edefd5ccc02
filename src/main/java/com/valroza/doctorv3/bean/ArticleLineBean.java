/*
 * Carries one monitoring record both as a chart Entry and as a DailyTableView row, and turns its
 * record_value into a temperature band label and a display colour. The table's status and colour
 * both come from getState, so each call parses record_value again. The date comes from
 * create_datetime, and the shown value comes from the separate value field.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

public class ArticleLineBean extends Entry implements DailyTableView {

    private String create_datetime;
    private String key ;
    private String record_dose;
    private String record_name;
    private String record_type;
    private String record_value;
    //最新监测值
    private String value;

    /**
     * Appends a midnight time to the stored key, so a key of "abc" is returned as "abc 00:00:00".
     */
    public String getKey() {
        return key + " 00:00:00";
    }

    public void setKey(String key) {
        this.key = key;
    }


    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }

    /**
     * Maps record_value to a temperature band: up to 35.6 is low, above that and below 37.4
     * normal, 37.4 to 38.1 low fever, anything else high fever.
     */
    public String getState() {
        try {
            // A null or non-numeric record_value throws here and is caught below, which returns
            // the error label instead of a band.
            float f = Float.parseFloat(record_value);
            String result;
            // Values falling between the bands, such as 35.65 or 37.35, are counted as normal.
            if (f <= 35.6f) {
                result = "体温过低";
            } else if (f < 37.4f) {
                result = "正常";
            } else if (f >= 37.4f && f <= 38.1f) {
                result = "低热";
            } else {
                result = "高热";
            }
            return result;
        } catch (Exception e) {
            return "异常信息";
        }
    }

    /**
     * Anything other than the normal band counts as a warning, including the error label returned
     * when parsing fails.
     */
    public boolean isWarning() {
        return !getState().startsWith("正常");
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    @Override
    public String getDate() {
        return create_datetime;
    }

    /**
     * Returns the value field, not record_value, so the value shown can differ from the one that
     * decided the status.
     */
    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getStatus() {
        return getState();
    }

    @Override
    public int getStatusColor() {
        // Warning records use color_unusual and all others use black, resolved through the
        // application instance held in BaseApplication.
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
