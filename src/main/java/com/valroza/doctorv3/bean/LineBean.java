/*
 * Read-only series data: dates, table names, a scale, item names, a title, name strings, mnames
 * and a list of ItemsDTO. Each ItemsDTO holds a list of DatasDTO points carrying value, item_value
 * and date strings. Nothing in these classes assigns a field, so every list is null until filled.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class LineBean implements Serializable {
    private List<String> dates;
    private List<String> table_name;
    /**
     * scale is a single string, not a number, so parse it before using it in calculations.
     */
    private String scale;
    private List<String> item_names;
    private String title;
    private List<String> nameStr;
    /**
     * Each ItemsDTO wraps its own datas list, so points are reached as
     * items.get(i).getDatas().get(j).
     */
    private List<LineBean.ItemsDTO> items;
    private List<String> mnames;

    public List<String> getDates() {
        return dates;
    }

    public List<String> getTable_name() {
        return table_name;
    }

    public String getScale() {
        return scale;
    }

    public List<String> getItem_names() {
        return item_names;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getNameStr() {
        return nameStr;
    }

    public List<LineBean.ItemsDTO> getItems() {
        return items;
    }

    public List<String> getMnames() {
        return mnames;
    }

    public static class ItemsDTO implements Serializable {
        private List<LineBean.ItemsDTO.DatasDTO> datas;

        public List<LineBean.ItemsDTO.DatasDTO> getDatas() {
            return datas;
        }

        public static class DatasDTO implements Serializable {
            /**
             * value and item_value are separate strings; nothing here relates them.
             */
            private String value;
            private String item_value;
            private String date;

            public String getValue() {
                return value;
            }

            public String getItem_value() {
                return item_value;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
