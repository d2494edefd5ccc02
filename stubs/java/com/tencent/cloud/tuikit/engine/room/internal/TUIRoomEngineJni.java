// Stand-in for the Tencent RTC Room Engine's native bridge (not served by the registry): the room service is not available here, so every call with a callback answers through its error path on the main thread, and setters and device switches do nothing.
package com.tencent.cloud.tuikit.engine.room.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.tuikit.engine.common.TUIVideoView;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

class TUIRoomEngineJni {
    // Error code handed to every callback: the room service is not reachable.
    private static final int ERR_NOT_AVAILABLE = -1;

    private static final String MSG_NOT_AVAILABLE = "房间服务不可用";

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    // Nobody is logged in, so the self info stays empty.
    private static final TUIRoomDefine.LoginUserInfo sSelfInfo = new TUIRoomDefine.LoginUserInfo();

    /**
     * Observers are only kept in this list and removed by destroy; nothing here ever calls them,
     * unlike the Tencent room engine, which reports room events such as errors, kick-outs and
     * dismissals to its observers.
     */
    private final List<TUIRoomObserver> observers = new CopyOnWriteArrayList<>();

    // ---- account ----

    static void login(Context context, int sdkAppId, String userId, String userSig,
                      TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    static void logout(TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    static void setSelfInfo(String userName, String avatarUrl, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    static void setLoginInfo(TUIRoomDefine.LoginUserInfo userInfo, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    static TUIRoomDefine.LoginUserInfo getSelfInfo() {
        return sSelfInfo;
    }

    // ---- engine ----

    void destroy() {
        observers.clear();
    }

    void addObserver(TUIRoomObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    void removeObserver(TUIRoomObserver observer) {
        observers.remove(observer);
    }

    // ---- room ----

    void createRoom(TUIRoomDefine.RoomInfo roomInfo, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void destroyRoom(TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void enterRoom(String roomId, TUIRoomDefine.GetRoomInfoCallback callback) {
        fail(callback);
    }

    void exitRoom(boolean syncWaiting, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    TUIRoomDefine.Request connectOtherRoom(String roomId, String userId, int timeout,
                                           TUIRoomDefine.RequestCallback callback) {
        return failRequest(userId, callback);
    }

    void disconnectOtherRoom(TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void fetchRoomInfo(TUIRoomDefine.GetRoomInfoCallback callback) {
        fail(callback);
    }

    void updateRoomNameByAdmin(String roomName, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void updateRoomSpeechModeByAdmin(TUIRoomDefine.SpeechMode speechMode, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    // ---- local and remote media ----

    void setLocalVideoView(TUIRoomDefine.VideoStreamType streamType, TUIVideoView videoView) {
    }

    void openLocalCamera(int isFront, TUIRoomDefine.VideoQuality quality, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void setRemoteVideoView(String userId, TUIRoomDefine.VideoStreamType streamType, TUIVideoView videoView) {
    }

    void closeLocalCamera() {
    }

    void updateVideoQuality(TUIRoomDefine.VideoQuality videoQuality) {
    }

    void setVideoResolutionMode(TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.ResolutionMode mode) {
    }

    void updateVideoQualityEx(TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.VideoEncoderParams params) {
    }

    void enableGravitySensor(boolean enable) {
    }

    void closeLocalMicrophone() {
    }

    void updateAudioQuality(TUIRoomDefine.AudioQuality quality) {
    }

    void startPushLocalVideo() {
    }

    void stopPushLocalVideo() {
    }

    void openLocalMicrophone(TUIRoomDefine.AudioQuality quality, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void startPushLocalAudio() {
    }

    void stopPushLocalAudio() {
    }

    void muteLocalAudio(boolean isMute) {
    }

    void startPlayRemoteVideo(final String userId, TUIRoomDefine.VideoStreamType streamType,
                              final TUIRoomDefine.PlayCallback callback) {
        if (callback != null) {
            sMainHandler.post(() -> callback.onPlayError(userId, ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
        }
    }

    void stopPlayRemoteVideo(String userId, TUIRoomDefine.VideoStreamType streamType) {
    }

    void muteRemoteAudioStream(String userId, boolean isMute) {
    }

    // ---- users ----

    void getUserList(long cursor, TUIRoomDefine.GetUserListCallback callback) {
        fail(callback);
    }

    void getUserInfo(String userId, TUIRoomDefine.GetUserInfoCallback callback) {
        fail(callback);
    }

    void changeUserRole(String userId, TUIRoomDefine.Role role, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void kickRemoteUserOutOfRoom(String userId, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void addCategoryTagForUsers(int category, List<String> userIdList, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void removeCategoryTagForUsers(int category, List<String> userIdList, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void getUserListByTag(int category, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        fail(callback);
    }

    // ---- admin device control ----

    void disableDeviceForAllUserByAdmin(boolean isDisable, TUIRoomDefine.MediaDevice device,
                                        TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    TUIRoomDefine.Request openRemoteDeviceByAdmin(String userId, TUIRoomDefine.MediaDevice device, int timeout,
                                                  TUIRoomDefine.RequestCallback callback) {
        return failRequest(userId, callback);
    }

    void closeRemoteDeviceByAdmin(String userId, TUIRoomDefine.MediaDevice device,
                                  TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    TUIRoomDefine.Request applyToAdminToOpenLocalDevice(TUIRoomDefine.MediaDevice device, int timeout,
                                                        TUIRoomDefine.RequestCallback callback) {
        return failRequest("", callback);
    }

    // ---- seats ----

    void setMaxSeatCount(int maxSeatCount, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void getSeatList(TUIRoomDefine.GetSeatListCallback callback) {
        fail(callback);
    }

    void lockSeatByAdmin(int seatIndex, TUIRoomDefine.SeatLockParams params, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    TUIRoomDefine.Request takeSeat(int seatIndex, int timeout, TUIRoomDefine.RequestCallback callback) {
        return failRequest("", callback);
    }

    void leaveSeat(TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    TUIRoomDefine.Request takeUserOnSeatByAdmin(int seatIndex, String userId, int timeout,
                                                TUIRoomDefine.RequestCallback callback) {
        return failRequest(userId, callback);
    }

    void kickUserOffSeatByAdmin(int seatIndex, String userId, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    // ---- messages ----

    void sendTextMessage(String message, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void sendCustomMessage(String message, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void disableSendingMessageByAdmin(boolean isDisable, String userId, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void disableSendingMessageForAllUser(boolean isDisable, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    // ---- requests ----

    void cancelRequest(String requestId, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void responseRemoteRequest(String requestId, boolean agree, TUIRoomDefine.ActionCallback callback) {
        fail(callback);
    }

    void callExperimentalAPI(String jsonStr) {
    }

    // ---- answers ----

    private static void fail(final TUIRoomDefine.ActionCallback callback) {
        if (callback != null) {
            sMainHandler.post(() -> callback.onError(ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
        }
    }

    private static void fail(final TUIRoomDefine.GetRoomInfoCallback callback) {
        if (callback != null) {
            sMainHandler.post(() -> callback.onError(ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
        }
    }

    private static void fail(final TUIRoomDefine.GetUserInfoCallback callback) {
        if (callback != null) {
            sMainHandler.post(() -> callback.onError(ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
        }
    }

    private static void fail(final TUIRoomDefine.GetUserListCallback callback) {
        if (callback != null) {
            sMainHandler.post(() -> callback.onError(ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
        }
    }

    private static void fail(final TUIRoomDefine.GetSeatListCallback callback) {
        if (callback != null) {
            sMainHandler.post(() -> callback.onError(ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
        }
    }

    /**
     * A request that nobody receives: it is answered at once with an error.
     */
    private static TUIRoomDefine.Request failRequest(String userId, final TUIRoomDefine.RequestCallback callback) {
        final TUIRoomDefine.Request request = new TUIRoomDefine.Request();
        request.requestId = UUID.randomUUID().toString();
        request.userId = userId == null ? "" : userId;
        request.timestamp = System.currentTimeMillis();
        if (callback != null) {
            sMainHandler.post(() -> callback.onError(request.requestId, request.userId,
                    ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
        }
        return request;
    }
}
