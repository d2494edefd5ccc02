/*
 * Serializable holder of an int count, read through its getter.
 */
package com.valroza.doctorv3.bean.patientlist;

import java.io.Serializable;

public class UnreadNumBean implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
