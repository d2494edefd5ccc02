package com.valroza.doctorv3.widget.live.basic;

/**
 * The signed-in user as the live room shows them.
 */
public class UserModel {
    /**
     * Set from the stored login each time getUserModel is called.
     */
    public String userId;
    public String userName;
    public String userAvatar;
}
