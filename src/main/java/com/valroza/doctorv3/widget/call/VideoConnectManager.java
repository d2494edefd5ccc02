/*
 * Runs one one-to-one audio and video call from a process-wide singleton: the WebRTC factory and
 * camera capture, local and remote video tracks, and a WebSocket signalling exchange keyed by
 * room. A call screen calls initConnect, initViewConfig for each renderer, showLocalVideo (which
 * creates the camera and microphone tracks), startCapture and then connectRoom. The socket sends
 * join when it opens; the peer connection is created lazily when the first offer is made or the
 * first remote description arrives, and it takes whichever local tracks exist at that moment.
 * Signalling runs on the socket's thread and peer events on WebRTC threads, and every
 * VideoListener callback is posted to the main thread. doLeave ends the signalling and peer
 * connection, while release disposes capture, factory and EGL and clears the per-call fields.
 */
package com.valroza.doctorv3.widget.call;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.valroza.doctorv3.service.SessionDescriptionUtil;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.db.table.Chat;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.net.URI;
import java.util.ArrayList;

/**
 * 一对一音视频通话：WebRTC 连接、本地采集、远端画面，以及房间信令（join/full/offer/answer/candidate/leave）。
 * 单例，保存当前通话的对方信息、消息和订单，通话页面、悬浮窗和设置页都从这里读取。
 */
public class VideoConnectManager {

    private static final String TAG = "VideoConnectManager";
    /**
     * Created on the first getInstance call and kept for the whole process; release resets its
     * call state but keeps the object.
     */
    private static VideoConnectManager instance;

    /**
     * Only the application context is kept, so the singleton does not hold on to the activity that
     * first created it.
     */
    private final Context context;
    private final AudioManager audioManager;
    /** 回调都在主线程发出，页面可直接改界面 */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared EGL context; the encoder and decoder factories, the renderers and the capture thread
     * all need it, so initConnect must run before any of them.
     */
    private EglBase rootEglBase;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private CameraVideoCapturer videoCapturer;
    private VideoTrack localVideoTrack;
    private VideoTrack remoteVideoTrack;
    private AudioTrack localAudioTrack;
    private WebSocketClient socketClient;
    private VideoListener videoListener;

    /**
     * Sent as room in every signalling message.
     */
    private String roomId;
    /**
     * Set by initConnect and cleared by release, so other screens can tell whether a call is in
     * progress.
     */
    private boolean busy;
    private boolean voiceCanUse = true;
    /**
     * Set once per call when the first remote video track arrives, and cleared by release.
     */
    private String firstConnectTime;

    private Chat chat;
    private String chatId;
    private String userId;
    private String userName;
    private String userIcon;
    private String userType;
    private String orderId;
    private String orderSign;

