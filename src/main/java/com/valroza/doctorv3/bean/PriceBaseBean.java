/*
 * Groups a consultant string with two lists of PriceBean entries, single_price and health_price.
 * Every accessor passes its value straight through, so either list stays null until it is set.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class PriceBaseBean {
    private String health_consultant;
    private List<PriceBean> single_price;
    private List<PriceBean> health_price;

    public String getHealth_consultant() {
        return health_consultant;
    }

    public void setHealth_consultant(String health_consultant) {
        this.health_consultant = health_consultant;
    }

    public List<PriceBean> getSingle_price() {
        return single_price;
    }

    public void setSingle_price(List<PriceBean> single_price) {
        this.single_price = single_price;
    }

    public List<PriceBean> getHealth_price() {
        return health_price;
    }

    public void setHealth_price(List<PriceBean> health_price) {
        this.health_price = health_price;
    }
}
