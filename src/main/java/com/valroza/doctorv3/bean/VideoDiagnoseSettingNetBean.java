/*
 * Serializable holder of four string values (normal and special amounts, a sign and a length),
 * exposed through getters only.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class VideoDiagnoseSettingNetBean implements Serializable {
    private String normal_rmb;
    private String special_rmb;
    private String sign;
    private String length;

    public String getNormal_rmb() {
        return normal_rmb;
    }

    public String getSpecial_rmb() {
        return special_rmb;
    }

    public String getSign() {
        return sign;
    }

    public String getLength() {
        return length;
    }
}
