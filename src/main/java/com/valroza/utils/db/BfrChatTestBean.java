/*
 * Carries one item name through a plain getter and setter.
 */
package com.valroza.utils.db;

import java.util.List;

public class BfrChatTestBean {
    private String itemName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
