/*
 * Read-only entry of eight string fields, filled only by reflection or deserialization, each null
 * when absent. age is text rather than a number and url is not validated, so callers must parse or
 * check them before use.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class QaBean implements Serializable {
    private String id;
    private String icon;
    private String real_name;
    private String sex;
    private String age;
    private String data;
    private String disease;
    private String url;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getData() {
        return data;
    }

    public String getDisease() {
        return disease;
    }

    public String getUrl() {
        return url;
    }
}
