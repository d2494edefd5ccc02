/*
 * Holds a birthday string and a map of HealthNetMapBean entries keyed by String; the TreeMap keeps
 * its keys in natural string order when iterated.
 */
package com.valroza.doctorv3.bean;

import java.util.TreeMap;

public class HealthNetBean {
    private String birthday;
    private TreeMap<String, HealthNetMapBean> items;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public TreeMap<String, HealthNetMapBean> getItems() {
        return items;
    }

    public void setItems(TreeMap<String, HealthNetMapBean> items) {
        this.items = items;
    }
}
