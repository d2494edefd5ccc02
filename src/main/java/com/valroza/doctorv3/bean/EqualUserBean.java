/*
 * Holds one same-patient list entry: patient id, name, icon, operation date and a UI selection
 * flag. getAllIcon normalises a missing icon to an empty string.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

/*
 * 功能:同病人等级名称显示置放列表数据
 */
public class EqualUserBean {

    private String patient_id;
    private String patient_name;
    private String icon;
    private String operation_date;
    private boolean selected; //是否选中

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOperation_date() {
        return operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns "" for a null or empty icon; otherwise string concatenation yields the icon text
     * unchanged.
     */
    public String getAllIcon() {
        if(TextUtils.isEmpty(icon)){
            return "";
        } else {
            return "" + icon;
        }
    }
}
