/*
 * Runs one side of a WebRTC video call, using a WebSocket connection for signalling and the
 * presenter to report call events. Once camera and microphone permission is granted, it builds a
 * PeerConnectionFactory, opens the signalling socket (which logs in as soon as it opens), prepares
 * the renderers, and puts the local camera and microphone stream on a PeerConnection. Incoming
 * JSON messages are routed by their type to handlers that apply session descriptions, answer
 * offers, add ICE candidates or tear the call down. The PeerConnection observer sends local
 * candidates out and switches the screen to its connected layout when a remote stream arrives.
 * handleLeave is the shared teardown path, and the isFinish flag it sets keeps onPause from
 * starting FloatingVideoService.
 */
package com.valroza.doctorv3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.doctorv3.presenter.VideoCallPresenter;
import com.valroza.doctorv3.service.FloatingVideoService;
import com.valroza.doctorv3.service.MyActivityHolder;
import com.valroza.doctorv3.service.SessionDescriptionUtil;
import com.valroza.doctorv3.view.VideoCallView;
import com.valroza.doctorv3.widget.call.DraggableSurfaceViewRenderer;
import com.valroza.doctorv3.widget.call.TimerManager;
import com.valroza.doctorv3.widget.call.VideoConnectManager;
import com.valroza.doctorv3.widget.call.VoicePlayManager;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.allaria.library.common.base.BaseApplication;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class VideoCallActivity extends BaseActivity implements VideoCallView {

    public static final String TAG = "VideoCallActivity";
    /**
     * These values are stored under R.id.video_tag on localVideo to record whether it shows the
     * user's own camera or the remote peer. The tap handler on remoteVideo reads the tag to decide
     * which way to swap the two tracks.
     */
    private static final String TAG_OTHER = "other";
    private static final String TAG_MIN = "mine";
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    private WebSocketClient webSocketClient;
    /**
     * Holds the remote video track taken in onAddTrack. Because it is static, it belongs to the
     * class rather than to one activity instance, and it stays null until a remote video track
     * arrives.
     */
    private static VideoTrack mRemoteTrack;
    private PeerConnectionFactory peerConnectionFactory;
    private VideoCallPresenter presenter;
    private AudioTrack mAudioTrack;
    private VideoTrack mVideoTrack;
    private ImageView woa_iv_header;
    private TextView woa_tv_name;
    private TextView tv_time;
    private TextView audioModeBtn;
    private TextView muteBtn;
    private TextView hangUpBtn;
    private TextView turnOffBtn;
    private TextView turnOffBtn2;
    /*
     *切换按钮
     * */
    private TextView filpBtn;
    /*
    * 悬浮按钮和转动按钮
    * */
    private TextView floatBtn, flipBtn;
    /**
     * Local stream that holds the camera and microphone tracks; createLocalMediaStream adds it to
     * the PeerConnection.
     */
    private MediaStream mediaStream;
    private PeerConnection peerConnection;
    /**
     * Shared EGL context. Both renderers, the capture texture helper and the codec factories are
     * built on it, so it has to exist before any of them, and handleLeave releases it last.
     */
    private EglBase mRootEglBase;
    private SurfaceViewRenderer localVideo;

    private DraggableSurfaceViewRenderer remoteVideo;
    /**
     * Prefers a front camera; set back to null by handleLeave after it is stopped and disposed.
     */
    private CameraVideoCapturer mVideoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Peer user id, sent as "name" in every outgoing offer, answer, candidate and leave message.
     * It is set by a "send" intent or by an incoming offer, and cleared by handleLeave.
     */
    private String connectedUser;

    private RelativeLayout viewConnectedSuccess;
    private boolean isInBackground = false;
    private View smallWindowView;
    private AudioManager audioManager;

    /**
     * Becomes true in onAddStream. It decides the hang-up report code and whether tapping the
     * remote view swaps the videos.
     */
    private boolean isConnected = false;
    /**
     * Shared timer. The callback field is registered with it in onCreate and removed in onDestroy.
     */
    private TimerManager timerManager = TimerManager.getInstance();
    /**
     * Last formatted call duration written by the timer callback.
     */
    private String timerContent = "";
    /**
     * Set in onCreate and read by restoreFromBackground and getInstance.
     */
    private static VideoCallActivity instance;

    /**
     * Returns the instance that most recently ran onCreate, or null if none has run yet.
     */
    public static VideoCallActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The holder, the static instance and the presenter are all set before super.onCreate, so
        // this activity can be reached as soon as creation starts.
        MyActivityHolder.setMyActivityInstance(this);
        instance = this;
        presenter = new VideoCallPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        setFullScreenWhiteText(this);
        woa_iv_header = findViewById(R.id.woa_iv_header);
        woa_tv_name = findViewById(R.id.woa_tv_name);
        tv_time = findViewById(R.id.tv_time);
        viewConnectedSuccess = findViewById(R.id.view_connected_success);
        hangUpBtn = findViewById(R.id.hangUpBtn);
        localVideo = findViewById(R.id.localVideo);
        remoteVideo = findViewById(R.id.remoteVideo);
        filpBtn = findViewById(R.id.filpBtn);
        turnOffBtn2 = findViewById(R.id.turnOffBtn2);
        muteBtn = findViewById(R.id.muteBtn);
        turnOffBtn = findViewById(R.id.turnOffBtn);
        audioModeBtn = findViewById(R.id.audioModeBtn);
        floatBtn = findViewById(R.id.btn_float);
        flipBtn = findViewById(R.id.btn_flip);
        // Created before the permission request because the codec factories and renderers set up
        // in the permission callback all need its context.
        mRootEglBase = EglBase.create();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Needs woa_tv_name and woa_iv_header found above, because the "send" branch fills them
        // in.
        showInitData(getIntent());
        // The callback field already exists here, since field initialisers run when the activity
        // object is constructed.
        timerManager.addTimerCallback(callback);
        // RxPermissions emits true only when both CAMERA and RECORD_AUDIO are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    // Order matters. The factory has to exist before createLocalMediaStream builds
                    // the PeerConnection, tracks and sources from it. The socket connects
                    // asynchronously, so its login happens whenever the server answers.
                    if (aBoolean) {
                        initializePeerConnectionFactory();
                        initializeWebSocket();
                        initViewConfig();
                        createLocalMediaStream();
                        // Loops the calling tone until showConnectSuccessUI stops it once the
                        // remote stream arrives.
                        VoicePlayManager.getInstance().playLocalMusic(R.raw.calling, true);
                    } else {
                        // Without permission none of the call setup runs, so the tracks stay null
                        // and the toggle buttons below return early.
                        showTextHint("请打开录音权限和相机权限");
                    }
                });

        // Hang-up reports "3" when a remote stream has already arrived and "5" otherwise, then
        // notifies the peer and tears down locally.
        hangUpBtn.setOnClickListener(view -> {
            String type = isConnected ? "3" : "5";
            presenter.sendVideo(type);
            // The leave message is sent before handleLeave because handleLeave closes the socket,
            // after which sendWebSocketMessage would send nothing.
            sendWebSocketMessage(createLeaveMessage());
            handleLeave();
        });
        // Switches to the next camera on the capturer; the result comes back asynchronously
        // through the handler, and only a failure is shown.
        filpBtn.setOnClickListener(view -> {
            mVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                    Log.d(TAG, "切换摄像头完成——》onCameraSwitchDone");
                }

                @Override
                public void onCameraSwitchError(String s) {
                    showToasts("切换失败" + s);
                }
            });
        });
        // The audio track is null until createLocalMediaStream has run, so the toggle does nothing
        // before that.
        muteBtn.setOnClickListener(view -> {
            if (mAudioTrack == null) {
                return;
            }
            // Flips the enabled state first, then reads the new state back for the label and the
            // selected state, so the button always matches the track.
            mAudioTrack.setEnabled(!mAudioTrack.enabled());
            muteBtn.setText(mAudioTrack.enabled() ? "麦克风已开" : "麦克风已关");
            muteBtn.setSelected(mAudioTrack.enabled());
        });
        // Camera toggle for the waiting layout; showConnectSuccessUI hides this button once
        // connected.
        turnOffBtn.setOnClickListener(view -> {
            if (mVideoTrack == null) {
                return;
            }
            mVideoTrack.setEnabled(!mVideoTrack.enabled());
            turnOffBtn.setText(mVideoTrack.enabled() ? "摄像头已开" : "摄像头关闭");
            turnOffBtn.setSelected(mVideoTrack.enabled());

        });
        // Same toggle as turnOffBtn, but it also reports "6" to the presenter each time the camera
        // is switched off.
        turnOffBtn2.setOnClickListener(view -> {
            if (mVideoTrack == null) {
                return;
            }
            mVideoTrack.setEnabled(!mVideoTrack.enabled());
            turnOffBtn2.setText(mVideoTrack.enabled() ? "摄像头已开" : "摄像头关闭");

            if (!mVideoTrack.enabled())
                presenter.sendVideo("6");
            turnOffBtn2.setSelected(mVideoTrack.enabled());
        });
        // Reads the current speakerphone state from the system and asks toggleSpeaker for the
        // opposite. For example, if the speaker is on, switchAudioMode is false and the call goes
        // back to the earpiece mode.
        audioModeBtn.setOnClickListener(view -> {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            boolean switchAudioMode = !isSpeakerphoneOn;
            toggleSpeaker(switchAudioMode);
        });

        // Sends the whole task to the background. The resulting onPause starts
        // FloatingVideoService because isFinish is still false.
        floatBtn.setOnClickListener(view -> {

            moveTaskToBack(true);
        });

        flipBtn.setOnClickListener(view -> {
            mVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                    Log.d(TAG, "切换摄像头完成——》onCameraSwitchDone");
                }

                @Override
                public void onCameraSwitchError(String s) {
                    showToasts("切换失败" + s);
                }
            });
        });

        // Swaps which renderer shows which track by moving sinks, not by resizing views; the tag
        // on localVideo records the current arrangement.
        remoteVideo.setOnSurfaceClickListener(view -> {
            // Ignored before connection, when there may be no remote track to move.
            if (isConnected) {
                Object currentTag = localVideo.getTag(R.id.video_tag);
                // Example: the tag starts as "mine", so the first tap sends the remote track to
                // localVideo and the local track to remoteVideo, and sets the tag to "other"; the
                // next tap reverses both.
                if (TAG_MIN.equals(currentTag)) {//当前的是自己
                    showRemoteVideo(localVideo, remoteVideo);
                    showLocalVideo(remoteVideo, localVideo);
                    localVideo.setTag(R.id.video_tag, TAG_OTHER);
                } else {
                    showRemoteVideo(remoteVideo, localVideo);
                    showLocalVideo(localVideo, remoteVideo);
                    localVideo.setTag(R.id.video_tag, TAG_MIN);
                }
            }
        });
    }

    /**
     * Brings the existing call screen back, for example from the floating window, and does nothing
     * if no instance has been created.
     */
    public static void restoreFromBackground() {
        if (instance != null) {
            Intent intent = new Intent(instance, VideoCallActivity.class);
            // REORDER_TO_FRONT moves an already running instance to the front instead of creating
            // a new one, so onNewIntent receives this intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            instance.startActivity(intent);
        }
    }

    /**
     * 切换扬声器的状态
     *
     * @param speakerOn
     */
    private void toggleSpeaker(boolean speakerOn) {
        // Speaker on uses MODE_NORMAL with the speakerphone. Speaker off switches to a call or
        // communication mode with the speakerphone off. The button's label and selected state
        // follow the chosen mode.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (speakerOn) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            audioModeBtn.setText("扬声器已开");
            audioModeBtn.setSelected(true);
        } else {
            // MODE_IN_COMMUNICATION is used on API 11 and later, and MODE_IN_CALL below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(false);
            audioModeBtn.setText("扬声器已关");
            audioModeBtn.setSelected(false);
        }
    }


    /**
     * The intent from restoreFromBackground carries no from_type extra, so showInitData matches
     * neither branch and changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showInitData(intent);
    }

    /**
     * Must run before createPeerConnection or createLocalMediaStream, because both read
     * peerConnectionFactory.
     */
    private void initializePeerConnectionFactory() {
        // 初始化PeerConnectionFactory
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this).createInitializationOptions());
        peerConnectionFactory = createPeerConnectionFactory(this);
    }


    /**
     * 创建PeerConnectionFactory
     *
     * @param context
     * @return
     */
    public PeerConnectionFactory createPeerConnectionFactory(Context context) {
        //创建一个VideoEncoderFactory对象,用于视频硬编码
        final VideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(mRootEglBase.getEglBaseContext(), false, true);
        //创建一个VideoDecoderFactory对象，用户视频硬解码
        final VideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(mRootEglBase.getEglBaseContext());
        // 初始化SDK必备参数
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setEnableInternalTracer(true)  //开启InternalTracer
                        .createInitializationOptions());
        // 创建peerConnectionFactory相关依赖
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory);
        builder.setOptions(null);
        // The encoder factory above turns on H.264 High Profile and leaves the Intel VP8 encoder
        // off (its last two arguments). Both codec factories use mRootEglBase's context.
        return builder.createPeerConnectionFactory();
    }

    /**
     * Prepares the remote renderer on the shared EGL context. The local renderer is prepared
     * separately in createLocalMediaStream.
     */
    public void initViewConfig() {
        remoteVideo.setMirror(true);//是否镜像
        remoteVideo.init(mRootEglBase.getEglBaseContext(), null);
        remoteVideo.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        remoteVideo.setEnableHardwareScaler(true);
        // Makes the remote surface draw above other non-overlay surfaces in the window, such as
        // localVideo.
        remoteVideo.setZOrderMediaOverlay(true);
    }

    /**
     * Builds the signalling client and starts connecting. Every callback below runs on the
     * client's own threads, which is why UI work is posted with runOnUiThread.
     */
    private void initializeWebSocket() {
        URI uri = null;
        try {
            // If the URI is malformed, the catch below runs and no client is created, so
            // sendWebSocketMessage drops every message from then on.
            uri = new URI("wss://rtc-signal.example:8080");
            webSocketClient = new WebSocketClient(uri) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    showToasts("Connected to the signaling server");
                    //连接后立即登录
                    String userId = DBManager.getInstance().getUserInfo().getUserId();
                    JSONObject loginMessage = createLoginMessage(userId);
                    sendWebSocketMessage(loginMessage);
                }

                @Override
                public void onMessage(String message) {
                    Log.d(TAG, "Receive--->" + message);
                    try {
                        // Malformed JSON throws here and is only printed, so that message is
                        // dropped.
                        JSONObject json = new JSONObject(message);
                        String type = json.optString("type");
                        // 使用switch-case语句判断消息类型
                        int typeInt = -1;
                        switch (type) {
                            case "login":
                                typeInt = 0;
                                break;
                            case "offer":
                                typeInt = 1;
                                break;
                            case "answer":
                                typeInt = 2;
                                break;
                            case "candidate":
                                typeInt = 3;
                                break;
                            case "leave":
                                typeInt = 4;
                                break;
                        }
                        switch (typeInt) {
                            case 0: // 登录处理逻辑
                                boolean loginSuccess = json.optBoolean("success");
                                handleLogin(loginSuccess);
                                break;
                            case 1: // 处理 offer 消息
                                // The nested offer object is read with optString, which yields its
                                // JSON text for SessionDescriptionUtil to parse. The sender's name
                                // becomes connectedUser.
                                String offer = json.optString("offer");
                                String name = json.optString("name");
                                handleOffer(offer, name);
                                break;
                            case 2: // 处理 answer 消息
                                String answer = json.optString("answer");
                                handleAnswer(answer);
                                break;
                            case 3: // 处理 candidate 消息
                                JSONObject candidate = json.optJSONObject("candidate");
                                handleCandidate(candidate);
                                break;
                            case 4: // 处理 leave 消息
                                // A leave from the peer tears down this side as well, without
                                // reporting anything to the presenter.
                                handleLeave();
                                break;
                            default: // 处理未知消息类型
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // Posted to the UI thread because the close callback arrives on the client's
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToasts("Disconnected from the signaling server");
                        }
                    });
                }

                @Override
                public void onError(Exception ex) {
                    // Connection errors are only printed; nothing retries or tears down here.
                    ex.printStackTrace();
                }
            };

            // 连接到WebSocket服务器
            webSocketClient.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends only while a client exists and is open; at any other time the message is dropped
     * without error.
     */
    private void sendWebSocketMessage(JSONObject message) {
        if (webSocketClient != null && webSocketClient.isOpen()) {
            webSocketClient.send(message.toString());
        }
        // Logs the message whether or not it was actually sent.
        Log.d(TAG, "Send--->" + message);
    }

    //登录
    private JSONObject createLoginMessage(String userId) {
        // Login message shape: {"type":"login","name":userId}.
        JSONObject message = new JSONObject();
        try {
            message.put("type", "login");
            message.put("name", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Runs the result on the UI thread because it is called from the socket thread.
     */
    private void handleLogin(boolean loginSuccess) {
        runOnUiThread(() -> {
            if (loginSuccess) {
                showToasts("Login successful");
                // Reports "0" only after a successful login.
                presenter.sendVideo("0");
            } else {
                showToasts("Login failed. Try a different username.");
            }
        });
    }

    /**
     * Builds the local side: creates the PeerConnection if needed, captures the camera into a
     * video track shown on localVideo, adds a microphone track, and attaches both to the
     * connection as one stream.
     */
    private void createLocalMediaStream() { //本地媒体流
        //1- 创建PeerConnection（表示本地端）
        if (peerConnection == null) {
            // Skipped if handleOffer or handleAnswer already created the connection.
            this.peerConnection = createPeerConnection();
        }
        localVideo.setMirror(true);//是否镜像
        // The renderer has to be initialised on the shared EGL context before the video track adds
        // it as a sink below.
        localVideo.init(mRootEglBase.getEglBaseContext(), null);
        localVideo.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        localVideo.setEnableHardwareScaler(true);

        // Placeholder background shown until showConnectSuccessUI clears it.
        localVideo.setBackground(getResources().getDrawable(R.mipmap.chat_icon_ltxq_zxjs_zp_spzx_sp_mbtc));
        turnOffBtn.setSelected(true);
        //2-getUserMedia (音视频)
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", mRootEglBase.getEglBaseContext());
        // Front camera if available. The capture thread helper above has to exist before the
        // capturer is initialised with it.
        mVideoCapturer = createVideoCapturer();
        // The camera capturer is not a screencast, so the source is set up for camera content.
        VideoSource videoSource = peerConnectionFactory.createVideoSource(mVideoCapturer.isScreencast());

        // The capturer is bound to the texture helper and the source's observer before
        // startCapture; frames flow into videoSource from then on.
        mVideoCapturer.initialize(surfaceTextureHelper, this, videoSource.getCapturerObserver());
        mVideoTrack = peerConnectionFactory.createVideoTrack("video", videoSource);
        // Requests 1280x720 at 30 fps; the camera delivers its closest supported format.
        mVideoCapturer.startCapture(1280, 720, 30);
        // 将视频帧数据发送给这个 Renderer 进行渲染
        mVideoTrack.addSink(localVideo);

        // Default audio constraints, with no extra processing options set.
        AudioSource audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        mAudioTrack = peerConnectionFactory.createAudioTrack("audio", audioSource);

        // Both tracks go into the stream "media", which addStream puts on the connection in a
        // single call.
        mediaStream = peerConnectionFactory.createLocalMediaStream("media");
        mediaStream.addTrack(mVideoTrack);
        mediaStream.addTrack(mAudioTrack);
        //3- addStream--- addTrack(音频，视频）
        peerConnection.addStream(mediaStream);
        // Marks localVideo as showing the user's own camera; the tap-to-swap handler reads this
        // tag.
        localVideo.setTag(R.id.video_tag, TAG_MIN);
    }

    private CameraVideoCapturer createVideoCapturer() {
        // Uses the Camera2 API when the device supports it and falls back to Camera1 otherwise.
        if (Camera2Enumerator.isSupported(this)) {
            return createCameraCapturer(new Camera2Enumerator(this));
        } else {
            // true makes the Camera1 capturer deliver frames as textures.
            return createCameraCapturer(new Camera1Enumerator(true));
        }
    }

    private CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        // Two passes over the devices: front-facing cameras first, then all others. Within each
        // pass, the first capturer that is created successfully wins.
        final String[] deviceNames = enumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        Log.d(TAG, "Looking for other cameras.");
        // Reached only when there is no front camera or none of them produced a capturer.
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // Returns null when the device has no camera or none could be opened.
        return null;
    }

    /**
     * 创建SDP会话
     * offer 邀请
     */
    private void createOffer() {
        // Asks to receive both audio and video from the peer and, as an optional constraint,
        // enables DTLS-SRTP key agreement.
        final MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        constraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        if (peerConnection == null) {
            peerConnection = createPeerConnection();
        }
        if (peerConnection != null) {
            // Creating the offer and applying it locally are two asynchronous steps; the offer
            // goes out only after both succeed.
            peerConnection.createOffer(new SdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                    peerConnection.setLocalDescription(new SdpObserver() {
                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                        }

                        @Override
                        public void onSetSuccess() {
                            // sessionDescription here is the offer created by the outer callback,
                            // because a set operation reports through onSetSuccess and not through
                            // the inner onCreateSuccess.
                            Log.d(TAG, "createOffer_setLocalDescription_onSetSuccess---");
                            //发送offer给对方 走信令
                            sendWebSocketMessage(createOfferMessage(sessionDescription));
                        }

                        @Override
                        public void onCreateFailure(String s) {
                            Log.e(TAG, "createOffer_setLocalDescription_onCreateFailure---");
                        }

                        @Override
                        public void onSetFailure(String s) {
                            Log.e(TAG, "createOffer_setLocalDescription_onSetFailure---");
                        }
                    }, sessionDescription);
                }

                @Override
                public void onSetSuccess() {
                    Log.e(TAG, "createOffer_onSetSuccess---");
                }

                @Override
                public void onCreateFailure(String s) {
                    Log.e(TAG, "createOffer_onCreateFailure---");
                }

                @Override
                public void onSetFailure(String s) {
                    Log.e(TAG, "createOffer_onSetFailure---");
                }
            }, constraints);
        }
    }

    /*
        创建对等连接（peer connection）
     */
    private PeerConnection createPeerConnection() {
        // A single TURN server is configured, with a username and password; there is no separate
        // STUN entry.
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        iceServers.add(PeerConnection.IceServer.builder(
                        "turn:rtc-signal.example:3478")
                .setUsername("TURN_USERNAME")
                .setPassword("TURN_PASSWORD")
                .createIceServer());
        /*
          RTC 引擎
         */
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        // TCP candidates are turned off, so only UDP candidates are gathered.
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        // Keeps gathering candidates after the first round, so new ones are trickled to the peer
        // through onIceCandidate.
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        // Media is encrypted with keys agreed through DTLS-SRTP.
        configuration.enableDtlsSrtp = true;
        PeerConnection.Observer pcObserver = new PeerConnection.Observer() {
            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                // 信令状态发生变化时回调该方法
            }

            // Called on a WebRTC thread; a connection that has dropped or failed ends the whole
            // call.
            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                // ICE连接状态发生变化时回调该方法
                if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED ||
                        iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    // Reports "7" before the UI-thread teardown.
                    presenter.sendVideo("7");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleLeave();
                        }
                    });
                }
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
                // ICE连接状态是否正常接收数据时回调该方法
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
                // ICE收集状态发生变化时回调该方法
            }

            // Each local candidate is sent to connectedUser as soon as it is found (trickle ICE).
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                // 当有新的ICE候选路径时回调该方法，将iceCandidate 发送给对方
                sendWebSocketMessage(createCandidateMessage(iceCandidate));
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                // 当ICE候选路径被删除时回调该方法
            }

            // The arrival of a remote stream is what counts as connected in this class.
            @Override
            public void onAddStream(MediaStream mediaStream) {
                // 当有新的流添加时回调该方法
                isConnected = true;
                // Reports "1" once for each remote stream added.
                presenter.sendVideo("1");
                Log.d(TAG, "-------onAddStream-----" + mediaStream.getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The layout switch runs on the UI thread because this callback arrives on
                        // a WebRTC thread.
                        showConnectSuccessUI(true);
                    }
                });
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                // 当移除流时回调该方法

            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
                // 当有新的数据通道创建时回调该方法
            }

            @Override
            public void onRenegotiationNeeded() {
                // 当需要重新协商时回调该方法
            }

            // Only video tracks get a sink here. The remote video goes to remoteVideo and is kept
            // in mRemoteTrack so the swap code can move it later.
            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
                // 当有新的媒体轨道添加时回调该方法
                Log.d(TAG, "-------onAddTrack-----");
                MediaStreamTrack track = rtpReceiver.track();
                if (track instanceof VideoTrack) {
                    mRemoteTrack = (VideoTrack) track;
                    mRemoteTrack.setEnabled(true);
                    mRemoteTrack.addSink(remoteVideo);
                }
            }

            @Override
            public void onTrack(RtpTransceiver transceiver) {
                // Called when a rtpTransceiver is created, receiving a remote description or able generating a local description.

            }

            @Override
            public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
                // Called if the selected candidate pair changes
            }

            @Override
            public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
                // Called any time the PeerConnectionState changes.
            }

            @Override
            public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

            }
        };
        // Can return null if the factory fails to create the connection; createOffer and
        // handleOffer check for that.
        return peerConnectionFactory.createPeerConnection(configuration, pcObserver);
    }

    /**
     * Offer message shape:
     * {"type":"offer","offer":{"sdp":...,"type":"offer"},"name":connectedUser}. The nesting
     * matches what onMessage reads on the other side.
     */
    private JSONObject createOfferMessage(SessionDescription sessionDescription) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject offerObject = new JSONObject();
            offerObject.put("sdp", sessionDescription.description);
            offerObject.put("type", "offer");
            jsonObject.put("type", "offer");
            jsonObject.put("offer", offerObject);
            jsonObject.put("name", connectedUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Callee path: apply the remote offer, create an answer, apply it locally and send it back.
     */
    private void handleOffer(String offerJson, String name) {
        MediaConstraints constraints = new MediaConstraints();
        // Stored first, so the answer and every later candidate and leave message are addressed to
        // the offer's sender.
        connectedUser = name;
        if (peerConnection == null) {
            peerConnection = createPeerConnection();
        }
        if (peerConnection != null) {
            // The answer can only be created after the remote offer is applied, so createAnswer is
            // nested inside onSetSuccess.
            peerConnection.setRemoteDescription(new SdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {

                }

                @Override
                public void onSetSuccess() {
                    Log.d(TAG, "setRemoteDescription-onSetSuccess");
                    peerConnection.createAnswer(new SdpObserver() {
                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                            // Applies the answer as the local description.
                            peerConnection.setLocalDescription(new SdpObserver() {
                                @Override
                                public void onCreateSuccess(SessionDescription sessionDescription) {

                                }

                                @Override
                                public void onSetSuccess() {
                                    Log.d(TAG, "setLocalDescription——onSetSuccess");
                                }

                                @Override
                                public void onCreateFailure(String s) {
                                    Log.e(TAG, "setLocalDescription——onCreateFailure:" + s);
                                }

                                @Override
                                public void onSetFailure(String s) {
                                    Log.d(TAG, "setLocalDescription——onSetFailure:" + s);
                                }
                            }, sessionDescription);
                            // The answer is sent right after setLocalDescription is requested,
                            // without waiting for its callback.
                            sendWebSocketMessage(createAnswerMessage(sessionDescription));
                        }

                        @Override
                        public void onSetSuccess() {
                            Log.e(TAG, "createAnswer——onSetSuccess:");
                        }

                        @Override
                        public void onCreateFailure(String s) {
                            Log.e(TAG, "setLocalDescription——onCreateFailure:" + s);
                        }

                        @Override
                        public void onSetFailure(String s) {
                            Log.e(TAG, "setLocalDescription——onSetFailure:" + s);
                        }
                    }, constraints);
                }

                @Override
                public void onCreateFailure(String s) {
                    Log.e(TAG, "setRemoteDescription——onCreateFailure:" + s);
                }

                @Override
                public void onSetFailure(String s) {
                    Log.e(TAG, "setRemoteDescription——onSetFailure:" + s);
                }
            }, SessionDescriptionUtil.parseOfferDescription(offerJson));
        }
    }

    /**
     * Answer message shape:
     * {"type":"answer","answer":{"sdp":...,"type":"answer"},"name":connectedUser}.
     */
    private JSONObject createAnswerMessage(SessionDescription sessionDescription) {
        JSONObject jsonObject = new JSONObject();
        JSONObject answerObject = new JSONObject();
        try {
            answerObject.put("sdp", sessionDescription.description);
            answerObject.put("type", "answer");
            jsonObject.put("type", "answer");
            jsonObject.put("answer", answerObject);
            jsonObject.put("name", connectedUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Caller path: applies the peer's answer to complete the offer/answer exchange; the result is
     * only logged.
     */
    private void handleAnswer(String answerJson) {
        if (peerConnection == null) {
            peerConnection = createPeerConnection();
        }

        // Parses the JSON text read from the "answer" field of the incoming message.
        SessionDescription sessionDescription = SessionDescriptionUtil.parseAnswerDescription(answerJson);
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {

            }

            @Override
            public void onSetSuccess() {
                Log.d(TAG, "handleAnswer_setRemoteDescription_onSetSuccess---");
            }

            @Override
            public void onCreateFailure(String s) {
                Log.e(TAG, "handleAnswer_setRemoteDescription_onCreateFailure:" + s);
            }

            @Override
            public void onSetFailure(String s) {
                Log.e(TAG, "handleAnswer_setRemoteDescription_onSetFailure:" + s);
            }
        }, sessionDescription);
    }

    /**
     * Reads the three fields that createCandidateMessage writes and adds the resulting candidate
     * to the connection.
     */
    private void handleCandidate(JSONObject candidateJson) {
        try {
            // getString and getInt throw JSONException when a field is missing, and that candidate
            // is then only logged.
            String sdp = candidateJson.getString("sdpMid");
            int sdpMLineIndex = candidateJson.getInt("sdpMLineIndex");
            String candidate = candidateJson.getString("candidate");
            IceCandidate iceCandidate = new IceCandidate(sdp, sdpMLineIndex, candidate);
            //把对方发送过来的候选地址添加到peerConnection上
            peerConnection.addIceCandidate(iceCandidate);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "handleCandidate---->:" + e.getMessage());
        }
    }


    /**
     * Needs mAudioTrack and mVideoTrack to exist, which means createLocalMediaStream must already
     * have run. It first syncs the microphone and camera labels with the track states.
     */
    private void showConnectSuccessUI(boolean isSuccess) {
        // Forces the speakerphone on whenever this layout is shown.
        toggleSpeaker(true);
        muteBtn.setText(mAudioTrack.enabled() ? "麦克风已开" : "麦克风已关");
        muteBtn.setSelected(mAudioTrack.enabled());
        turnOffBtn2.setText(mVideoTrack.enabled() ? "摄像头已开" : "摄像头关闭");
        turnOffBtn2.setSelected(mVideoTrack.enabled());
        turnOffBtn2.setText(!mVideoTrack.enabled() ? "摄像头关闭" : "摄像头已开");
        turnOffBtn2.setSelected(mVideoTrack.enabled());
        if (isSuccess) {//已经连接
            // Starts the call timer, whose callback writes the duration into tv_time.
            timerManager.startTimer();
            tv_time.setVisibility(View.VISIBLE);
            // Stops the looping calling tone started in onCreate.
            VoicePlayManager.getInstance().stopPlay();
            // Clears the placeholder set in createLocalMediaStream so the camera image shows
            // through.
            localVideo.setBackgroundDrawable(null);
            viewConnectedSuccess.setVisibility(View.VISIBLE);
            remoteVideo.setVisibility(View.VISIBLE);
            woa_iv_header.setVisibility(View.GONE);
            woa_tv_name.setVisibility(View.GONE);
            filpBtn.setVisibility(View.GONE);
            turnOffBtn.setVisibility(View.GONE);
            floatBtn.setVisibility(View.VISIBLE);
            flipBtn.setVisibility(View.VISIBLE);
            setViewGone(R.id.tv_show_waitting);
            // Tags remoteVideo as showing the peer, matching the "mine" tag on localVideo.
            remoteVideo.setTag(R.id.video_tag, TAG_OTHER);
        } else {
            tv_time.setVisibility(View.GONE);
            viewConnectedSuccess.setVisibility(View.GONE);
            remoteVideo.setVisibility(View.GONE);
            woa_iv_header.setVisibility(View.VISIBLE);
            woa_tv_name.setVisibility(View.VISIBLE);
            filpBtn.setVisibility(View.VISIBLE);
            turnOffBtn.setVisibility(View.VISIBLE);
            floatBtn.setVisibility(View.GONE);
            flipBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Candidate message shape:
     * {"type":"candidate","candidate":{"candidate","sdpMid","sdpMLineIndex"},"name":connectedUser}.
     */
    private JSONObject createCandidateMessage(IceCandidate iceCandidate) {
        JSONObject jsonObject = new JSONObject();
        JSONObject candidateObject = new JSONObject();
        try {
            // The key names must stay in step with the ones handleCandidate reads.
            candidateObject.put("candidate", iceCandidate.sdp);
            candidateObject.put("sdpMid", iceCandidate.sdpMid);
            candidateObject.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
            jsonObject.put("type", "candidate");
            jsonObject.put("candidate", candidateObject);
            jsonObject.put("name", connectedUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Leave message shape: {"type":"leave","name":connectedUser}. The peer's onMessage treats it
     * as a hang-up.
     */
    private JSONObject createLeaveMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "leave");
            jsonObject.put("name", connectedUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Single teardown path, used for a local hang-up, a leave from the peer, an ICE failure, and
     * onDestroy while the floating service runs.
     */
    private void handleLeave() {

        // Returns early once the connection has been released, so a second trigger, such as a
        // leave arriving after an ICE failure, does nothing.
        if (this.peerConnection == null) {
            return;
        }
        // Plays the hang-up tone once, not looped.
        VoicePlayManager.getInstance().playLocalMusic(R.raw.guaduan, false);
        connectedUser = null;
        // Capture is stopped before the capturer is disposed; stopCapture can throw
        // InterruptedException, which is only printed.
        if (mVideoCapturer != null) {
            try {
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }
        // The connection is closed first, then its native resources are disposed.
        peerConnection.close();
        peerConnection.dispose();
        peerConnection = null;
        // The texture helper is disposed only after the capturer that used it.
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        // The renderers are released before the factory and the EGL base they were initialised on.
        localVideo.release();
        remoteVideo.release();
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        // Released last because every renderer, the texture helper and the codec factories were
        // built on this context.
        mRootEglBase.release();
        if (webSocketClient != null) {
            // After this, sendWebSocketMessage sends nothing.
            webSocketClient.close();
        }
        // Keeps the coming onPause from starting FloatingVideoService.
        isFinish = true;
        // Finishes the activity and also removes its task from the recent tasks list.
        finishAndRemoveTask();
    }

    private void clear() {
    }

    /**
     * Only writes the message to the log, posted through the UI thread. No toast is shown anywhere
     * in this class.
     */
    private void showToasts(String msg) {
        runOnUiThread(() -> {
            Log.d(TAG, msg);
        });
    }


    /**
     * The back key does nothing, so this screen cannot be closed with back.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Supplies the layout resource; the findViewById calls in onCreate look up ids defined in it.
     */
    @Override
    protected int initView() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        DBManager.getInstance().getUserInfo();
    }

    /**
     * Coming back to the front closes the floating window if it is running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (FloatingVideoService.isStarted) {
            stopService(new Intent(this, FloatingVideoService.class));
        }
    }

    /**
     * Tears the call down here only while the floating service is running, which means the screen
     * was paused without resuming before it was destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (FloatingVideoService.isStarted) {
            stopService(new Intent(this, FloatingVideoService.class));
            handleLeave();
        }
        // Unregisters the timer callback so the timer no longer writes into tv_time.
        timerManager.removeTimerCallback(callback);

    }

    /**
     * Leaving the screen without finishing starts the floating window. After handleLeave, isFinish
     * is true and this is skipped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinish) {
            startService(new Intent(this, FloatingVideoService.class));
        }
    }

    public boolean isActivityInBackground() {
        return isInBackground; // 返回当前Activity的状态
    }

    /**
     * Supplies this activity as the Context that the presenter gets through VideoCallView.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Formats each tick's value with DateUtil and shows it in tv_time, keeping the latest text in
     * timerContent.
     */
    private TimerManager.TimerCallback callback = new TimerManager.TimerCallback() {
        @Override
        public void refreshTimer(long timer) {
            timerContent = DateUtil.getTimerStr(timer);
            tv_time.setText(timerContent);
        }
    };
    /**
     * 悬浮窗相关
     */

    private WindowManager windowManager;

    /**
     * Prepares any renderer on the shared EGL context with aspect-fill scaling, mirroring and the
     * chosen overlay order.
     */
    public void initViewConfig(SurfaceViewRenderer targetViews, boolean isOverlay) {
        try {
            // An exception from init is only printed, and the setters below still run.
            targetViews.init(mRootEglBase.getEglBaseContext(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fill crops the video to cover the whole view, whereas initViewConfig() uses fit, which
        // letterboxes it.
        targetViews.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        targetViews.setMirror(true);
        targetViews.setEnableHardwareScaler(true);
        targetViews.setZOrderMediaOverlay(isOverlay);
    }


    /**
     * Moves the remote track's output: the track adds targetViews as a sink and drops removeViews.
     * Either view may be null, and nothing happens when there is no remote track yet.
     */
    public void showRemoteVideo(SurfaceViewRenderer targetViews, SurfaceViewRenderer removeViews) {
        if (mRemoteTrack != null) {
            if (targetViews != null) {
                mRemoteTrack.addSink(targetViews);

            }
            if (removeViews != null) {
                mRemoteTrack.removeSink(removeViews);
            }
        }

    }

    /**
     * Same move for the local camera track; nothing happens before createLocalMediaStream has
     * created it.
     */
    public void showLocalVideo(SurfaceViewRenderer targetViews, SurfaceViewRenderer removeViews) {
        if (mVideoTrack != null) {
            if (targetViews != null) {
                mVideoTrack.addSink(targetViews);

            }
            if (removeViews != null) {
                mVideoTrack.removeSink(removeViews);
            }
        }
    }

    /**
     * Reads the launch intent. "receive" stores the incoming chat record, "send" sets the peer id
     * and shows the peer's name and avatar, and any other value changes nothing.
     */
    private void showInitData(Intent intent) {
        String from_type = intent.getStringExtra("from_type");
        if ("receive".equals(from_type)) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // The "receive" branch expects a "bundle" extra that holds the chat as JSON under
            // "new_chat_data".
            String newChatData = bundle.getString("new_chat_data");
            Chat chat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, newChatData);
            VideoDiagnoseBean videoDiagnoseBean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, chat.getJson_message_content());
            // Passes the parsed chat to VideoConnectManager.
            VideoConnectManager.getInstance(BaseApplication.instance).setChat(chat);
        } else if ("send".equals(from_type)) {
            int intentType = intent.getIntExtra("intentType", 0);
            // The callee's id becomes connectedUser, so signalling messages are addressed to it.
            connectedUser = intent.getStringExtra("intentUserId");
            String intentUserImg = intent.getStringExtra("intentUserImg");
            String intentUserName = intent.getStringExtra("intentUserName");
            int intentUserType = intent.getIntExtra("intentUserType", 1);
            String order_id = intent.getStringExtra("order_id");
            String order_sign = intent.getStringExtra("order_sign");

            woa_tv_name.setText(intentUserName);
            // Loads the avatar as a circle, with patient_avatar as the placeholder.
            GlideUtil.loadCirclePic(woa_iv_header, intentUserImg, R.mipmap.patient_avatar);
        }

    }

    /**
     * Supplies the current peer id: null until a "send" intent or an incoming offer sets it, and
     * null again after handleLeave.
     */
    @Override
    public String getOtherId() {
        return connectedUser;
    }
    /**
     * Set only by handleLeave; onPause reads it to decide whether to start the floating window.
     */
    private boolean isFinish = false;
}
