/*
 * Immutable carrier of a single string payload, set once in the constructor and only read
 * afterwards.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class OperationEventBean implements Serializable {
    private String data;

    public OperationEventBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
