/*
 * Read-only tally of man, woman and total counts with a hospital label, all kept as strings.
 * Nothing here checks that total equals man plus woman.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PreCountBean implements Serializable {
    private String man;
    private String woman;
    private String total;
    private String hospital;

    public String getMan() {
        return man;
    }

    public String getWoman() {
        return woman;
    }

    public String getTotal() {
        return total;
    }

    public String getHospital() {
        return hospital;
    }
}
