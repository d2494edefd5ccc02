/*
 * Builds a new UserModel on each call, copying id, real name and icon from the UserInfo that
 * DBManager holds; changing the returned fields doesn't change the stored login.
 */
package com.valroza.doctorv3.widget.live.basic;

import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

/**
 * The live room's view of the signed-in doctor, read from the stored login.
 */
public class UserModelManager {

    private static UserModelManager sInstance;

    /**
     * Synchronized so two threads can't each create an instance.
     */
    public static synchronized UserModelManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserModelManager();
        }
        return sInstance;
    }

    public UserModel getUserModel() {
        // Expects a stored login: a null UserInfo would end in a NullPointerException on the next
        // line.
        UserInfo info = DBManager.getInstance().getUserInfo();
        UserModel model = new UserModel();
        model.userId = info.getUserId();
        model.userName = info.getReal_name();
        model.userAvatar = info.getIcon();
        return model;
    }
}
