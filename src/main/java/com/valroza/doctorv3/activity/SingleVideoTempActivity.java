/*
 * Runs the screen for a one-to-one video or voice call, for both the caller and the callee, and
 * tracks where the call stands in pageStatus (0 to 5). showInitData reads the launching intent,
 * fills the shared VideoConnectManager singleton with the other party's details and picks the
 * first state. After that, button clicks, remote signalling delivered to receiveChatData and ticks
 * from the shared TimerManager move the screen between states, and the presenter sends the
 * matching call messages. closeAllInfo is the single guarded teardown. Separately, a Camera2
 * preview of the front camera on a TextureView is opened on resume and closed on pause.
 */
package com.valroza.doctorv3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.CallingMiddleAdapter;
import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.doctorv3.fragment.VideoCallingMiddleFragment;
import com.valroza.doctorv3.presenter.SingleTempVideoPresenter;
import com.valroza.doctorv3.service.FloatingVideoService;
import com.valroza.doctorv3.view.SingleTempVideoView;
import com.valroza.doctorv3.widget.DragSurfaceViewRender;
import com.valroza.doctorv3.widget.call.TimerManager;
import com.valroza.doctorv3.widget.call.VideoConnectManager;
import com.valroza.doctorv3.widget.call.VoicePlayManager;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.glide.GlideBlurTransform;
import com.allaria.library.common.base.BaseApplication;

import java.util.Arrays;

import org.webrtc.SurfaceViewRenderer;

/**
 * Six containers, one per call state, share a single layout; changePageStatus shows one and hides
 * the rest. Call data lives in the VideoConnectManager singleton rather than in this object, so it
 * can outlive the activity while FloatingVideoService is running.
 */
public class SingleVideoTempActivity extends BaseActivity implements SingleTempVideoView {

    public static final String INTENT_VIDEO_RECEIVER_NAME = "com.shenmou.doctorv3.activity.SingleVideoTempActivity";

    /**
     * These two values are stored under R.id.video_tag on svLargeView to record what the large
     * renderer shows. TAG_MIN means the local camera and TAG_OTHER means the remote stream. The
     * swap and track handlers in connectVideoOrVoice read the tag to decide which way to swap.
     */
    private static final String TAG_MIN = "mine";
    private static final String TAG_OTHER = "other";

    /**
     * The three video containers are outgoing-wait (state 0), in-call (state 1) and incoming-wait
     * (state 2).
     */
    private View videoWaitContainer;
    private View videoCallingContainer;
    private View videoWaitOtherContainer;

    /**
     * The three voice containers are incoming-wait (state 3), outgoing-wait (state 5) and in-call
     * (state 4).
     */
    private View audioWaitContainer;
    private View audioWaitOtherContainer;
    private View audioCallingContainer;

    private SingleTempVideoPresenter presenter;

    //等待对方接听视频聊天
    private TextView woaTvName;
    private ImageView woaIvHeader;
    private TextView woaTvChangeVoice;
    private TextView woaTvCancel;

    //等待接听视频聊天
    private TextView wvcTvName;
    private TextView wvcTvCancel;
    private TextView wvcTvAccept;
    private TextView wvcTvToVoice;
    private ImageView wvcIvHeader;

    //等待接听语音聊天
    private TextView wvcVTvName;
    private TextView wvcVTvCancel;
    private TextView wvcVTvAccept;
    private ImageView wvcVIvHeader;
    private ImageView wvcVIvSmall;

    private TextView vcTvChatTime;
    private ImageView ivBgView;
    private ViewPager vpCallingMiddle;
    //小图
    private DragSurfaceViewRender svSmallView;
    //大图
    private SurfaceViewRenderer svLargeView;
    private TextView vcTvCloseVoice;
    private TextView vcTvCloseChat;
    private TextView vcTvBigVoice;

    //等待对方应答语音聊天
    private ImageView wovcIvHeader;
    private TextView wovcTvName;
    private ImageView wovcIvSmall;
    private TextView wovcTvCancel;

    //语音通话中
    private ImageView vcIvHeader;
    private TextView vcTvName;
    private ImageView vaIvSmall;

    /**
     * Holds the last formatted elapsed time from the timer. It is passed to presenter.closeCall as
     * the call length, so it stays "" if no tick has arrived yet.
     */
    private String timerContent = "";

