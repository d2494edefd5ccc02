/*
 * Wraps a list of ForwardFriendsBean entries under the name frinds, spelled that way in the field
 * and accessors; it is null until set.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.db.table.ForwardFriendsBean;

import java.util.List;

public class ForwardDoctorResponseBean {

    private List<ForwardFriendsBean> frinds;

    public List<ForwardFriendsBean> getFrinds() {
        return frinds;
    }

    public void setFrinds(List<ForwardFriendsBean> frinds) {
        this.frinds = frinds;
    }
}
