/*
 * Holds one list of ForwardRelayBean entries in the field datas, exposed through the getFrinds and
 * setFrinds accessors.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class AllUsersBean {

    private List<ForwardRelayResponse.ForwardRelayBean> datas;

    public List<ForwardRelayResponse.ForwardRelayBean> getFrinds() {
        return datas;
    }

    public void setFrinds(List<ForwardRelayResponse.ForwardRelayBean> datas) {
        this.datas = datas;
    }
}
