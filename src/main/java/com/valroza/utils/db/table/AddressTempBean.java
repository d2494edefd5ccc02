/*
 * LitePal model that pairs a province key string with a list of Hospital.ItemsBean entries; both
 * accessors store and return the given values unchanged.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class AddressTempBean extends LitePalSupport {
    private List<Hospital.ItemsBean> dataBeans;
    private String provinceKey;

    public List<Hospital.ItemsBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<Hospital.ItemsBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public String getProvinceKey() {
        return provinceKey;
    }

    public void setProvinceKey(String provinceKey) {
        this.provinceKey = provinceKey;
    }
}
