/*
 * Groups the six "other" record kinds returned together as one response, one DailyOtherBean per
 * kind. Each slot is a plain field with a getter and setter, and any slot may be null when that
 * kind is absent.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

/**
 * 其他记录网络数据
 */
public class DailyOtherNetBean implements Serializable {
    /**
     * This field's name matches the record_name string that DailyOtherBean checks to decide
     * whether a record gets BMI grading.
     */
    private DailyOtherBean json_other_bmi;

    private DailyOtherBean json_other_height;

    private DailyOtherBean json_other_weight;

    private DailyOtherBean json_other_traffic;

    private DailyOtherBean json_other_sleep_time;

    private DailyOtherBean json_other_amount_exercise;

    public DailyOtherBean getJson_other_bmi() {
        return json_other_bmi;
    }

    public void setJson_other_bmi(DailyOtherBean json_other_bmi) {
        this.json_other_bmi = json_other_bmi;
    }

    public DailyOtherBean getJson_other_height() {
        return json_other_height;
    }

    public void setJson_other_height(DailyOtherBean json_other_height) {
        this.json_other_height = json_other_height;
    }

    public DailyOtherBean getJson_other_weight() {
        return json_other_weight;
    }

    public void setJson_other_weight(DailyOtherBean json_other_weight) {
        this.json_other_weight = json_other_weight;
    }

    public DailyOtherBean getJson_other_traffic() {
        return json_other_traffic;
    }

    public void setJson_other_traffic(DailyOtherBean json_other_traffic) {
        this.json_other_traffic = json_other_traffic;
    }

    public DailyOtherBean getJson_other_sleep_time() {
        return json_other_sleep_time;
    }

    public void setJson_other_sleep_time(DailyOtherBean json_other_sleep_time) {
        this.json_other_sleep_time = json_other_sleep_time;
    }

    public DailyOtherBean getJson_other_amount_exercise() {
        return json_other_amount_exercise;
    }

    public void setJson_other_amount_exercise(DailyOtherBean json_other_amount_exercise) {
        this.json_other_amount_exercise = json_other_amount_exercise;
    }
}
