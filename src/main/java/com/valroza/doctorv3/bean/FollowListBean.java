/*
 * Serializable holder of string fields and a list of MedicineUseDetailBean details. total and num
 * can be set but not read through these methods, and prompt, dose and input_way can be read but
 * not set. Java serialization of this object also serializes the detail list, so that list and its
 * elements must be serializable for it to succeed.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import java.io.Serializable;
import java.util.List;

public class FollowListBean implements Serializable {
    private String name;
    private String total;
    private String num;
    private String prec_id;
    private String value;
    private String remark;
    private List<MedicineUseDetailBean> detail;
    private String prompt;
    private String dose;
    private String input_way;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrec_id() {
        return prec_id;
    }

    public void setPrec_id(String prec_id) {
        this.prec_id = prec_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean; null until
     * set.
     */
    public List<MedicineUseDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<MedicineUseDetailBean> detail) {
        this.detail = detail;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getDose() {
        return dose;
    }

    public String getInput_way() {
        return input_way;
    }

    // Prescription rows of a follow-up record are grouped by it (FollowUpRecords2Activity).
    private String group;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
