// Stand-in for the Tencent RTC Room Engine (not served by the registry): the engine's interface; the in-tree TUIRoomEngineImpl implements it.
package com.tencent.cloud.tuikit.engine.room;

import com.tencent.cloud.tuikit.engine.common.TUIVideoView;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.trtc.TRTCCloud;

import java.util.List;

/**
 * Unlike the Tencent room engine class, which also offers static calls such as sharedInstance and
 * login, this abstract class declares only instance methods; the account calls here are the static
 * ones in TUIRoomEngineJni.
 */
public abstract class TUIRoomEngine {
    public abstract void destroyInstance();

    public abstract void addObserver(TUIRoomObserver observer);

    public abstract void removeObserver(TUIRoomObserver observer);

    public abstract void createRoom(TUIRoomDefine.RoomInfo roomInfo, TUIRoomDefine.ActionCallback callback);

    public abstract void destroyRoom(TUIRoomDefine.ActionCallback callback);

    public abstract void enterRoom(String roomId, TUIRoomDefine.GetRoomInfoCallback callback);

    public abstract void exitRoom(boolean syncWaiting, TUIRoomDefine.ActionCallback callback);

    public abstract TUIRoomDefine.Request connectOtherRoom(String roomId, String userId, int timeout, TUIRoomDefine.RequestCallback callback);

    public abstract void disconnectOtherRoom(TUIRoomDefine.ActionCallback callback);

    public abstract void fetchRoomInfo(TUIRoomDefine.GetRoomInfoCallback callback);

    public abstract void updateRoomNameByAdmin(String roomName, TUIRoomDefine.ActionCallback callback);

    public abstract void updateRoomSpeechModeByAdmin(TUIRoomDefine.SpeechMode speechMode, TUIRoomDefine.ActionCallback callback);

    public abstract void setLocalVideoView(TUIRoomDefine.VideoStreamType streamType, TUIVideoView videoView);

    public abstract void openLocalCamera(boolean isFront, TUIRoomDefine.VideoQuality quality, TUIRoomDefine.ActionCallback callback);

    public abstract void setRemoteVideoView(String userId, TUIRoomDefine.VideoStreamType streamType, TUIVideoView videoView);

    public abstract void closeLocalCamera();

    public abstract void updateVideoQuality(TUIRoomDefine.VideoQuality videoQuality);

    public abstract void setVideoResolutionMode(TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.ResolutionMode mode);

    public abstract void updateVideoQualityEx(TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.VideoEncoderParams videoQualityEx);

    public abstract void enableGravitySensor(boolean enable);

    public abstract void closeLocalMicrophone();

    public abstract void updateAudioQuality(TUIRoomDefine.AudioQuality quality);

    public abstract void startScreenSharing();

    public abstract void stopScreenSharing();

    public abstract void startPushLocalVideo();

    public abstract void stopPushLocalVideo();

    public abstract void openLocalMicrophone(TUIRoomDefine.AudioQuality quality, TUIRoomDefine.ActionCallback callback);

    public abstract void startPushLocalAudio();

    public abstract void stopPushLocalAudio();

    public abstract void muteLocalAudio(boolean isMute);

    public abstract void startPlayRemoteVideo(String userId, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.PlayCallback callback);

    public abstract void stopPlayRemoteVideo(String userId, TUIRoomDefine.VideoStreamType streamType);

    public abstract void muteRemoteAudioStream(String userId, boolean isMute);

    public abstract void getUserList(long cursor, TUIRoomDefine.GetUserListCallback callback);

    public abstract void getUserInfo(String userId, TUIRoomDefine.GetUserInfoCallback callback);

    public abstract void changeUserRole(String userId, TUIRoomDefine.Role role, TUIRoomDefine.ActionCallback callback);

    public abstract void kickRemoteUserOutOfRoom(String userId, TUIRoomDefine.ActionCallback callback);

    public abstract void addCategoryTagForUsers(int category, List<String> userIdList, TUIRoomDefine.ActionCallback callback);

    public abstract void removeCategoryTagForUsers(int category, List<String> userIdList, TUIRoomDefine.ActionCallback callback);

    public abstract void getUserListByTag(int category, long cursor, TUIRoomDefine.GetUserListCallback callback);

    public abstract void disableDeviceForAllUserByAdmin(TUIRoomDefine.MediaDevice device, boolean isDisable, TUIRoomDefine.ActionCallback callback);

    public abstract TUIRoomDefine.Request openRemoteDeviceByAdmin(String userId, TUIRoomDefine.MediaDevice device, int timeout, TUIRoomDefine.RequestCallback callback);

    public abstract void closeRemoteDeviceByAdmin(String userId, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback);

    public abstract TUIRoomDefine.Request applyToAdminToOpenLocalDevice(TUIRoomDefine.MediaDevice device, int timeout, TUIRoomDefine.RequestCallback callback);

    public abstract void setMaxSeatCount(int maxSeatCount, TUIRoomDefine.ActionCallback callback);

    public abstract void getSeatList(TUIRoomDefine.GetSeatListCallback callback);

    public abstract void lockSeatByAdmin(int seatIndex, TUIRoomDefine.SeatLockParams params, TUIRoomDefine.ActionCallback callback);

    public abstract TUIRoomDefine.Request takeSeat(int seatIndex, int timeout, TUIRoomDefine.RequestCallback callback);

    public abstract void leaveSeat(TUIRoomDefine.ActionCallback callback);

    public abstract TUIRoomDefine.Request takeUserOnSeatByAdmin(int seatIndex, String userId, int timeout, TUIRoomDefine.RequestCallback callback);

    public abstract void kickUserOffSeatByAdmin(int seatIndex, String userId, TUIRoomDefine.ActionCallback callback);

    public abstract void sendTextMessage(String message, TUIRoomDefine.ActionCallback callback);

    public abstract void sendCustomMessage(String message, TUIRoomDefine.ActionCallback callback);

    public abstract void disableSendingMessageByAdmin(String userId, boolean isDisable, TUIRoomDefine.ActionCallback callback);

    public abstract void disableSendingMessageForAllUser(boolean isDisable, TUIRoomDefine.ActionCallback callback);

    public abstract void cancelRequest(String requestId, TUIRoomDefine.ActionCallback callback);

    public abstract void responseRemoteRequest(String requestId, boolean agree, TUIRoomDefine.ActionCallback callback);

    public abstract TRTCCloud getTRTCCloud();

    public abstract TXDeviceManager getDeviceManager();

    public abstract TXBeautyManager getBeautyManager();

    public abstract TXAudioEffectManager getAudioEffectManager();

    public abstract int switchCamera(boolean isFrontCamera);

    public abstract void setBeautyLevel(int beautyStyle, float beautyLevel);

    public abstract void setWhitenessLevel(float whiteness);

    public abstract void callExperimentalAPI(String jsonStr);
}
