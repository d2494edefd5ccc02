/*
 * Holds one sample's result: a sample number, four String values (hla1Kt, hla2Kt, pra, pra2) and
 * two lists, firList and secList, that share the FirListDTO row type. Accessors store and return
 * values unchanged, and both lists start null until set.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class HlaBean {

    private String hla1Kt;
    private String pra;
    private String hla2Kt;
    private String sampleNo;
    private String pra2;
    private List<FirListDTO> firList;
    private List<FirListDTO> secList;

    public String getPra() {
        return pra;
    }

    public void setPra(String pra) {
        this.pra = pra;
    }

    public String getPra2() {
        return pra2;
    }

    public void setPra2(String pra2) {
        this.pra2 = pra2;
    }

    /**
     * Returns the stored list itself. secList uses the same row type as firList, so rows from
     * either list can be handled by the same code.
     */
    public List<FirListDTO> getSecList() {
        return secList;
    }

    public void setSecList(List<FirListDTO> secList) {
        this.secList = secList;
    }

    public String getHla2Kt() {
        return hla2Kt;
    }

    public void setHla2Kt(String hla2Kt) {
        this.hla2Kt = hla2Kt;
    }

    public String getSampleNo() {
        return sampleNo;
    }

    public void setSampleNo(String sampleNo) {
        this.sampleNo = sampleNo;
    }

    public String getHla1Kt() {
        return hla1Kt;
    }

    public void setHla1Kt(String hla1Kt) {
        this.hla1Kt = hla1Kt;
    }

    public List<FirListDTO> getFirList() {
        return firList;
    }

    public void setFirList(List<FirListDTO> firList) {
        this.firList = firList;
    }
    /**
     * A row of four strings that start as "" rather than null, so a row built without values
     * returns empty strings from every getter. A setter given null replaces that default with
     * null.
     */
    public static class FirListDTO {

        private String jgpd = "";
        private String kybw = "";
        private String tyx = "";
        private String ygzwz = "";

        public String getJgpd() {
            return jgpd;
        }

        public void setJgpd(String jgpd) {
            this.jgpd = jgpd;
        }

        public String getKybw() {
            return kybw;
        }

        public void setKybw(String kybw) {
            this.kybw = kybw;
        }

        public String getTyx() {
            return tyx;
        }

        public void setTyx(String tyx) {
            this.tyx = tyx;
        }

        public String getYgzwz() {
            return ygzwz;
        }

        public void setYgzwz(String ygzwz) {
            this.ygzwz = ygzwz;
        }
    }
}
