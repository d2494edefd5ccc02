/*
 * Write-only pair of a user id and a user type. With setters only, its values leave the object
 * only through serialization or reflection.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class QRUserBean implements Serializable {
    private String userId;
    private String userType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
