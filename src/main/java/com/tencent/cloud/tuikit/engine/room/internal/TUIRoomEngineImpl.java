/*
 * Implements the room engine API by forwarding most calls to a per-instance TUIRoomEngineJni
 * object, while screen sharing and the device, beauty and audio-effect helpers go to the shared
 * TRTCCloud instance instead. Most instance methods hand their work to runOnMainThread. That
 * method runs the work at once when the caller is already on the main looper, and otherwise posts
 * it to mMainHandler, so the JNI object is called from the main thread. Methods that must return a
 * Request call the JNI object directly on the caller's thread. Static login stores the application
 * context in sAppContext, which every TRTCCloud lookup later reads. Many methods route through
 * static package-private do* helpers and Runnable factory classes that receive this engine as an
 * argument.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.tuikit.engine.common.TUIVideoView;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

public class TUIRoomEngineImpl extends TUIRoomEngine {
    /**
     * Static, so shared by every engine instance; it is assigned only in login, and getTRTCCloud,
     * switchCamera and the beauty helpers read it to look up TRTCCloud.
     */
    private static Context     sAppContext;
    /**
     * Owned by this engine: it is created in the constructor and torn down by destroyInstance.
     * Room, media, seat, user and message calls all reach native code through this object.
     */
    private final TUIRoomEngineJni mTUIRoomEngineJni;
    /**
     * Bound to the main looper, so anything posted here runs on the main thread. runOnMainThread
     * queues work through it, and destroyInstance queues teardown through it.
     */
    private final Handler                mMainHandler;

    /**
     * Private, so instances come only from createInstance; each instance gets its own JNI object
     * and its own handler.
     */
    private TUIRoomEngineImpl() {
        mTUIRoomEngineJni = new TUIRoomEngineJni();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static TUIRoomEngine createInstance() {
        // Returns a new engine on each call rather than a cached one. Two callers therefore get
        // independent JNI objects, but they still share sAppContext and the TRTCCloud shared
        // instance.
        return new TUIRoomEngineImpl();
    }

    public static void login(Context context,
                             int sdkAppId, String userId, String userSign, TUIRoomDefine.ActionCallback callback) {
        // Keeps the application context rather than the passed one, so an Activity given here is
        // not held by the static field. A later login overwrites the value for all instances.
        sAppContext = context.getApplicationContext();
        // Static call: it runs on the caller's thread, not through runOnMainThread, and needs no
        // engine instance.
        TUIRoomEngineJni.login(sAppContext, sdkAppId, userId, userSign, callback);
    }

    public static void logout(TUIRoomDefine.ActionCallback callback) {
        TUIRoomEngineJni.logout(callback);
    }

    /**
     * Of the two overloads, this one sends the name and avatar as separate strings. The other
     * takes a LoginUserInfo and forwards it to setLoginInfo on the JNI side.
     */
    public static void setSelfInfo(String userName, String avatarUrl, TUIRoomDefine.ActionCallback callback) {
        TUIRoomEngineJni.setSelfInfo(userName, avatarUrl, callback);
    }

    public static void setSelfInfo(TUIRoomDefine.LoginUserInfo userInfo, TUIRoomDefine.ActionCallback callback) {
        TUIRoomEngineJni.setLoginInfo(userInfo, callback);
    }

    public static TUIRoomDefine.LoginUserInfo getSelfInfo() {
        return TUIRoomEngineJni.getSelfInfo();
    }

    @Override
    public void destroyInstance() {
        // Always posted, even when called from the main thread, so work already queued on
        // mMainHandler runs before destroy. The removeCallbacksAndMessages(null) call then drops
        // tasks this handler queued after the teardown message.
        mMainHandler.post(() -> {
            mTUIRoomEngineJni.destroy();
            mMainHandler.removeCallbacksAndMessages(null);
        });
    }

    @Override
    public void addObserver(TUIRoomObserver observer) {
        // Observer changes also go through runOnMainThread, so they are ordered with the other
        // calls queued on the same handler.
        runOnMainThread(() -> mTUIRoomEngineJni.addObserver(observer));
    }

    @Override
    public void removeObserver(TUIRoomObserver observer) {
        runOnMainThread(() -> mTUIRoomEngineJni.removeObserver(observer));
    }

    @Override
    public void createRoom(TUIRoomDefine.RoomInfo roomInfo, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(() -> mTUIRoomEngineJni.createRoom(roomInfo, callback));
    }

    @Override
    public void destroyRoom(TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(() -> mTUIRoomEngineJni.destroyRoom(callback));
    }

    @Override
    public void enterRoom(String roomId, TUIRoomDefine.GetRoomInfoCallback callback) {
        runOnMainThread(() -> mTUIRoomEngineJni.enterRoom(roomId, callback));
    }

    @Override
    public void exitRoom(boolean syncWaiting, TUIRoomDefine.ActionCallback callback) {
        // syncWaiting is passed through unchanged; this class neither waits on it nor interprets
        // it.
        runOnMainThread(() -> mTUIRoomEngineJni.exitRoom(syncWaiting, callback));
    }

    @Override
    public TUIRoomDefine.Request connectOtherRoom(String roomId, String userId, int timeout,
                                        TUIRoomDefine.RequestCallback callback) {
        // Called directly, not through runOnMainThread, because the Request must be handed back to
        // the caller at once, and a posted task could not return it. openRemoteDeviceByAdmin,
        // applyToAdminToOpenLocalDevice, takeSeat and takeUserOnSeatByAdmin follow the same rule.
        return mTUIRoomEngineJni.connectOtherRoom(roomId, userId, timeout, callback);
    }

    @Override
    public void disconnectOtherRoom(TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(() -> mTUIRoomEngineJni.disconnectOtherRoom(callback));
    }

    @Override
    public void fetchRoomInfo(TUIRoomDefine.GetRoomInfoCallback callback) {
        runOnMainThread(() -> mTUIRoomEngineJni.fetchRoomInfo(callback));
    }

    @Override
    public void updateRoomNameByAdmin(String roomName, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(() -> mTUIRoomEngineJni.updateRoomNameByAdmin(roomName, callback));
    }

    @Override
    public void updateRoomSpeechModeByAdmin(TUIRoomDefine.SpeechMode speechMode,
                                            TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(() -> mTUIRoomEngineJni.updateRoomSpeechModeByAdmin(speechMode, callback));
    }

    @Override
    public void setLocalVideoView(TUIRoomDefine.VideoStreamType streamType, final TUIVideoView videoView) {
        runOnMainThread(() -> {
            mTUIRoomEngineJni.setLocalVideoView(streamType, videoView);
        });
    }

    @Override
    public void openLocalCamera(final boolean isFront, final TUIRoomDefine.VideoQuality quality,
                                final TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(() -> {
            // The boolean becomes an int for the JNI call: true is sent as 1 and false as 0.
            mTUIRoomEngineJni.openLocalCamera(isFront ? 1 : 0, quality, callback);
        });
    }

    @Override
    public void setRemoteVideoView(final String userId, final TUIRoomDefine.VideoStreamType streamType,
                                   final TUIVideoView videoView) {
        runOnMainThread(() -> {
            mTUIRoomEngineJni.setRemoteVideoView(userId, streamType, videoView);
        });
    }

    @Override
    public void closeLocalCamera() {
        // The method reference reads the final mTUIRoomEngineJni field when it is built; because
        // the field never changes, the task calls the same object a lambda would.
        runOnMainThread(mTUIRoomEngineJni::closeLocalCamera);
    }

    @Override
    public void updateVideoQuality(TUIRoomDefine.VideoQuality videoQuality) {
        runOnMainThread(() -> mTUIRoomEngineJni.updateVideoQuality(videoQuality));
    }

    @Override
    public void setVideoResolutionMode(TUIRoomDefine.VideoStreamType streamType,
                                       TUIRoomDefine.ResolutionMode mode) {
        runOnMainThread(() -> mTUIRoomEngineJni.setVideoResolutionMode(streamType, mode));
    }

    /**
     * Static entry point used by the UpdateVideoQualityExRunnable runnable. It is package-private
     * so the runnable can reach the private Jni field.
     */
    static void doUpdateVideoQualityEx(TUIRoomEngineImpl engine, TUIRoomDefine.VideoStreamType streamType,
                                       TUIRoomDefine.VideoEncoderParams videoQualityEx) {
        engine.mTUIRoomEngineJni.updateVideoQualityEx(streamType, videoQualityEx);
    }

    @Override
    public void updateVideoQualityEx(TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.VideoEncoderParams videoQualityEx) {
        // The factory builds a Runnable from this engine and both arguments; runOnMainThread then
        // runs or posts it exactly like the lambdas above.
        runOnMainThread(UpdateVideoQualityExRunnable.create(this, streamType, videoQualityEx));
    }

    @Override
    public void enableGravitySensor(boolean enable) {
        runOnMainThread(() -> mTUIRoomEngineJni.enableGravitySensor(enable));
    }

    @Override
    public void closeLocalMicrophone() {
        runOnMainThread(mTUIRoomEngineJni::closeLocalMicrophone);
    }

    @Override
    public void updateAudioQuality(TUIRoomDefine.AudioQuality quality) {
        runOnMainThread(() -> mTUIRoomEngineJni.updateAudioQuality(quality));
    }

    @Override
    public void startScreenSharing() {
        // Bypasses the JNI object and drives the shared TRTCCloud instance directly. It builds
        // encoder settings, leaves the share params at their defaults, and starts capture from the
        // main thread.
        runOnMainThread(() -> {
            // Every encoder value below is hard-coded, and no argument or engine field feeds them,
            // so changing screen-share quality means editing these lines.
            TRTCCloudDef.TRTCVideoEncParam encParams = new TRTCCloudDef.TRTCVideoEncParam();
            encParams.videoResolution = 112;
            encParams.videoResolutionMode = 1;
            encParams.videoFps = 10;
            encParams.enableAdjustRes = true;
            encParams.videoBitrate = 1500;

            TRTCCloudDef.TRTCScreenShareParams screenShareParams = new TRTCCloudDef.TRTCScreenShareParams();
            TRTCCloud trtcCloud = getTRTCCloud();
            // Passes the encoder settings built above together with the default-constructed share
            // params.
            trtcCloud.startScreenCapture(2, encParams, screenShareParams);
        });
    }

    @Override
    public void stopScreenSharing() {
        runOnMainThread(() -> {
            // Pairs with startScreenSharing: both act on the TRTCCloud shared instance looked up
            // through sAppContext, not on the JNI object.
            TRTCCloud trtcCloud = getTRTCCloud();
            trtcCloud.stopScreenCapture();
        });
    }

    @Override
    public void startPushLocalVideo() {
        runOnMainThread(mTUIRoomEngineJni::startPushLocalVideo);
    }

    @Override
    public void stopPushLocalVideo() {
        runOnMainThread(mTUIRoomEngineJni::stopPushLocalVideo);
    }

    @Override
    public void openLocalMicrophone(final TUIRoomDefine.AudioQuality quality,
                                    final TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(() -> {
            mTUIRoomEngineJni.openLocalMicrophone(quality, callback);
        });
    }

    @Override
    public void startPushLocalAudio() {
        runOnMainThread(mTUIRoomEngineJni::startPushLocalAudio);
    }

    @Override
    public void stopPushLocalAudio() {
        runOnMainThread(mTUIRoomEngineJni::stopPushLocalAudio);
    }

    /**
     * Like the other do* helpers, this is static and package-private and takes the engine
     * explicitly, so code in this package can reach the private JNI field through it.
     */
    static void doMuteLocalAudio(TUIRoomEngineImpl engine, boolean isMute) {
        engine.mTUIRoomEngineJni.muteLocalAudio(isMute);
    }

    @Override
    public void muteLocalAudio(final boolean isMute) {
        // The factory receives this engine and isMute; the Runnable it returns is what
        // runOnMainThread runs or posts.
        runOnMainThread(MuteLocalAudioRunnable.create(this, isMute));
    }

    static void doStartPlayRemoteVideo(TUIRoomEngineImpl engine, String userId,
                                       TUIRoomDefine.VideoStreamType streamType,
                                       TUIRoomDefine.PlayCallback callback) {
        engine.mTUIRoomEngineJni.startPlayRemoteVideo(userId, streamType, callback);
    }

    @Override
    public void startPlayRemoteVideo(final String userId, final TUIRoomDefine.VideoStreamType streamType,
                                     final TUIRoomDefine.PlayCallback callback) {
        // The PlayCallback is passed along untouched; this class never invokes it itself.
        runOnMainThread(StartPlayRemoteVideoRunnable.create(this, userId, streamType, callback));
    }

    static void doStopPlayRemoteVideo(TUIRoomEngineImpl engine, String userId,
                                      TUIRoomDefine.VideoStreamType streamType) {
        engine.mTUIRoomEngineJni.stopPlayRemoteVideo(userId, streamType);
    }

    @Override
    public void stopPlayRemoteVideo(final String userId, final TUIRoomDefine.VideoStreamType streamType) {
        runOnMainThread(StopPlayRemoteVideoRunnable.create(this, userId, streamType));
    }

    static void doMuteRemoteAudioStream(TUIRoomEngineImpl engine, String userId, boolean isMute) {
        engine.mTUIRoomEngineJni.muteRemoteAudioStream(userId, isMute);
    }

    @Override
    public void muteRemoteAudioStream(final String userId, final boolean isMute) {
        runOnMainThread(MuteRemoteAudioStreamRunnable.create(this, userId, isMute));
    }

    static void doGetUserList(TUIRoomEngineImpl engine, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        // The cursor is passed straight through for paging; this class neither checks it nor
        // advances it.
        engine.mTUIRoomEngineJni.getUserList(cursor, callback);
    }

    @Override
    public void getUserList(long cursor, final TUIRoomDefine.GetUserListCallback callback) {
        runOnMainThread(GetUserListRunnable.create(this, cursor, callback));
    }

    static void doGetUserInfo(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.GetUserInfoCallback callback) {
        engine.mTUIRoomEngineJni.getUserInfo(userId, callback);
    }

    @Override
    public void getUserInfo(final String userId, final TUIRoomDefine.GetUserInfoCallback callback) {
        runOnMainThread(GetUserInfoRunnable.create(this, userId, callback));
    }

    static void doChangeUserRole(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.Role role,
                                 TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.changeUserRole(userId, role, callback);
    }

    @Override
    public void changeUserRole(final String userId, final TUIRoomDefine.Role role, final TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(ChangeUserRoleRunnable.create(this, userId, role, callback));
    }

    static void doKickRemoteUserOutOfRoom(TUIRoomEngineImpl engine, String userId,
                                          TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.kickRemoteUserOutOfRoom(userId, callback);
    }

    @Override
    public void kickRemoteUserOutOfRoom(String userId, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(KickRemoteUserOutOfRoomRunnable.create(this, userId, callback));
    }

    static void doAddCategoryTagForUsers(TUIRoomEngineImpl engine, int category, List userIdList,
                                         TUIRoomDefine.ActionCallback callback) {
        // The list and category go to the JNI call as received; no filtering or empty-list check
        // happens here.
        engine.mTUIRoomEngineJni.addCategoryTagForUsers(category, userIdList, callback);
    }

    @Override
    public void addCategoryTagForUsers(final int category, List<String> userIdList,
                                       final TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(AddCategoryTagForUsersRunnable.create(this, category, userIdList, callback));
    }

    static void doRemoveCategoryTagForUsers(TUIRoomEngineImpl engine, int category, List userIdList,
                                            TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.removeCategoryTagForUsers(category, userIdList, callback);
    }

    @Override
    public void removeCategoryTagForUsers(final int category, List<String> userIdList,
                                          final TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(RemoveCategoryTagForUsersRunnable.create(this, category, userIdList, callback));
    }

    static void doGetUserListByTag(TUIRoomEngineImpl engine, int category, long cursor,
                                   TUIRoomDefine.GetUserListCallback callback) {
        // Combines a tag category with a paging cursor; both values pass through unchanged.
        engine.mTUIRoomEngineJni.getUserListByTag(category, cursor, callback);
    }

    @Override
    public void getUserListByTag(final int category, long cursor, final TUIRoomDefine.GetUserListCallback callback) {
        runOnMainThread(GetUserListByTagRunnable.create(this, category, cursor, callback));
    }

    /**
     * The argument order here is (isDisable, device), which differs from the public method's
     * (device, isDisable). Keep DisableDeviceForAllUserByAdminRunnable consistent with this order.
     */
    static void doDisableDeviceForAllUserByAdmin(TUIRoomEngineImpl engine, boolean isDisable,
                                                 TUIRoomDefine.MediaDevice device,
                                                 TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.disableDeviceForAllUserByAdmin(isDisable, device, callback);
    }

    @Override
    public void disableDeviceForAllUserByAdmin(TUIRoomDefine.MediaDevice device, boolean isDisable,
                                               TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(DisableDeviceForAllUserByAdminRunnable.create(this, isDisable, device, callback));
    }

    @Override
    public TUIRoomDefine.Request openRemoteDeviceByAdmin(String userId, TUIRoomDefine.MediaDevice device, int timeout,
                                               TUIRoomDefine.RequestCallback callback) {
        // Direct call for the same reason as connectOtherRoom: the Request is returned
        // synchronously to the caller.
        return mTUIRoomEngineJni.openRemoteDeviceByAdmin(userId, device, timeout, callback);
    }

    static void doCloseRemoteDeviceByAdmin(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.MediaDevice device,
                                           TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.closeRemoteDeviceByAdmin(userId, device, callback);
    }

    @Override
    public void closeRemoteDeviceByAdmin(String userId, TUIRoomDefine.MediaDevice device,
                                         TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(CloseRemoteDeviceByAdminRunnable.create(this, userId, device, callback));
    }

    @Override
    public TUIRoomDefine.Request applyToAdminToOpenLocalDevice(TUIRoomDefine.MediaDevice device, int timeout,
                                                     TUIRoomDefine.RequestCallback callback) {
        // Direct call so the Request can be returned; the timeout is passed through without
        // validation.
        return mTUIRoomEngineJni.applyToAdminToOpenLocalDevice(device, timeout, callback);
    }

    static void doSetMaxSeatCount(TUIRoomEngineImpl engine, int maxSeatCount, TUIRoomDefine.ActionCallback callback) {
        // The seat count is forwarded as given; no range check happens in this class.
        engine.mTUIRoomEngineJni.setMaxSeatCount(maxSeatCount, callback);
    }

    @Override
    public void setMaxSeatCount(int maxSeatCount, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(SetMaxSeatCountRunnable.create(this, maxSeatCount, callback));
    }

    static void doGetSeatList(TUIRoomEngineImpl engine, TUIRoomDefine.GetSeatListCallback callback) {
        engine.mTUIRoomEngineJni.getSeatList(callback);
    }

    @Override
    public void getSeatList(TUIRoomDefine.GetSeatListCallback callback) {
        runOnMainThread(GetSeatListRunnable.create(this, callback));
    }

    static void doLockSeatByAdmin(TUIRoomEngineImpl engine, int seatIndex, TUIRoomDefine.SeatLockParams params,
                                  TUIRoomDefine.ActionCallback callback) {
        // The seat index and lock params are forwarded without bounds or null checks.
        engine.mTUIRoomEngineJni.lockSeatByAdmin(seatIndex, params, callback);
    }

    @Override
    public void lockSeatByAdmin(int seatIndex, TUIRoomDefine.SeatLockParams params, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(LockSeatByAdminRunnable.create(this, seatIndex, params, callback));
    }

    @Override
    public TUIRoomDefine.Request takeSeat(int seatIndex, int timeout, TUIRoomDefine.RequestCallback callback) {
        // Runs on the caller's thread so the Request for this seat is available immediately.
        return mTUIRoomEngineJni.takeSeat(seatIndex, timeout, callback);
    }

    static void doLeaveSeat(TUIRoomEngineImpl engine, TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.leaveSeat(callback);
    }

    @Override
    public void leaveSeat(TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(LeaveSeatRunnable.create(this, callback));
    }

    @Override
    public TUIRoomDefine.Request takeUserOnSeatByAdmin(int seatIndex, String userId, int timeout,
                                             TUIRoomDefine.RequestCallback callback) {
        // Direct call, returning the Request just as takeSeat does.
        return mTUIRoomEngineJni.takeUserOnSeatByAdmin(seatIndex, userId, timeout, callback);
    }

    static void doKickUserOffSeatByAdmin(TUIRoomEngineImpl engine, int seatIndex, String userId,
                                         TUIRoomDefine.ActionCallback callback) {
        // The seat index and userId are forwarded together; this class does not check that the
        // user actually holds that seat.
        engine.mTUIRoomEngineJni.kickUserOffSeatByAdmin(seatIndex, userId, callback);
    }

    @Override
    public void kickUserOffSeatByAdmin(int seatIndex, String userId, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(KickUserOffSeatByAdminRunnable.create(this, seatIndex, userId, callback));
    }

    static void doSendTextMessage(TUIRoomEngineImpl engine, String message, TUIRoomDefine.ActionCallback callback) {
        // The message string is forwarded as is; text and custom messages take separate JNI entry
        // points.
        engine.mTUIRoomEngineJni.sendTextMessage(message, callback);
    }

    @Override
    public void sendTextMessage(String message, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(SendTextMessageRunnable.create(this, message, callback));
    }

    static void doSendCustomMessage(TUIRoomEngineImpl engine, String message, TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.sendCustomMessage(message, callback);
    }

    @Override
    public void sendCustomMessage(String message, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(SendCustomMessageRunnable.create(this, message, callback));
    }

    /**
     * The order here is (isDisable, userId), the reverse of the public method.
     * DisableSendingMessageByAdminRunnable captures in this order.
     */
    static void doDisableSendingMessageByAdmin(TUIRoomEngineImpl engine, boolean isDisable, String userId,
                                               TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.disableSendingMessageByAdmin(isDisable, userId, callback);
    }

    @Override
    public void disableSendingMessageByAdmin(String userId, boolean isDisable,
                                             TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(DisableSendingMessageByAdminRunnable.create(this, isDisable, userId, callback));
    }

    static void doDisableSendingMessageForAllUser(TUIRoomEngineImpl engine, boolean isDisable,
                                                  TUIRoomDefine.ActionCallback callback) {
        // Applies to every user at once, unlike doDisableSendingMessageByAdmin, which targets a
        // single userId.
        engine.mTUIRoomEngineJni.disableSendingMessageForAllUser(isDisable, callback);
    }

    @Override
    public void disableSendingMessageForAllUser(boolean isDisable, TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(DisableSendingMessageForAllUserRunnable.create(this, isDisable, callback));
    }

    static void doCancelRequest(TUIRoomEngineImpl engine, String requestId, TUIRoomDefine.ActionCallback callback) {
        engine.mTUIRoomEngineJni.cancelRequest(requestId, callback);
    }

    @Override
    public void cancelRequest(String requestId, TUIRoomDefine.ActionCallback callback) {
        // Cancelling is queued on the main thread even though the Request itself was created on
        // the caller's thread.
        runOnMainThread(CancelRequestRunnable.create(this, requestId, callback));
    }

    static void doResponseRemoteRequest(TUIRoomEngineImpl engine, String requestId, boolean agree,
                                        TUIRoomDefine.ActionCallback callback) {
        // agree carries the accept-or-decline answer for the given request id to the JNI object.
        engine.mTUIRoomEngineJni.responseRemoteRequest(requestId, agree, callback);
    }

    @Override
    public void responseRemoteRequest(String requestId, boolean agree,
                                      TUIRoomDefine.ActionCallback callback) {
        runOnMainThread(ResponseRemoteRequestRunnable.create(this, requestId, agree, callback));
    }

    @Override
    public TRTCCloud getTRTCCloud() {
        // Looks up TRTCCloud.sharedInstance with the stored application context on each call
        // instead of caching it. All the getters and beauty helpers below therefore resolve to the
        // same shared object.
        return TRTCCloud.sharedInstance(sAppContext);
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        // Runs on the caller's thread; the device, beauty and audio-effect managers all come from
        // the shared TRTCCloud.
        return getTRTCCloud().getDeviceManager();
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return getTRTCCloud().getBeautyManager();
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return getTRTCCloud().getAudioEffectManager();
    }

    @Override
    public int switchCamera(boolean isFrontCamera) {
        // Runs on the caller's thread, not through runOnMainThread, so the int result can be
        // returned. The value is whatever the device manager reports.
        TXDeviceManager manager = TRTCCloud.sharedInstance(sAppContext).getDeviceManager();
        return manager.switchCamera(isFrontCamera);
    }

    @Override
    public void setBeautyLevel(int beautyStyle, float beautyLevel) {
        TXBeautyManager manager = TRTCCloud.sharedInstance(sAppContext).getBeautyManager();
        // Makes two separate calls on the shared beauty manager, style first and then level; both
        // values are passed through without range checks.
        manager.setBeautyStyle(beautyStyle);
        manager.setBeautyLevel(beautyLevel);
    }

    @Override
    public void setWhitenessLevel(float whiteness) {
        TXBeautyManager manager = TRTCCloud.sharedInstance(sAppContext).getBeautyManager();
        // Runs immediately on the caller's thread, like the other beauty calls.
        manager.setWhitenessLevel(whiteness);
    }

    static void doCallExperimentalAPI(TUIRoomEngineImpl engine, String jsonStr) {
        // The JSON string is forwarded unparsed; this class does not look inside it.
        engine.mTUIRoomEngineJni.callExperimentalAPI(jsonStr);
    }

    @Override
    public void callExperimentalAPI(String jsonStr) {
        runOnMainThread(CallExperimentalAPIRunnable.create(this, jsonStr));
    }

    private void runOnMainThread(Runnable runnable) {
        // Compares the handler's looper with the current thread's looper. On a thread with no
        // looper, myLooper() returns null, so the task is posted.
        if (mMainHandler.getLooper() == Looper.myLooper()) {
            // Runs synchronously, so a main-thread caller sees the effect before the method
            // returns. It can also run ahead of tasks still queued from other threads.
            runnable.run();
        } else {
            // From any other thread the task is queued, and the public method returns before the
            // work runs.
            mMainHandler.post(runnable);
        }
    }
}
