/*
 * Read-only option holding a single name string, never assigned here.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class IntervalOptionsBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
