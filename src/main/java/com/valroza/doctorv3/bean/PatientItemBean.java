/*
 * Mutable group of PatientInfoBean entries from com.valroza.utils.db.table under a type label,
 * with size stored apart from the list. Nothing updates size when the list changes, so callers
 * must set both together.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.db.table.PatientInfoBean;
import java.io.Serializable;
import java.util.List;

public class PatientItemBean implements Serializable {
    private String type;
    private int size;
    private List<PatientInfoBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<PatientInfoBean> getList() {
        return list;
    }

    public void setList(List<PatientInfoBean> list) {
        this.list = list;
    }
}
