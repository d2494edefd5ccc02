/*
 * Holds an order id together with its list of item beans through plain accessors; the list
 * reference is stored and returned as given.
 */
package com.valroza.utils.db;

import java.util.List;

public class BfrChatBaseBean {
    private String order_id;
    private List<BfrChatTestBean> items;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<BfrChatTestBean> getItems() {
        return items;
    }

    public void setItems(List<BfrChatTestBean> items) {
        this.items = items;
    }
}