    private VideoConnectManager(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VideoConnectManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoConnectManager(context);
        }
        return instance;
    }

    /**
     * 初始化 WebRTC（EGL 上下文与 PeerConnectionFactory）
     */
    public void initConnect() {
        // busy is set even when the factory already exists; the early return only skips rebuilding
        // WebRTC.
        busy = true;
        if (factory != null) {
            return;
        }
        // After release has nulled the factory, the next initConnect builds everything again.
        rootEglBase = EglBase.create();
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                .createInitializationOptions());
        factory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(), true, true))
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext()))
                .createPeerConnectionFactory();
    }

    /**
     * @param isSmall 小窗叠在大窗之上
     */
    public void initViewConfig(SurfaceViewRenderer view, boolean isSmall) {
        // Fails if initConnect has not run yet, because rootEglBase is still null.
        view.init(rootEglBase.getEglBaseContext(), null);
        view.setMirror(true);
        view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        view.setEnableHardwareScaler(true);
        // The small renderer is a SurfaceView layered over the large one; media-overlay ordering
        // makes it draw on top.
        view.setZOrderMediaOverlay(isSmall);
    }

    /**
     * Moving the sink from old to show lets a screen swap the big and small windows by calling
     * again with the arguments swapped.
     */
    public void showLocalVideo(SurfaceViewRenderer show, SurfaceViewRenderer old) {
        if (localVideoTrack == null) {
            // Local tracks are created lazily on the first call; later calls reuse the same camera
            // and tracks.
            createLocalTracks();
        }
        moveSink(localVideoTrack, show, old);
    }

    public void showRemoteVideo(SurfaceViewRenderer show, SurfaceViewRenderer old) {
        // Does nothing until the remote video track has arrived, or after the other side has left.
        if (remoteVideoTrack != null) {
            moveSink(remoteVideoTrack, show, old);
        }
    }

    private void moveSink(VideoTrack track, SurfaceViewRenderer show, SurfaceViewRenderer old) {
        if (old != null) {
            track.removeSink(old);
        }
        track.addSink(show);
    }

    private void createLocalTracks() {
        SurfaceTextureHelper helper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
        // Uses Camera2 when the device supports it, otherwise Camera1.
        videoCapturer = createCapturer(Camera2Enumerator.isSupported(context)
                ? new Camera2Enumerator(context) : new Camera1Enumerator(true));
        VideoSource videoSource = factory.createVideoSource(false);
        // A device with no camera still gets a video track, but it receives no frames.
        if (videoCapturer != null) {
            videoCapturer.initialize(helper, context, videoSource.getCapturerObserver());
        }
        localVideoTrack = factory.createVideoTrack("video", videoSource);
        localAudioTrack = factory.createAudioTrack("audio", factory.createAudioSource(new MediaConstraints()));
    }

    private CameraVideoCapturer createCapturer(CameraEnumerator enumerator) {
        // Prefers the first front-facing camera, then the first camera of any kind, and returns
        // null when there are none.
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name)) {
                return enumerator.createCapturer(name, null);
            }
        }
        String[] names = enumerator.getDeviceNames();
        return names.length == 0 ? null : enumerator.createCapturer(names[0], null);
    }

    public void startCapture() {
        if (videoCapturer != null) {
            // Requests 1280x720 at 30 fps; the capturer may pick the closest format the camera
            // offers.
            videoCapturer.startCapture(1280, 720, 30);
        }
    }

    public void stopCapture() {
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so code higher up on this thread can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 连接信令服务器并加入房间；http(s) 地址按 ws(s) 连接
     */
    public void connectRoom(String url, String roomId) {
        // roomId must be set before the socket opens, because the join message reads it; userId is
        // read for the same message.
        this.roomId = roomId;
        try {
            socketClient = new WebSocketClient(new URI(url.replaceFirst("^http", "ws"))) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    // Uses the socket's own send, so join goes out directly from the open
                    // callback.
                    send(message("join").toString());
                }

                @Override
                public void onMessage(String message) {
                    // Runs on the socket's thread; handleMessage posts any UI work to the main
                    // thread.
                    handleMessage(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.d(TAG, "signal closed " + reason);
                }

                @Override
                public void onError(Exception ex) {
                    Log.e(TAG, "signal error", ex);
                }
            };
            socketClient.connect();
        } catch (Exception e) {
            // A bad URI or a connect failure is only logged; no listener callback is made.
            Log.e(TAG, "connectRoom", e);
        }
    }

    private void handleMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // optString returns an empty string for a missing type, which falls through to the
            // default case and is ignored.
            switch (json.optString("type")) {
                case "full":
                    mainHandler.post(() -> {
                        if (videoListener != null) {
                            videoListener.roomFull();
                        }
                    });
                    break;
                case "new_peer":
                    // 先在房间里的一方发起 offer
                    createOffer();
                    break;
                case "offer":
                    // handleOffer creates the peer connection if needed and replies with an
                    // answer.
                    handleOffer(json.optString("offer"));
                    break;
                case "answer":
                    setRemote(SessionDescriptionUtil.parseAnswerDescription(json.optString("answer")));
                    break;
                case "candidate":
                    JSONObject c = json.optJSONObject("candidate");
                    // Candidates that arrive before the peer connection exists are dropped.
                    if (c != null && peerConnection != null) {
                        peerConnection.addIceCandidate(new IceCandidate(c.optString("sdpMid"),
                                c.optInt("sdpMLineIndex"), c.optString("candidate")));
                    }
                    break;
                case "leave":
                    mainHandler.post(() -> {
                        // Clearing the track makes later showRemoteVideo calls do nothing;
                        // updateState(true) tells the screen that the other side is gone.
                        remoteVideoTrack = null;
                        if (videoListener != null) {
                            videoListener.updateState(true);
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad signal " + text, e);
        }
    }

    /**
     * Every message carries type, room and name, with userId as the name.
     */
    private JSONObject message(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("room", roomId);
            json.put("name", userId);
        } catch (JSONException ignored) {
        }
        return json;
    }

    private void send(JSONObject json) {
        // Messages are dropped when the socket is missing or not open.
        if (socketClient != null && socketClient.isOpen()) {
            socketClient.send(json.toString());
        }
    }

    /**
     * Example for an offer:
     * {"type":"offer","room":...,"name":...,"offer":{"sdp":...,"type":"offer"}}, the shape
     * handleMessage reads on the other side.
     */
    private void sendSdp(String type, SessionDescription sdp) {
        JSONObject json = message(type);
        try {
            JSONObject inner = new JSONObject();
            inner.put("sdp", sdp.description);
            inner.put("type", type);
            json.put(type, inner);
        } catch (JSONException ignored) {
        }
        send(json);
    }

    private PeerConnection peer() {
        if (peerConnection == null) {
            // Built with an empty ICE server list, so only the candidates the device itself
            // gathers are exchanged.
            PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(new ArrayList<>());
            // Unified Plan is what makes the per-track addTrack calls below work.
            config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
            peerConnection = factory.createPeerConnection(config, new PeerObserver());
            // Tracks are added only when the connection is created, so showLocalVideo must run
            // before signalling starts for local media to be sent.
            if (localVideoTrack != null) {
                peerConnection.addTrack(localVideoTrack);
            }
            if (localAudioTrack != null) {
                peerConnection.addTrack(localAudioTrack);
            }
        }
        return peerConnection;
    }

    private void createOffer() {
        peer().createOffer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sdp) {
                // The local description is set before the offer is sent, so candidates gathered
                // for it follow the offer.
                peerConnection.setLocalDescription(new SimpleSdpObserver(), sdp);
                sendSdp("offer", sdp);
            }
        }, new MediaConstraints());
    }

    private void handleOffer(String offerJson) {
        // setRemote goes through peer(), so peerConnection is not null by the time createAnswer
        // runs.
        setRemote(SessionDescriptionUtil.parseOfferDescription(offerJson));
        peerConnection.createAnswer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sdp) {
                peerConnection.setLocalDescription(new SimpleSdpObserver(), sdp);
                sendSdp("answer", sdp);
            }
        }, new MediaConstraints());
    }

    private void setRemote(SessionDescription sdp) {
        // A description that could not be parsed (null) is ignored.
        if (sdp != null) {
            peer().setRemoteDescription(new SimpleSdpObserver(), sdp);
        }
    }

    public void doLeave() {
        // leave is sent before the socket is closed, because send needs an open socket.
        send(message("leave"));
        if (socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
        if (peerConnection != null) {
            peerConnection.close();
            // Nulled so that the next call's peer() creates a new connection.
            peerConnection = null;
        }
    }

    /**
     * 释放采集与连接，清空本次通话信息
     */
    public void release() {
        if (videoCapturer != null) {
            videoCapturer.dispose();
            videoCapturer = null;
        }
        localVideoTrack = null;
        remoteVideoTrack = null;
        localAudioTrack = null;
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        if (rootEglBase != null) {
            rootEglBase.release();
            rootEglBase = null;
        }
        // Resets the speaker, mute state and busy flag for the next call; userId, userName,
        // userIcon and userType are left as they are.
        audioManager.setSpeakerphoneOn(false);
        busy = false;
        voiceCanUse = true;
        firstConnectTime = null;
        chat = null;
        chatId = null;
        orderId = null;
        orderSign = null;
    }

    public boolean isVoiceCanUse() {
        return voiceCanUse;
    }

    /**
     * The flag is recorded even when no audio track exists yet; isVoiceCanUse reports it to the
     * screens.
     */
    public void startVoiceTrack() {
        voiceCanUse = true;
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(true);
        }
    }

    public void stopVoiceTrack() {
        voiceCanUse = false;
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(false);
        }
    }

    /**
     * 切换免提，结果通过 changeSpeakerStatus 告知页面
     */
    public void changeSpeakerState() {
        // Toggles from the system's current speaker state, not from a stored flag.
        boolean on = !audioManager.isSpeakerphoneOn();
        audioManager.setSpeakerphoneOn(on);
        if (videoListener != null) {
            videoListener.changeSpeakerStatus(on);
        }
    }

    /**
     * 切换前后摄像头；前置画面镜像
     */
    public void changeCamera() {
        if (videoCapturer == null) {
            return;
        }
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                // The switch result arrives on the camera thread and is posted to the main thread
                // before the screen is told.
                mainHandler.post(() -> {
                    if (videoListener != null) {
                        videoListener.cameraChange(isFrontCamera);
                    }
                });
            }

            @Override
            public void onCameraSwitchError(String error) {
                Log.e(TAG, "switchCamera " + error);
            }
        });
    }

    /**
     * 音量键调节通话音量
     */
    public void setOnKeyDown(int keyCode, KeyEvent event) {
        // Any key code other than KEYCODE_VOLUME_UP lowers the volume, so callers should pass only
        // volume keys.
        int direction = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
        audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, direction, AudioManager.FLAG_SHOW_UI);
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * 第一次收到对方画面的时间（yyyy-MM-dd HH:mm:ss），之前为 null
     */
    public String getFirstConnectTime() {
        return firstConnectTime;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Also sent as name in every signalling message, so it must be set before connectRoom.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    /**
     * Receives peer-connection events on WebRTC threads; only disconnection, new local candidates
     * and new remote tracks are acted on.
     */
    private class PeerObserver implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState state) {
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            // updateState(true) is the same signal the leave message sends.
            if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
                mainHandler.post(() -> {
                    if (videoListener != null) {
                        videoListener.updateState(true);
                    }
                });
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Sends candidate, sdpMid and sdpMLineIndex, the fields the candidate case in
            // handleMessage reads back.
            JSONObject json = message("candidate");
            try {
                JSONObject inner = new JSONObject();
                inner.put("candidate", candidate.sdp);
                inner.put("sdpMid", candidate.sdpMid);
                inner.put("sdpMLineIndex", candidate.sdpMLineIndex);
                json.put("candidate", inner);
            } catch (JSONException ignored) {
            }
            send(json);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        @Override
        public void onAddStream(MediaStream stream) {
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onDataChannel(DataChannel channel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
            // Only video tracks are stored; remote audio tracks are not kept here.
            if (receiver.track() instanceof VideoTrack) {
                VideoTrack track = (VideoTrack) receiver.track();
                mainHandler.post(() -> {
                    // Assigned on the main thread, the same thread that runs showRemoteVideo and
                    // the leave handling.
                    remoteVideoTrack = track;
                    if (firstConnectTime == null) {
                        // Only the first track of a call sets the time; later tracks keep it until
                        // release.
                        firstConnectTime = CalendarUtil.getTime();
                    }
                    if (videoListener != null) {
                        // updateState(false) marks the other side as connected; newAddTrack lets
                        // the screen attach the remote renderer.
                        videoListener.updateState(false);
                        videoListener.newAddTrack();
                    }
                });
            }
        }
    }

    /**
     * No-op observer; failures are only logged, and callers override onCreateSuccess where they
     * need the description.
     */
    private static class SimpleSdpObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String s) {
            Log.e(TAG, "sdp create " + s);
        }

        @Override
        public void onSetFailure(String s) {
            Log.e(TAG, "sdp set " + s);
        }
    }

    /**
     * Every method is called on the main thread.
     */
    public interface VideoListener {
        void roomFull();

        void updateState(boolean isFull);

        void newAddTrack();

        void cameraChange(boolean isMirror);

        void changeSpeakerStatus(boolean isOpen);
    }
}
