/*
 * Carries one dialysis detail row as strings: dose, density values, name, time and value. Apart
 * from plain accessors, getAllTime derives a day-level string from time.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

/**
 * 透析模块，透析详情数据bean
 */
public class DaysisDetailBean implements Serializable {
    private String dose;
    private String density;
    private String density_value;

    private String name;
    private String density_dose;

    private String time;
    private String value;

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getDensity_value() {
        return density_value;
    }

    public void setDensity_value(String density_value) {
        this.density_value = density_value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDensity_dose() {
        return density_dose;
    }

    public void setDensity_dose(String density_dose) {
        this.density_dose = density_dose;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the first ten characters of time, so a "yyyy-MM-dd HH:mm" value gives "yyyy-MM-dd".
     * A null time throws NullPointerException, and a time shorter than ten characters throws
     * StringIndexOutOfBoundsException.
     */
    public String getAllTime() {
        return time.substring(0, 10);
    }
}
