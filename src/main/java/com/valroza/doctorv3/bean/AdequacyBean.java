/*
 * Holds three lists of ResultBean entries: data, kt_v and result. Each entry has a key, a display
 * name, a dose, a value and a must_input flag. Only value can change after parsing, through
 * setValue, so entered values are written back into the same parsed objects.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class AdequacyBean implements Serializable {
    private List<ResultBean> data;
    private List<ResultBean> kt_v;
    private List<AdequacyBean.ResultBean> result;

    public List<ResultBean> getData() {
        return data;
    }

    public List<ResultBean> getKt_v() {
        return kt_v;
    }

    public List<AdequacyBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String value;
        private String key;
        private String name;
        private String dose;
        /**
         * Whether the save needs this value (DialysisAdequacyPresenter stops at the first empty one).
         */
        private boolean must_input;

        /**
         * The method is named mustInput rather than as a getter. It returns false when the JSON
         * lacks must_input, because a boolean field defaults to false.
         */
        public boolean mustInput() {
            return must_input;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getDose() {
            return dose;
        }
    }
}
