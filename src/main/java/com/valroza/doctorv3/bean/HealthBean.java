package com.valroza.doctorv3.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

/**
 * One row of a patient's health history: type 0 the birthday header, 1 an operation, 2 an
 * inspection, 3 an event, 4 and 5 other records. Rows that name a doctor or hospital (types 1, 2
 * and 5) use the long row layout, the others the short one.
 */
public class HealthBean implements MultModel {
    private String date;
    private int type;
    private String title;
    private String doctorName;
    private String hospitalName;
    private String inspectionDate;
    private String otherInfo;

    public HealthBean() {
    }

    /**
     * Only date and type are set here. type has no setter, so a row's layout is fixed once the row
     * is built.
     */
    public HealthBean(String date, int type) {
        this.date = date;
        this.type = type;
    }

    @Override
    public int getMultType() {
        // The birthday header keeps its own view type 0. Types 1, 2 and 5 map to 2, and all other
        // types, including unknown ones, map to 1.
        if (type == 0) {
            return 0;
        }
        return (type == 1 || type == 2 || type == 5) ? 2 : 1;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * inspectionDate has a setter but no getter in this class.
     */
    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }
}
