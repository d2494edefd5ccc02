package com.valroza.doctorv3.bean;

import java.util.List;

/**
 * 患者列表
 */

public class PatientBaseBean {
    /**
     * This is the PatientInfoBean from com.valroza.utils.db.table, not the one in this package,
     * which has the same simple name.
     */
    private List<com.valroza.utils.db.table.PatientInfoBean> datas;
    /**
     * Held as a String and never parsed here, so any count or flag it carries must be converted by
     * the reader.
     */
    private String new_friends;

    public List<com.valroza.utils.db.table.PatientInfoBean> getDatas() {
        return datas;
    }

    public void setDatas(List<com.valroza.utils.db.table.PatientInfoBean> datas) {
        this.datas = datas;
    }

    public String getNew_friends() {
        return new_friends;
    }

    public void setNew_friends(String new_friends) {
        this.new_friends = new_friends;
    }
}
