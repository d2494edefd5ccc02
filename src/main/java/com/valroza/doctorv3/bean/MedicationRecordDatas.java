/*
 * Wraps one ArrayList of MedicationRecordBean in datas, which stays null until setDatas is called.
 */
package com.valroza.doctorv3.bean;

import java.util.ArrayList;

public class MedicationRecordDatas {
    private ArrayList<MedicationRecordBean> datas;

    public ArrayList<MedicationRecordBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<MedicationRecordBean> datas) {
        this.datas = datas;
    }
}