    /**
     * The timer is a process-wide singleton. This screen adds its callback in onCreate and removes
     * it in onDestroy, so ticks stop reaching it once it is destroyed.
     */
    private TimerManager timerManager = TimerManager.getInstance();
    /**
     * Receives the elapsed milliseconds and acts according to pageStatus. States 0 and 5 are
     * outgoing rings that time out, state 4 shows the voice call length, state 1 passes the time
     * to the video page, and states 2 and 3 ignore ticks.
     */
    private TimerManager.TimerCallback callback = new TimerManager.TimerCallback() {
        @Override
        public void refreshTimer(long animateTime) {
            timerContent = DateUtil.getTimerStr(animateTime);
            switch (pageStatus) {
                case 0:
                    // The 30-second hint needs a tick whose value is exactly 30000. The 60-second
                    // branch uses >=, so any tick at or past 60000 ends the call. Example: a tick
                    // of 60000 in state 0 tears down and reports the timeout with "1" (video); in
                    // state 5 the code is "2" (voice).
                    if (animateTime == 30 * 1000) { //30S
                        showTextHint("对方手机可能不在身边，建议您稍后再试");
                    } else if (animateTime >= 60 * 1000) { //60S
                        showTextHint("对方无应答");
                        closeAllInfo();
                        presenter.cancelTimeOutCall("1");
                    }
                    break;
                case 4:
                    if (vcTvChatTime != null) {
                        vcTvChatTime.setText(timerContent);
                    }
                    break;
                case 5:
                    if (animateTime == 30 * 1000) {
                        showTextHint("对方手机可能不在身边，建议您稍后再试");
                    } else if (animateTime >= 60 * 1000) {
                        showTextHint("对方无应答");
                        closeAllInfo();
                        presenter.cancelTimeOutCall("2");
                    }
                    break;
                case 1:
                    // The cast expects the adapter that presenter.initMiddlePager put on the
                    // pager. The fragment can be null before the pager has created it, in which
                    // case the tick is dropped.
                    VideoCallingMiddleFragment videoFragment = ((CallingMiddleAdapter) vpCallingMiddle.getAdapter()).getVideoFragment();
                    if (videoFragment != null) {
                        videoFragment.updateTimer(timerContent);
                    }
                    break;
            }

        }
    };

    /**
     * Call state. 0 is an outgoing video call waiting, 1 is a video call in progress, 2 is an
     * incoming video call waiting, 3 is an incoming voice call waiting, 4 is a voice call in
     * progress, and 5 is an outgoing voice call waiting. Only changePageStatus writes it, and the
     * timer callback reads it.
     */
    private int pageStatus;

    /**
     * One handler for every button, switched on view id. The string passed to the presenter is "1"
     * for a video call and "2" for a voice call.
     */
    private ClickProxy clickProxy = new ClickProxy((View v) -> {
        switch (v.getId()) {
            //等待对方接听视频状态
            case R.id.woa_tv_cancel:
                presenter.cancelCall("1");
                closeAllInfo();
                break;
            // A caller who switches to voice while still ringing goes to state 5, which is still
            // an outgoing wait. The timer keeps running, so the 60-second timeout still counts
            // from the original send.
            case R.id.woa_tv_change_voice:
                changePageStatus(5);
                presenter.changeToVoice();
                break;
            //等待对方接听语音状态
            case R.id.wovc_tv_cancel:
                presenter.cancelCall("2");
                closeAllInfo();
                break;
            // These image taps are wired up but do nothing.
            case R.id.wovc_iv_small:
            case R.id.vc_iv_small:
                //暂无操作
                break;
            //语音通话中
            case R.id.vc_tv_close_voice:
                VideoConnectManager videoManager = VideoConnectManager.getInstance(BaseApplication.instance);
                if (videoManager.isVoiceCanUse()) {
                    vcTvCloseVoice.setSelected(true);
                    videoManager.stopVoiceTrack();
                } else {
                    vcTvCloseVoice.setSelected(false);
                    videoManager.startVoiceTrack();
                }
                break;
            case R.id.vc_tv_close_chat:
                //视频和语音都提示结束
                LogUtil.e("StatusType", "------vc_tv_close_chat--------");
                // Sends the close with type "2" and the current elapsed text, then tears down.
                presenter.closeCall("2", timerContent);
                closeAllInfo();
                break;
            case R.id.vc_tv_big_voice:
                VideoConnectManager.getInstance(BaseApplication.instance).changeSpeakerState();
                break;
            //等待接听视频
            case R.id.wvc_tv_cancel:
                presenter.noAcceptCall("1");
                closeAllInfo();
                break;
            // The page switches first, then the accept is sent, then the media connection opens.
            // The peer is the sender of the chat that showInitData stored when the invitation
            // arrived.
            case R.id.wvc_tv_accept:
                changePageStatus(1);
                presenter.acceptCall("1");
                connectVideoOrVoice(VideoConnectManager.getInstance(BaseApplication.instance).getChat().getSend_id());
                break;
            // Unlike the caller's switch, an incoming video call turned into voice goes straight
            // to state 4 (voice in call).
            case R.id.wvc_tv_to_voice:
                changePageStatus(4);
                presenter.changeToVoice();
                break;
            //我的等待接听语音
            case R.id.wvc_v_iv_small:
                //暂无操作
                break;
            case R.id.wvc_v_tv_cancel:
                presenter.noAcceptCall("2");
                closeAllInfo();
                break;
            // Here the accept is sent before the page switch. Both finish before
            // connectVideoOrVoice starts the connection.
            case R.id.wvc_v_tv_accept:
                presenter.acceptCall("2");
                changePageStatus(4);
                connectVideoOrVoice(VideoConnectManager.getInstance(BaseApplication.instance).getChat().getSend_id());
                break;
        }
    });

