/*
 * Reacts to room-kit login results. On success it sets the user's display info, and on failure it
 * clears the stored user model; the room create, enter, destroy and exit callbacks do nothing.
 */
package com.allaria.transplant.ui.activity

import android.util.Log
import com.valroza.doctorv3.widget.meet.TUIRoomKit
import com.valroza.doctorv3.widget.meet.TUIRoomKitListener
import com.valroza.doctorv3.widget.meet.utils.UserModel
import com.valroza.doctorv3.widget.meet.utils.UserModelManager

class PrepareListener(
    private val userModel: UserModel,
    private val roomKit: TUIRoomKit,
    private val userName: String
    ): TUIRoomKitListener {
    override fun onRoomCreate(code: Int, message: String?) {

    }

    override fun onRoomEnter(code: Int, message: String?) {

    }

    override fun onLogin(code: Int, message: String) {
        if (code == 0) {
            Log.d("getUserInfo-->onLogin", userModel.userName + "---" + userModel.userAvatar)
            // The display name comes from the constructor's userName, not from userModel.userName,
            // while the avatar comes from userModel.
            roomKit.setSelfInfo(userName, userModel.userAvatar)
        } else {
            UserModelManager.getInstance().clearUserModel()
            Log.d("startPrepareActivity", "login error:" + code + ",msg:" + message)
        }
    }

    override fun onDestroyRoom() {
    }

    override fun onExitRoom() {
    }
}
