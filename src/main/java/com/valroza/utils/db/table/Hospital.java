/*
 * Plain data classes for hospitals: a LitePal-backed Hospital row carries location ids, a display
 * text and a list of nested ItemsBean entries. Each entry repeats the location ids and adds
 * contact and description fields. Nothing here validates or links the ids; callers fill and read
 * them through the accessors.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

/**
 * Hospitals of one province (data is the province name), as the launcher stores them from the
 * server and the hospital pickers read them.
 */
public class Hospital extends LitePalSupport {
    /**
     * LitePal treats a field named id as the table's own primary key column, so this value is not
     * a free-form server id once the row is saved.
     */
    private int id;
    private int provinceid;
    private int cityid;
    /**
     * Unlike provinceid and cityid, the region id is a String, so an absent region reads as null
     * rather than 0.
     */
    private String regionid;
    /**
     * Each ItemsBean is a plain nested class, not a LitePalSupport subclass, so it has no save or
     * query methods of its own.
     */
    private List<ItemsBean> items;
    private String data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * One entry under a Hospital: it repeats the parent's province, city and region ids and adds
     * contact details. Unset int fields read 0 and unset strings read null.
     */
    public static class ItemsBean {
        private int provinceid;
        private int cityid;
        private String regionid;
        private String data;
        private int id;
        /**
         * The field and its accessors keep this mixed-case spelling. Code that matches by field
         * name must use pARENT_ID exactly, while the accessor pair is getPARENT_ID and
         * setPARENT_ID.
         */
        private int pARENT_ID;
        private String address;
        private String contacts;
        private String cover;
        private String description;
        private String office_phone;

        public int getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getRegionid() {
            return regionid;
        }

        public void setRegionid(String regionid) {
            this.regionid = regionid;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOffice_phone() {
            return office_phone;
        }

        public void setOffice_phone(String office_phone) {
            this.office_phone = office_phone;
        }

    }
}
