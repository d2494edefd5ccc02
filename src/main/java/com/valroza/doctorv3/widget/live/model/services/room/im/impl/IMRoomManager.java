package com.valroza.doctorv3.widget.live.model.services.room.im.impl;

import com.valroza.doctorv3.widget.live.model.services.room.bean.AudienceInfo;

import java.util.List;

/**
 * The live room's IM group: tells the registered listener who enters and leaves a room. The IM
 * service is not part of this app's build, so no member event arrives.
 */
public class IMRoomManager {

    private static IMRoomManager sInstance;

    private OnMemberChangeListener mMemberChangeListener;

    public static synchronized IMRoomManager getInstance() {
        if (sInstance == null) {
            sInstance = new IMRoomManager();
        }
        return sInstance;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null clears it.
     */
    public void setMemberChangeListener(OnMemberChangeListener listener) {
        mMemberChangeListener = listener;
    }

    public interface OnMemberChangeListener {
        /**
         * The list can hold several members who entered in one event.
         */
        void onMemberEnter(String roomId, List<AudienceInfo> audienceInfoList);

        void onMemberLeave(String roomId, AudienceInfo audienceInfo);
    }
}
