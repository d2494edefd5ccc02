/*
 * Immutable pair of an item name and an int icon, both fixed by the constructor; no setters exist.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class HomeItemBean implements Serializable {
    private String itemName;
    private int itemIcon;

    public HomeItemBean(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }
}
