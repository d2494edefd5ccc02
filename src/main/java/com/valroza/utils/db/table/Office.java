/*
 * A LitePal row holding a display text and a list of nested ItemsBean entries. Each entry carries
 * a province id, its own text, an id and a parent id.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class Office extends LitePalSupport {
    /**
     * ItemsBean is a plain nested class, not a LitePalSupport subclass, so the entries have no
     * save or query methods of their own.
     */
    private List<ItemsBean> items;
    private int id;
    private String data;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class ItemsBean {
        private int provinceid;
        private String data;
        private int id;
        /**
         * Kept with this mixed-case spelling and exposed as getPARENT_ID and setPARENT_ID.
         */
        private int pARENT_ID;

        public int getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPARENT_ID() {
            return pARENT_ID;
        }

        public void setPARENT_ID(int pARENT_ID) {
            this.pARENT_ID = pARENT_ID;
        }

    }
}
