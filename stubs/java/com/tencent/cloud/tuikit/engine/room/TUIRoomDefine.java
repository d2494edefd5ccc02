// Stand-in for the Tencent RTC Room Engine (not served by the registry): the value types, enums and callbacks of the room engine.
package com.tencent.cloud.tuikit.engine.room;

import java.util.List;

public class TUIRoomDefine {

    public enum Role {
        ROOM_OWNER,
        MANAGER,
        GENERAL_USER
    }

    public enum SpeechMode {
        FREE_TO_SPEAK,
        APPLY_TO_SPEAK,
        SPEAK_AFTER_TAKING_SEAT
    }

    public enum MediaDevice {
        MICROPHONE,
        CAMERA,
        SCREEN_SHARING
    }

    public enum VideoStreamType {
        CAMERA_STREAM,
        SCREEN_STREAM,
        CAMERA_STREAM_LOW
    }

    public enum VideoQuality {
        Q_360P,
        Q_540P,
        Q_720P,
        Q_1080P
    }

    public enum AudioQuality {
        SPEECH,
        DEFAULT,
        MUSIC
    }

    public enum ResolutionMode {
        LANDSCAPE,
        PORTRAIT
    }

    public static class RoomInfo {
        public String roomId = "";

        public String name = "";

        public String ownerId = "";

        public SpeechMode speechMode = SpeechMode.FREE_TO_SPEAK;

        public boolean isCameraDisableForAllUser;

        public boolean isMicrophoneDisableForAllUser;

        public boolean isMessageDisableForAllUser;

        public int maxSeatCount;
    }

    public static class LoginUserInfo {
        public String userId = "";

        public String userName = "";

        public String avatarUrl = "";
    }

    public static class UserInfo {
        public String userId = "";

        public String userName = "";

        public String avatarUrl = "";

        public Role userRole = Role.GENERAL_USER;
    }

    public static class SeatInfo {
        public int index;

        public String userId = "";

        public boolean isLocked;
    }

    public static class VideoEncoderParams {
        public VideoQuality videoResolution = VideoQuality.Q_720P;

        public ResolutionMode resolutionMode = ResolutionMode.PORTRAIT;

        public int fps;

        public int bitrate;
    }

    public static class SeatLockParams {
        public boolean lockSeat;

        public boolean lockVideo;

        public boolean lockAudio;
    }

    /**
     * A request sent to other users, answered through its RequestCallback.
     */
    public static class Request {
        public String requestId = "";

        public String userId = "";

        public String content = "";

        public long timestamp;
    }

    public interface ActionCallback {
        void onSuccess();

        void onError(int errorCode, String message);
    }

    public interface GetRoomInfoCallback {
        void onSuccess(RoomInfo roomInfo);

        void onError(int errorCode, String message);
    }

    public interface GetUserInfoCallback {
        void onSuccess(UserInfo userInfo);

        void onError(int errorCode, String message);
    }

    public interface GetUserListCallback {
        void onSuccess(List<UserInfo> userList, long nextCursor);

        void onError(int errorCode, String message);
    }

    public interface GetSeatListCallback {
        void onSuccess(List<SeatInfo> seatList);

        void onError(int errorCode, String message);
    }

    public interface PlayCallback {
        void onPlaying(String userId);

        void onLoading(String userId);

        void onPlayError(String userId, int errorCode, String message);
    }

    public interface RequestCallback {
        void onAccepted(String requestId, String userId);

        void onRejected(String requestId, String userId, String message);

        void onCancelled(String requestId, String userId);

        void onTimeout(String requestId, String userId);

        void onError(String requestId, String userId, int errorCode, String message);
    }
}
