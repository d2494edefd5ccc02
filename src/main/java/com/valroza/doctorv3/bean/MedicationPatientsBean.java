/*
 * Groups a list of DrugUserBean under a dose name, with a total kept as a string and a separate
 * integer count. Nothing here ties either number to the size of the list.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class MedicationPatientsBean {

    private String total;
    /**
     * Defaults to 0 and is set independently of patients, so it can differ from patients.size().
     */
    private int patent_num;
    private String dose_name;
    private List<DrugUserBean> patients;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getPatent_num() {
        return patent_num;
    }

    public void setPatent_num(int patent_num) {
        this.patent_num = patent_num;
    }

    public String getDose_name() {
        return dose_name;
    }

    public void setDose_name(String dose_name) {
        this.dose_name = dose_name;
    }

    public List<DrugUserBean> getPatients() {
        return patients;
    }

    public void setPatients(List<DrugUserBean> patients) {
        this.patients = patients;
    }

}
