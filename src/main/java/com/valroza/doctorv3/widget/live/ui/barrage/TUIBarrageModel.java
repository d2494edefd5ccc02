package com.valroza.doctorv3.widget.live.ui.barrage;

import java.util.HashMap;

/**
 * One barrage message: its text, its kind (1 entered the room, 2 text, 3 like; the kinds
 * TUIBarrageMsgListAdapter2 draws) and the sender's details in extInfo (userId, userName,
 * userAvatar, userType).
 */
public class TUIBarrageModel {
    public String message;
    public int type;
    /**
     * Created empty, so readers can look up keys without a null check.
     */
    public HashMap<String, Object> extInfo = new HashMap<>();
}
