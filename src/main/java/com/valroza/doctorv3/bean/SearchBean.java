/*
 * Search results grouped in two levels: the outer list holds ListBean groups, each tagged with an
 * int key and carrying DataBean rows. DataBean implements MultiItemEntity, and itemType is its
 * only field with a setter. Rows can therefore be assigned a layout type for a multi-type adapter
 * after loading, while their other fields stay as filled.
 */
package com.valroza.doctorv3.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private List<SearchBean.ListBean.DataBean> data;
        /**
         * Group key as an int. It defaults to 0 when absent, which cannot be told apart from a
         * real key of 0.
         */
        private int key;

        public List<SearchBean.ListBean.DataBean> getData() {
            return data;
        }

        public int getKey() {
            return key;
        }

        public static class DataBean implements Serializable, MultiItemEntity {
            /**
             * Chooses the row layout in a multi-type adapter. It is 0 unless the source supplied
             * it or a caller assigns it through setItemType after loading.
             */
            private int itemType;
            private String age;
            /**
             * A row can carry sex as text and woman as a boolean; nothing keeps them consistent,
             * and woman reads false when absent.
             */
            private String sex;
            private boolean woman;
            private String allIcon;
            private String patient_name;
            private String dialysis_way;
            private String operation_length;
            private String patient_id;
            private String real_name;
            /**
             * count is text, so any numeric use needs parsing.
             */
            private String count;
            private String receive;
            private String doctor_name;
            private String content;
            /**
             * The three dates are separate unparsed strings, and any of them may be null.
             */
            private String update_datetime;
            private String inspection_date;
            private String event_date;
            /**
             * hide is a String rather than a boolean, so callers have to compare its text.
             */
            private String hide;
            private String type;
            private String title;
            private String id;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getAge() {
                return age;
            }

            public String getSex() {
                return sex;
            }

            public boolean isWoman() {
                return woman;
            }

            public String getAllIcon() {
                return allIcon;
            }

            public String getPatient_name() {
                return patient_name;
            }

            public String getDialysis_way() {
                return dialysis_way;
            }

            public String getOperation_length() {
                return operation_length;
            }

            public String getPatient_id() {
                return patient_id;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getCount() {
                return count;
            }

            public String getReceive() {
                return receive;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public String getContent() {
                return content;
            }

            public String getUpdate_datetime() {
                return update_datetime;
            }

            public String getInspection_date() {
                return inspection_date;
            }

            public String getEvent_date() {
                return event_date;
            }

            public String getHide() {
                return hide;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }
}
