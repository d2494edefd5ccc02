// Stand-in for Tencent TUIRoomKit (the meeting room UI kit, not served by the registry): the room service is not available here, so login, createRoom and enterRoom answer every listener with an error code on the main thread and no room screen opens.
package com.valroza.doctorv3.widget.meet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valroza.doctorv3.widget.meet.model.entity.RoomInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIRoomKit {
    public enum RoomScene {
        MEETING,
        LIVE
    }

    // Error code handed to the listeners: the room service is not reachable.
    public static final int ERR_SERVICE_NOT_AVAILABLE = -1;
    private static final String MSG_NOT_AVAILABLE = "会议服务不可用";

    private static TUIRoomKit sInstance;

    private final List<TUIRoomKitListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TUIRoomKit sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TUIRoomKit();
        }
        return sInstance;
    }

    public void addListener(TUIRoomKitListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(TUIRoomKitListener listener) {
        mListeners.remove(listener);
    }

    public void login(int sdkAppId, String userId, String userSig) {
        mMainHandler.post(() -> {
            for (TUIRoomKitListener l : mListeners) {
                l.onLogin(ERR_SERVICE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
            }
        });
    }

    /**
     * Ignored in this stub; TUIRoomKit uses it to set the name and avatar shown for the user in
     * rooms.
     */
    public void setSelfInfo(String userName, String avatarURL) {
    }

    public void createRoom(RoomInfo roomInfo, RoomScene scene) {
        mMainHandler.post(() -> {
            for (TUIRoomKitListener l : mListeners) {
                l.onRoomCreate(ERR_SERVICE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
            }
        });
    }

    public void enterRoom(RoomInfo roomInfo) {
        mMainHandler.post(() -> {
            for (TUIRoomKitListener l : mListeners) {
                l.onRoomEnter(ERR_SERVICE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
            }
        });
    }
}
