/*
 * Pairs a user type with an avatar URL; the only constructor takes both, so there is no
 * no-argument constructor.
 */
package com.valroza.doctorv3.bean;

public class ForwardAvatarBean {

    /**
     * Both fields are package-private, so classes in this package can read them without the
     * getters.
     */
    String userType;
    String avartarUrl;

    public ForwardAvatarBean(String userType, String avartarUrl) {
        this.userType = userType;
        this.avartarUrl = avartarUrl;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAvartarUrl() {
        return avartarUrl;
    }

    public void setAvartarUrl(String avartarUrl) {
        this.avartarUrl = avartarUrl;
    }
}
