/*
 * Holds read-only name and version_num strings. With no setters or constructor arguments, only
 * deserialization fills them.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class BaseVersionBean implements Serializable {
    private String name;
    private String version_num;

    public String getName() {
        return name;
    }

    public String getVersion_num() {
        return version_num;
    }
}
