/*
 * Pairs one CurrentMedicineBean prescription with a list of MedicineUseDetailBean use details. The
 * two are stored independently, and each stays null until its setter is called.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class MedicineBaseBean {

    private CurrentMedicineBean prescription;
    private List<MedicineUseDetailBean> use_detail;

    public CurrentMedicineBean getPrescription() {
        return prescription;
    }

    public void setPrescription(CurrentMedicineBean prescription) {
        this.prescription = prescription;
    }

    public List<MedicineUseDetailBean> getUse_detail() {
        return use_detail;
    }

    public void setUse_detail(List<MedicineUseDetailBean> use_detail) {
        this.use_detail = use_detail;
    }
}
