/*
 * Wraps one list of strings named bases, which is null when the data lacks it.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class CommonlyUsedMedicineBeanData implements Serializable {
    private List<String> bases;

    public List<String> getBases() {
        return bases;
    }
}