    /**
     * The back key is swallowed. The screen closes only through finish calls in the call handlers.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new SingleTempVideoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        presenter.registerReceiver();
        timerManager.addTimerCallback(callback);
        textureView = findViewById(R.id.textureView);
        textureView.setSurfaceTextureListener(textureListener);
    }


    @Override
    protected int initView() {
        return R.layout.activity_single_video;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        setFullScreenWhiteText(this);
        videoWaitContainer = findViewById(R.id.layout_wait_accept);
        videoCallingContainer = findViewById(R.id.layout_calling);
        videoWaitOtherContainer = findViewById(R.id.layout_wait_video_call);

        audioWaitContainer = findViewById(R.id.layout_wait_voice_call);
        audioCallingContainer = findViewById(R.id.layout_voice_calling);
        audioWaitOtherContainer = findViewById(R.id.layout_wait_other_voice_call);

        ivBgView = findViewById(R.id.bg_img);
        woaIvHeader = findViewById(R.id.layout_wait_accept).findViewById(R.id.woa_iv_header);
        woaTvName = findViewById(R.id.layout_wait_accept).findViewById(R.id.woa_tv_name);
        woaTvChangeVoice = findViewById(R.id.layout_wait_accept).findViewById(R.id.woa_tv_change_voice);
        woaTvCancel = findViewById(R.id.layout_wait_accept).findViewById(R.id.woa_tv_cancel);

        wovcIvHeader = findViewById(R.id.layout_wait_other_voice_call).findViewById(R.id.wovc_iv_header);
        wovcIvSmall = findViewById(R.id.layout_wait_other_voice_call).findViewById(R.id.wovc_iv_small);
        wovcTvName = findViewById(R.id.layout_wait_other_voice_call).findViewById(R.id.wovc_tv_name);
        wovcTvCancel = findViewById(R.id.layout_wait_other_voice_call).findViewById(R.id.wovc_tv_cancel);

        vaIvSmall = findViewById(R.id.layout_voice_calling).findViewById(R.id.vc_iv_small);
        vcIvHeader = findViewById(R.id.layout_voice_calling).findViewById(R.id.vc_iv_header);
        vcTvName = findViewById(R.id.layout_voice_calling).findViewById(R.id.vc_tv_name);
        vcTvCloseVoice = findViewById(R.id.layout_voice_calling).findViewById(R.id.vc_tv_close_voice);
        vcTvCloseChat = findViewById(R.id.layout_voice_calling).findViewById(R.id.vc_tv_close_chat);
        vcTvBigVoice = findViewById(R.id.layout_voice_calling).findViewById(R.id.vc_tv_big_voice);
        vcTvChatTime = findViewById(R.id.layout_voice_calling).findViewById(R.id.vc_tv_chat_time);


        wvcIvHeader = findViewById(R.id.layout_wait_video_call).findViewById(R.id.wvc_iv_header);
        wvcTvName = findViewById(R.id.layout_wait_video_call).findViewById(R.id.wvc_tv_name);
        wvcTvCancel = findViewById(R.id.layout_wait_video_call).findViewById(R.id.wvc_tv_cancel);
        wvcTvAccept = findViewById(R.id.layout_wait_video_call).findViewById(R.id.wvc_tv_accept);
        wvcTvToVoice = findViewById(R.id.layout_wait_video_call).findViewById(R.id.wvc_tv_to_voice);

        wvcVIvSmall = findViewById(R.id.layout_wait_voice_call).findViewById(R.id.wvc_v_iv_small);
        wvcVIvHeader = findViewById(R.id.layout_wait_voice_call).findViewById(R.id.wvc_v_iv_header);
        wvcVTvName = findViewById(R.id.layout_wait_voice_call).findViewById(R.id.wvc_v_tv_name);
        wvcVTvCancel = findViewById(R.id.layout_wait_voice_call).findViewById(R.id.wvc_v_tv_cancel);
        wvcVTvAccept = findViewById(R.id.layout_wait_voice_call).findViewById(R.id.wvc_v_tv_accept);

        woaTvChangeVoice.setOnClickListener(clickProxy);
        woaTvCancel.setOnClickListener(clickProxy);

        wovcIvSmall.setOnClickListener(clickProxy);
        wovcTvCancel.setOnClickListener(clickProxy);

        vaIvSmall.setOnClickListener(clickProxy);
        vcTvCloseVoice.setOnClickListener(clickProxy);
        vcTvCloseChat.setOnClickListener(clickProxy);
        vcTvBigVoice.setOnClickListener(clickProxy);

        wvcTvCancel.setOnClickListener(clickProxy);
        wvcTvAccept.setOnClickListener(clickProxy);
        wvcTvToVoice.setOnClickListener(clickProxy);

        wvcVIvSmall.setOnClickListener(clickProxy);
        wvcVTvCancel.setOnClickListener(clickProxy);
        wvcVTvAccept.setOnClickListener(clickProxy);

        vpCallingMiddle = findViewById(R.id.layout_calling).findViewById(R.id.vp_calling_middle);
        svSmallView = findViewById(R.id.layout_calling).findViewById(R.id.sv_small_video);
        svLargeView = findViewById(R.id.layout_calling).findViewById(R.id.sv_large_video);

        // Pins the 90dp-wide small renderer 15dp from the right edge and 100dp from the top.
        // Example: a 1080px-wide screen at 3x density gives a left margin of 1080 - 45 - 270 =
        // 765px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svSmallView.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils.getScreenWidth(getContext()) - DimenUtil.dp2px(15) - DimenUtil.dp2px(90);
        layoutParams.topMargin = DimenUtil.dp2px(100);
        svSmallView.setLayoutParams(layoutParams);

        presenter.initMiddlePager(vpCallingMiddle, getSupportFragmentManager());

        showInitData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showInitData(intent);
    }

    /**
     * Handles two launch modes named by "from_type". "receive" carries a JSON chat in the "bundle"
     * extra, and that chat's message content is itself JSON holding the call details. "send"
     * carries the callee's details as separate extras. Any other value changes nothing.
     */
    private void showInitData(Intent intent) {
        String fromType = intent.getStringExtra("from_type");
        if ("receive".equals(fromType)) {
            Bundle bundle = intent.getBundleExtra("bundle");
            String chatStr = bundle.getString("new_chat_data");

            Chat chat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, chatStr);

            // The chat is stored whatever the operation. Caller details are copied and the ringing
            // page shown only when the operation type is "0".
            VideoDiagnoseBean bean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, chat.getJson_message_content());

