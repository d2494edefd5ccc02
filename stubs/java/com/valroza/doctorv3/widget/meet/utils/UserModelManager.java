// Stand-in for Tencent TUIRoomKit's UserModelManager (not served by the registry): keeps the room kit's user in memory for the running process.
package com.valroza.doctorv3.widget.meet.utils;

public class UserModelManager {
    private static UserModelManager sInstance;

    private UserModel mUserModel;

    public static synchronized UserModelManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserModelManager();
        }
        return sInstance;
    }

    public synchronized UserModel getUserModel() {
        return mUserModel == null ? new UserModel() : mUserModel;
    }

    public synchronized void setUserModel(UserModel model) {
        mUserModel = model;
    }

    public synchronized void clearUserModel() {
        mUserModel = null;
    }
}
