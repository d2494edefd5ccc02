/*
 * Wraps a list of Item entries that each carry only a name. There are no setters, and getBases
 * returns the list itself without copying.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class MedicineTestBean implements Serializable {
    private List<Item> bases;

    public List<Item> getBases() {
        return bases;
    }

    public static class Item implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
