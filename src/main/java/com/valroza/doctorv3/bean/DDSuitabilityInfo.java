/*
 * Carries one suitability result as a pra string, a list of receptors and separate donor and
 * receptor HLA beans, with no logic beyond getters and setters.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class DDSuitabilityInfo {

    private String pra;
    /**
     * Holds a list, unlike the single receptor_ky, and is null unless set.
     */
    private List<DDHlaBean> receptors;
    private DDHlaBean donor_ky;
    private DDHlaBean receptor_ky;
    /**
     * Typed HlaBean, unlike the DDHlaBean used for donor_ky and receptor_ky.
     */
    private HlaBean receptor_kt;

    public String getPra() {
        return pra;
    }

    public void setPra(String pra) {
        this.pra = pra;
    }

    public List<DDHlaBean> getReceptors() {
        return receptors;
    }

    public void setReceptors(List<DDHlaBean> receptors) {
        this.receptors = receptors;
    }

    public DDHlaBean getDonor_ky() {
        return donor_ky;
    }

    public void setDonor_ky(DDHlaBean donor_ky) {
        this.donor_ky = donor_ky;
    }

    public DDHlaBean getReceptor_ky() {
        return receptor_ky;
    }

    public void setReceptor_ky(DDHlaBean receptor_ky) {
        this.receptor_ky = receptor_ky;
    }

    public HlaBean getReceptor_kt() {
        return receptor_kt;
    }

    public void setReceptor_kt(HlaBean receptor_kt) {
        this.receptor_kt = receptor_kt;
    }
}
