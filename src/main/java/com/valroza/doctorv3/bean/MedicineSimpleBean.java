/*
 * Holds four string values for one entry of the list that MedicineRecordsBean carries; each
 * accessor reads or writes a single field, and all four stay null until set.
 */
package com.valroza.doctorv3.bean;

public class MedicineSimpleBean {

    private String dose;
    private String mname;
    private String interval;
    private String use;

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }
}
