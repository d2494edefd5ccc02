/*
 * Extends LetterBean with a new_friends value kept as a string and a list of DoctorInfoBean
 * entries under datas; both stay null until set, and no inherited LetterBean member is used here.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.db.table.LetterBean;

import java.util.List;

public class FriendBaseBean extends LetterBean {

    private String new_friends;
    private List<DoctorInfoBean> datas;

    public String getNew_friends() {
        return new_friends;
    }

    public void setNew_friends(String new_friends) {
        this.new_friends = new_friends;
    }

    public List<DoctorInfoBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DoctorInfoBean> datas) {
        this.datas = datas;
    }

}
