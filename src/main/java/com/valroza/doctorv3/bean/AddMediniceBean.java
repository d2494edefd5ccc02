/*
 * Holds one medicine entry as a Serializable, so it can travel as an Intent extra;
 * AddMedicineActivity sends it as "data". name, dose, content, packages and the two option lists
 * have only getters. way, frequency, number, remark, is_delete and position can also be changed in
 * code after parsing.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class AddMediniceBean implements Serializable {
    private String way;
    private String frequency;
    private String number;
    private String remark;
    private String name;
    private String dose;
    private String content;
    private String packages;
    /**
     * Both lists stay null when the source JSON lacks them, as it does for beans built by
     * toAddBean.
     */
    private List<String> use_way;
    private List<String> interval_options;
    /**
     * The boolean getter is named isIs_delete because the field name itself starts with is_.
     */
    private boolean is_delete;
    private int position;

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getDose() {
        return dose;
    }

    public String getContent() {
        return content;
    }

    public String getPackages() {
        return packages;
    }

    public List<String> getUse_way() {
        return use_way;
    }

    public List<String> getInterval_options() {
        return interval_options;
    }

    public boolean isIs_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