            VideoConnectManager videoManager = VideoConnectManager.getInstance(BaseApplication.instance);
            videoManager.setChat(chat);
            if ("0".equals(bean.getOperation_type())) {
                videoManager.setUserId(chat.getSend_id());
                videoManager.setChatId(chat.getChatid());
                videoManager.setUserName(chat.getSend_name());
                videoManager.setUserIcon(bean.getOther_icon());
                // The user type is flipped from the sender's: a sender type of "1" becomes "2",
                // and any other value becomes "1".
                videoManager.setUserType("1".equals(chat.getSend_type()) ? "2" : "1");
                // Type "1" rings as a video call (state 2) and type "2" as a voice call (state 3).
                // Any other type leaves the page unchanged while the ringtone still plays.
                if ("1".equals(bean.getType())) {
                    changePageStatus(2);
                } else if ("2".equals(bean.getType())) {
                    changePageStatus(3);
                }
                VoicePlayManager.getInstance().playLocalMusic(R.raw.calling, true);
            }

        } else if ("send".equals(fromType)) {
            int type = intent.getIntExtra("intentType", 0);
            String userId = intent.getStringExtra("intentUserId");
            String userIcon = intent.getStringExtra("intentUserImg");
            String userName = intent.getStringExtra("intentUserName");
            int userType = intent.getIntExtra("intentUserType", 1);

            String orderId = intent.getStringExtra("order_id");
            String orderSign = intent.getStringExtra("order_sign");

            VideoConnectManager videoManager = VideoConnectManager.getInstance(BaseApplication.instance);
            videoManager.setUserIcon(userIcon);
            videoManager.setUserName(userName);
            videoManager.setUserId(userId);
            videoManager.setUserType(userType + "");
            videoManager.setOrderId(orderId);
            videoManager.setOrderSign(orderSign);
            // intentType 1 picks the outgoing video page (state 0); any other value, including the
            // default 0, picks the outgoing voice page (state 5). Example: intentType 2 shows
            // state 5 and sends the call as "2".
            changePageStatus(type == 1 ? 0 : 5);
            presenter.sendCall(type + "", userId, userName, userType);
            VoicePlayManager.getInstance().playLocalMusic(R.raw.calling, true);
            // Only the outgoing path starts the timer here, so the 30-second and 60-second ring
            // limits count from the send. An incoming call starts the timer when it is accepted,
            // in connectVideoOrVoice.
            timerManager.startTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FloatingVideoService.isStarted) {
            stopService(new Intent(this, FloatingVideoService.class));
        }
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(textureListener);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
        if (!isFinish) {
            startService(new Intent(this, FloatingVideoService.class));
        }
    }

    /**
     * Records the new state, refreshes the blurred background from the other party's icon when one
     * is set, then shows the matching container with a 66dp avatar and the name. Avatars fall back
     * to the placeholder image when the icon is empty or fails to load. An unknown state is
     * stored, but the visibility of the containers does not change.
     */
    public void changePageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
        String userIcon = VideoConnectManager.getInstance(BaseApplication.instance).getUserIcon();
        String userName = VideoConnectManager.getInstance(BaseApplication.instance).getUserName();
        if (!TextUtils.isEmpty(userIcon)) {
            userIcon = "" + userIcon;
            Glide.with(ivBgView).load(userIcon).centerCrop().dontAnimate().apply(RequestOptions.bitmapTransform(new GlideBlurTransform(ivBgView.getContext()))).into(ivBgView);
        }
        switch (pageStatus) {
            case 0:
                //请求视频聊天
                videoWaitContainer.setVisibility(View.VISIBLE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.GONE);

                audioWaitContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);


                Glide.with(woaIvHeader).load(userIcon).override(DimenUtil.dp2px(66), DimenUtil.dp2px(66))
                        .placeholder(R.mipmap.patient_avatar_circle).centerCrop()
                        .error(R.mipmap.patient_avatar_circle).into(woaIvHeader);
                woaTvName.setText(TextUtils.isEmpty(userName) ? "" : userName);
                break;
            case 1:
                //视频通话中
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.VISIBLE);
                videoWaitOtherContainer.setVisibility(View.GONE);

                audioWaitContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);


                Glide.with(wovcIvHeader).load(userIcon).override(DimenUtil.dp2px(66), DimenUtil.dp2px(66))
                        .placeholder(R.mipmap.patient_avatar_circle).centerCrop()
                        .error(R.mipmap.patient_avatar_circle).into(woaIvHeader);
                wovcTvName.setText(TextUtils.isEmpty(userName) ? "" : userName);
                break;
            case 2:
                //等待接受视频聊天
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.VISIBLE);

                audioWaitContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);


                Glide.with(wvcIvHeader).load(userIcon).override(DimenUtil.dp2px(66), DimenUtil.dp2px(66))
                        .placeholder(R.mipmap.patient_avatar_circle).centerCrop()
                        .error(R.mipmap.patient_avatar_circle).into(wvcIvHeader);
                wvcTvName.setText(TextUtils.isEmpty(userName) ? "" : userName);
                break;
            case 3:
                //等待接受语音聊天
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.GONE);

                audioWaitContainer.setVisibility(View.VISIBLE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);


                Glide.with(wvcVIvHeader).load(userIcon).override(DimenUtil.dp2px(66), DimenUtil.dp2px(66))
                        .placeholder(R.mipmap.patient_avatar_circle).centerCrop()
                        .error(R.mipmap.patient_avatar_circle).into(wvcVIvHeader);
                wvcVTvName.setText(TextUtils.isEmpty(userName) ? "" : userName);
                break;
            case 4:
                //语音通话中
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.GONE);

                audioWaitContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.VISIBLE);


                Glide.with(vcIvHeader).load(userIcon).override(DimenUtil.dp2px(66), DimenUtil.dp2px(66))
                        .placeholder(R.mipmap.patient_avatar_circle).centerCrop()
                        .error(R.mipmap.patient_avatar_circle).into(vcIvHeader);
                vcTvName.setText(TextUtils.isEmpty(userName) ? "" : userName);
                break;
            case 5:
                //等待对方接听语音状态
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.GONE);

                audioWaitContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.VISIBLE);

                Glide.with(wovcIvHeader).load(userIcon).override(DimenUtil.dp2px(66), DimenUtil.dp2px(66))
                        .placeholder(R.mipmap.patient_avatar_circle).centerCrop()
                        .error(R.mipmap.patient_avatar_circle).into(wovcIvHeader);
                wovcTvName.setText(TextUtils.isEmpty(userName) ? "" : userName);
                break;
            default:
        }
    }

    /**
     * Set by closeAllInfo, or when the call is answered on another device; it stops double
     * teardown and keeps onPause from starting the floating window.
     */
    private boolean isFinish = false;


    @Override
    public void receiveChatData(Chat chat, VideoDiagnoseBean bean) {
        // Only the video branch updates the stored chat and chat id from the incoming message; the
        // voice branch leaves them as they were.
        if ("1".equals(bean.getType())) {
            VideoConnectManager videoManager = VideoConnectManager.getInstance(BaseApplication.instance);
            videoManager.setChat(chat);
            videoManager.setChatId(chat.getChatid());
            switch (bean.getOperation_type()) {
                //对方同意接听请求
                case "1":
                    //接收方是自己时直接关闭
                    if (chat.getReceive_id().equals(DBManager.getInstance().getUserInfo().getUserId())) {
                        VoicePlayManager.getInstance().stopPlay();
                        isFinish = true;
                        finish();
                    } else {
                        changePageStatus(1);
                        connectVideoOrVoice(chat.getSend_id());
                    }
                    break;
                //对方取消了请求
                case "2":
                    showTextHint("通话已取消");
                    closeAllInfo();
                    break;
                //对方忙
                case "3":
                    showTextHint("对方繁忙");
                    closeAllInfo();
                    break;
                //对方拒绝请求
                case "4":
                    showTextHint("对方拒绝了您的视频诊疗请求");
                    closeAllInfo();
                    break;
                //已结束
                case "5":
                    showTextHint("已结束");
                    closeAllInfo();
                    break;
                //对方手机可能不在身边
                case "7":
                    showTextHint("对方手机可能不在身边，建议您稍后再试");
                    break;
            }
        } else if ("2".equals(bean.getType())) {
            switch (bean.getOperation_type()) {
                case "1": {
                    //接收方是自己时直接关闭
                    if (chat.getReceive_id().equals(DBManager.getInstance().getUserInfo().getUserId())) {
                        VoicePlayManager.getInstance().stopPlay();
                        isFinish = true;
                        finish();
                    } else {
                        changePageStatus(4);
                        connectVideoOrVoice(chat.getSend_id());
                    }
                    break;
                }
                case "2":
                    showTextHint("通话已取消");
                    closeAllInfo();
                    break;
                case "3":
                    showTextHint("对方繁忙");
                    closeAllInfo();
                    break;
                case "4":
                    showTextHint("对方拒绝了您的语音请求");
                    closeAllInfo();
                    break;
                case "5":
                    showTextHint("已结束");
                    closeAllInfo();
                    break;
            }
        }
    }

    /**
     * Tears the call down at most once. Timeouts, button clicks and remote messages can all reach
     * this point for the same call, and the isFinish guard turns every call after the first into a
     * no-op. The order plays the hang-up sound, stops camera capture, leaves the room, releases
     * the manager and finishes.
     */
    private void closeAllInfo() {
        if (!isFinish) {
            isFinish = true;
            VoicePlayManager.getInstance().playLocalMusic(R.raw.guaduan, false);
            //关闭相关通话状态
            VideoConnectManager videoManager = VideoConnectManager.getInstance(BaseApplication.instance);
            videoManager.stopCapture();
            videoManager.doLeave();
            videoManager.release();
            finish();
        }
    }

    /**
     * Starts the media side of an accepted call. It starts the timer, stops the ringtone and
     * prepares the connection and both renderers. It then shows the local camera in the large view
     * until a remote track arrives, joins the room keyed by the sender id, hooks up the listener
     * and the tap-to-swap handler, and finally starts capture. The same setup is used for voice
     * calls.
     */
    private void connectVideoOrVoice(String sendId) {
        timerManager.startTimer();
        VideoConnectManager videoManager = VideoConnectManager.getInstance(BaseApplication.instance);
        VoicePlayManager.getInstance().stopPlay();
        videoManager.initConnect();
        videoManager.initViewConfig(svLargeView, false);
        videoManager.initViewConfig(svSmallView, true);
        // The large view starts on the local camera and is tagged TAG_MIN so that the first remote
        // track can move the camera into the small view.
        videoManager.showLocalVideo(svLargeView, null);
        svLargeView.setTag(R.id.video_tag, TAG_MIN);
        videoManager.connectRoom("https://video.example", sendId);
        videoManager.setVideoListener(new VideoConnectManager.VideoListener() {
            @Override
            public void roomFull() {
                LogUtil.e("SingleVideoTempActivity", "-------roomFull-----");
                // When the room is full, both renderers are released and the screen finishes. This
                // skips closeAllInfo, so there is no hang-up sound and no manager teardown.
                if (svLargeView != null) {
                    svLargeView.release();
                    svLargeView = null;
                }
                if (svSmallView != null) {
                    svSmallView.release();
                    svSmallView = null;
                }
                finish();
            }

            @Override
            public void updateState(boolean isFull) {
                LogUtil.e("SingleVideoTempActivity", "-------updateState-----");
                // The visibility change is wrapped in runOnUiThread so it runs on the main thread
                // whichever thread delivers the callback. The small view is hidden when the flag
                // is true.
                runOnUiThread(() -> {
                    if (isFull) {
                        svSmallView.setVisibility(View.GONE);
                    } else {
                        svSmallView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void newAddTrack() {
                LogUtil.e("SingleVideoTempActivity", "-------newAddTrack-----");
                // Only acts while the large view still shows the local camera. After the swap the
                // tag is TAG_OTHER, so a later track leaves the layout alone.
                if (TAG_MIN.equals(svLargeView.getTag(R.id.video_tag))) {
                    videoManager.showRemoteVideo(svLargeView, null);
                    videoManager.showLocalVideo(svSmallView, svLargeView);
                    svLargeView.setTag(R.id.video_tag, TAG_OTHER);
                }
            }


            @Override
            public void cameraChange(boolean BACK_LENS_FACING) {
                LogUtil.e("SingleVideoTempActivity", "-------cameraChange-----");
                // The mirror flag from the manager goes to whichever renderer currently holds the
                // local camera, and the other renderer gets true.
                if (TAG_MIN.equals(svLargeView.getTag(R.id.video_tag))) {
                    svLargeView.setMirror(BACK_LENS_FACING);
                    svSmallView.setMirror(true);
                } else {
                    svSmallView.setMirror(BACK_LENS_FACING);
                    svLargeView.setMirror(true);
                }
            }


            @Override
            public void changeSpeakerStatus(boolean isSelected) {
                LogUtil.e("SingleVideoTempActivity", "-------changeSpeakerStatus-----");
                vcTvBigVoice.setSelected(isSelected);
            }
        });
        // Tapping the small view swaps the two streams between the renderers and flips the tag.
        // Example: with the tag TAG_MIN, the remote stream moves into the large view, the camera
        // moves into the small one, and the tag becomes TAG_OTHER.
        svSmallView.setOnClickListener(v -> {
            if (TAG_MIN.equals(svLargeView.getTag(R.id.video_tag))) {
                videoManager.showRemoteVideo(svLargeView, svSmallView);
                videoManager.showLocalVideo(svSmallView, svLargeView);
                svLargeView.setTag(R.id.video_tag, TAG_OTHER);
            } else {
                videoManager.showRemoteVideo(svSmallView, svLargeView);
                videoManager.showLocalVideo(svLargeView, svSmallView);
                svLargeView.setTag(R.id.video_tag, TAG_MIN);
            }
        });
        videoManager.startCapture();
    }


    /**
     * Closes the order, reports the close as a video call ("1") with the current elapsed text,
     * then tears down.
     */
    public void closeVideoCall() {
        presenter.closeVideoOrder();
        presenter.closeCall("1", timerContent);
        closeAllInfo();
    }

    /**
     * Returns whichever end of the stored chat is not this user. It needs a chat already in the
     * manager, set by showInitData or receiveChatData.
     */
    public String getOtherId() {
        Chat chat = VideoConnectManager.getInstance(BaseApplication.instance).getChat();
        return chat.isMineSend() ? chat.getReceive_id() : chat.getSend_id();
    }

    /**
     * Tells the presenter first, then shows the voice in-call page (state 4).
     */
    public void changeVideoToVoice() {
        presenter.changeToVoice();
        changePageStatus(4);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unRegisterReceiver();
        timerManager.removeTimerCallback(callback);
        if (FloatingVideoService.isStarted) {
            stopService(new Intent(this, FloatingVideoService.class));
        }
    }

    /**
     * The camera preview target. Its listener opens the camera once the surface exists, and
     * onResume opens it directly when the surface is already there.
     */
    private TextureView textureView;

    /**
     * The open camera, set in onOpened. closeCamera and onError set it back to null, and the
     * preview session checks for null before it starts.
     */
    private CameraDevice cameraDevice;
    private static final int REQUEST_CAMERA_PERMISSION = 200;


    /**
     * Reads the SurfaceTexture output sizes of the first listed camera. It starts from the first
     * size's width-to-height ratio and loops over the rest. A size's ratio replaces the current
     * one whenever its distance from the current ratio is less than the current ratio's absolute
     * value.
     */
    private float getPreviewAspectRatio() throws CameraAccessException {
        // 获取相机的特性
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        String[] cameraIds = manager.getCameraIdList();
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIds[0]);

        // 获取预览尺寸
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);

        // 获取预览宽高比
        Size optimalSize = sizes[0];
        float optimalRatio = (float) optimalSize.getWidth() / optimalSize.getHeight();
        for (Size size : sizes) {
            float ratio = (float) size.getWidth() / size.getHeight();
            if (Math.abs(ratio - optimalRatio) < Math.abs(optimalRatio - 0)) {
                optimalRatio = ratio;
            }
        }

        return optimalRatio;
    }

    /**
     * onSurfaceTextureAvailable queries the camera sizes, writes the view's current height back
     * into its layout params and then opens the camera. A CameraAccessException is rethrown
     * unchecked.
     */
    private final TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
            // 获取预览宽高比
            try {
                getPreviewAspectRatio();

                // 更新UI层
                ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
                layoutParams.height = textureView.getHeight();
                textureView.setLayoutParams(layoutParams);
            } catch (CameraAccessException e) {
                throw new RuntimeException(e);
            }

            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int i, int i1) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * Opens the first front-facing camera found and stops looking after that one. If no camera
     * faces front, nothing is opened. Without the CAMERA permission, it asks for it and returns
     * without opening. The null handler means the state callbacks run on the calling thread's
     * looper.
     */
    private void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    map.getOutputSizes(SurfaceTexture.class);
                    // 索取权限
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA_PERMISSION);
                        return;
                    }
                    manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                        @Override
                        public void onOpened(@NonNull CameraDevice camera) {
                            // 打开相机
                            cameraDevice = camera;
                            createCameraPreview();
                        }

                        @Override
                        public void onDisconnected(@NonNull CameraDevice camera) {
                            camera.close();
                        }

                        @Override
                        public void onError(@NonNull CameraDevice camera, int error) {
                            camera.close();
                            cameraDevice = null;
                        }


                    }, null);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the texture buffer to the view and wraps it in a Surface. It then builds a preview
     * request aimed at that surface and opens a capture session on it alone. Once the session is
     * configured, the request repeats to stream frames.
     */
    private void createCameraPreview() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(textureView.getWidth(), textureView.getHeight());
            Surface surface = new Surface(texture);
            final CaptureRequest.Builder captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureRequestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    // 相机启动成功
                    if (cameraDevice == null) {
                        return;
                    }
                    try {
                        CaptureRequest captureRequest = captureRequestBuilder.build();
                        cameraCaptureSession.setRepeatingRequest(captureRequest, null, null);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                    Toast.makeText(SingleVideoTempActivity.this, "Camera configuration failed.", Toast.LENGTH_SHORT).show();
                }
            }, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onPause. Clearing the field lets a session that finishes configuring later see
     * that the camera is gone.
     */
    private void closeCamera() {
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }


}
