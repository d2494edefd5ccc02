/*
 * Serializable holder of one medicine name, read through a single getter.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class WarnMedicineBean implements Serializable {
    private String medicine_name;

    public String getMedicine_name() {
        return medicine_name;
    }
}
