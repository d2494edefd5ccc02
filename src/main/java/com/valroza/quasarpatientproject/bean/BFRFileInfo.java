package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;

/**
 * One report file of a BFR lab order; its id is what the report download asks for.
 */
public class BFRFileInfo implements Serializable {
    /**
     * Null until setId is called.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
