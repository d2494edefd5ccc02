/*
 * Drives a one-to-one video or voice call screen. Call details come either from a serialized chat
 * message in the intent or from plain extras. The shared VideoConnectManager then joins a room
 * named after the other user's id and starts capture. An int page status picks which one of six
 * containers is visible. Outgoing calls send a call request and loop a ringing sound until a
 * remote track arrives or a signal says the peer connected. Later signals arrive through
 * onNewIntent and either advance the page or close the screen, and pausing without closing starts
 * a floating video service.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.doctorv3.presenter.SingleVideoPresenter;
import com.valroza.doctorv3.service.FloatingVideoService;
import com.valroza.doctorv3.view.SingleVideoView;
import com.valroza.doctorv3.widget.DragSurfaceViewRender;
import com.valroza.doctorv3.widget.call.VideoConnectManager;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.glide.GlideBlurTransform;

import org.webrtc.SurfaceViewRenderer;

/**
 * 视频通话界面
 */
public class SingleVideoActivity extends BaseActivity implements SingleVideoView {

    /**
     * These tags are stored under R.id.video_tag on the large renderer and record whether it shows
     * the local feed (TAG_MIN) or the remote one (TAG_OTHER); the swap click and the mirror logic
     * both read them.
     */
    private static final String TAG_MIN = "mine";
    private static final String TAG_OTHER = "other";

    private VideoConnectManager manager;
    private SingleVideoPresenter presenter;

    private DragSurfaceViewRender svSmallView;
    private SurfaceViewRenderer svLargeView;
    private ViewPager vpCallingMiddle;
    private ImageView ivBgView,ivWaitHeader;
    private View videoWaitContainer,videoCallingContainer,videoWaitOtherContainer,
            audioWaitContainer,audioCallingContainer,audioWaitOtherContainer;

    //其他人的原始数据
    private String intentChatData = "";
    private String intentUserId = "",intentUserName = "";
    /**
     * These defaults match the getIntExtra defaults below. A from type of 1 selects video; any
     * other value selects voice.
     */
    private int intentUserType = 2;
    private int intentFromType = 1;
    //是否从接听过来的
    private boolean isAnswer = false;

    //当前页面是否被关闭，如果被关闭就不启动悬浮窗
    private boolean isClosePage = false;

    /**
     * Holds at most one player, because playMusic releases the old one before creating another;
     * onDestroy releases whatever remains.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is kept on while this window shows, and the presenter is bound before the
        // base onCreate so it exists for whatever that triggers.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new SingleVideoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_single_video;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // 初始数据
        intentChatData = getIntent().getStringExtra("intentChatData");
        // 没有聊天数据时从intent参数获取
        if (TextUtils.isEmpty(intentChatData)) {
            intentUserId = getIntent().getStringExtra("patient_id");
            intentUserName = getIntent().getStringExtra("patient_name");
            intentUserType = getIntent().getIntExtra("user_type",2);
            intentFromType = getIntent().getIntExtra("fromType",1);
            isAnswer = getIntent().getBooleanExtra("isAnswer", false);
        } else {
            // On the chat path the peer id and name come from the sender, and the message type
            // becomes the from type. Send type "1" maps to user type 2, and any other value, null
            // included, maps to 1. Integer.parseInt throws if the type is not a whole number, and
            // the switch below throws on a null operation type.
            Chat chat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, intentChatData);
            VideoDiagnoseBean videoBean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, chat.getJson_message_content());

            intentUserId = chat.getSend_id();
            intentUserName = chat.getSend_name();
            intentFromType = Integer.parseInt(videoBean.getType());
            intentUserType = "1".equals(chat.getSend_type()) ? 2 : 1;

            // Only operation type "0" marks this screen as answering; any other value keeps
            // isAnswer false, which leads to sending a new call below.
            switch (videoBean.getOperation_type()){
                case "0":
                    isAnswer = true;
                    break;
            }
        }

        videoWaitContainer = findViewById(R.id.layout_wait_accept);
        videoCallingContainer = findViewById(R.id.layout_calling);
        videoWaitOtherContainer = findViewById(R.id.layout_wait_video_call);
        audioWaitContainer = findViewById(R.id.layout_wait_voice_call);
        audioCallingContainer = findViewById(R.id.layout_voice_calling);
        audioWaitOtherContainer = findViewById(R.id.layout_wait_other_voice_call);
        ivBgView = findViewById(R.id.bg_img);
        ivWaitHeader = videoWaitContainer.findViewById(R.id.header_view);
        vpCallingMiddle = videoCallingContainer.findViewById(R.id.vp_calling_middle);
        svSmallView = videoCallingContainer.findViewById(R.id.sv_small_video);
        svLargeView = videoCallingContainer.findViewById(R.id.sv_large_video);

        // 模糊背景图
        Glide.with(ivBgView).load("https://cdn.example/static/uploads/sample.jpeg")
                .centerCrop().dontAnimate()
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransform(ivBgView.getContext()))).into(ivBgView);
        GlideUtil.loadRoundPic(ivWaitHeader,"https://cdn.example/static/uploads/sample.jpeg"
                ,R.mipmap.patient_avatar_circle,R.mipmap.patient_avatar_circle,360);

        // Offsets the small renderer from the left by the screen width minus 105dp. For example,
        // on a 1080px screen with dp2px scaling by 3, the left margin is 1080 - 45 - 270 = 765px
        // and the top margin is 300px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svSmallView.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils.getScreenWidth(getContext()) - DimenUtil.dp2px(15) - DimenUtil.dp2px(90);
        layoutParams.topMargin = DimenUtil.dp2px(100);
        svSmallView.setLayoutParams(layoutParams);

        //初始化webrtc
        initVideoManager();

        //初始化通话中的功能页
        presenter.initMiddlePager(vpCallingMiddle,getSupportFragmentManager());

        // Answered video shows page 2 and outgoing video page 0; answered voice shows page 5 and
        // outgoing voice page 3. Only outgoing calls send a call request and start the looping
        // ring, and they do so after the manager has already joined the room.
        if (intentFromType == 1) {
            //视频通话
            if (isAnswer) {
                //当前为接听状态
                changePageStatus(2);
            } else {
                changePageStatus(0);
                presenter.sendCall(intentFromType,intentUserId,intentUserName,intentUserType);
                //播放呼叫音乐
                playMusic(true);
            }
        } else {
            if (isAnswer){
                changePageStatus(5);
            } else {
                changePageStatus(3);
                presenter.sendCall(intentFromType,intentUserId,intentUserName,intentUserType);
                playMusic(true);
            }

        }

    }

    /**
     * The connection is initialised, both renderers are configured and the local preview is placed
     * in the large view before the room is joined. The listener and the swap click are attached
     * before startCapture, which runs last.
     */
    private void initVideoManager(){
        manager = VideoConnectManager.getInstance(getApplicationContext());
        manager.initConnect();

        manager.initViewConfig(svLargeView,false);
        manager.initViewConfig(svSmallView,true);
        manager.showLocalVideo(svLargeView,null);
        // The large view starts as the local preview, so its tag starts as TAG_MIN.
        svLargeView.setTag(R.id.video_tag,TAG_MIN);

        //以对方的id作为房间号
        String roomId = intentUserId;
        manager.connectRoom("https://video.example",roomId);

        manager.setVideoListener(new VideoConnectManager.VideoListener() {
            // Both renderers are released and nulled before finishing, so the null checks in
            // onDestroy skip a second release.
            @Override
            public void roomFull() {
                //房间已满
                if (svLargeView != null){
                    svLargeView.release();
                    svLargeView = null;
                }

                if (svSmallView != null){
                    svSmallView.release();
                    svSmallView = null;
                }

                SingleVideoActivity.this.finish();
            }

            @Override
            public void changeSpeakerStatus(boolean isOpen) {

            }

            @Override
            public void updateState(boolean isReleased) {
                // Visibility is changed on the UI thread, as Android views require; a released
                // state hides the small renderer and any other state shows it.
                runOnUiThread(() -> {
                    if (isReleased) {
                        svSmallView.setVisibility(View.GONE);
                    } else {
                        svSmallView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void newAddTrack() {
                // For video, the page switches to 1, the remote feed moves to the large view, the
                // local preview moves to the small one, and the tag becomes TAG_OTHER. For voice,
                // only page 4 is shown. The ring stops in both cases.
                if (intentFromType == 1) {
                    //视频通话
                    changePageStatus(1);
                    manager.showRemoteVideo(svLargeView,null);
                    manager.showLocalVideo(svSmallView,svLargeView);
                    svLargeView.setTag(R.id.video_tag,TAG_OTHER);
                } else {
                    //语音通话
                    changePageStatus(4);
                }

                stopMusic();
            }

            @Override
            public void cameraChange(boolean isMirror) {
                Log.e("AAAAAA",isMirror + "-----");
                // Whichever renderer holds the local feed takes the reported mirror flag, and the
                // renderer showing the remote feed is set to mirrored true.
                if (TAG_MIN.equals(svLargeView.getTag(R.id.video_tag))) {
                    svLargeView.setMirror(isMirror);
                    svSmallView.setMirror(true);
                } else {
                    svSmallView.setMirror(isMirror);
                    svLargeView.setMirror(true);
                }
            }
        });

        // Each tap swaps the two feeds and flips the tag, so repeated taps alternate. The tag is
        // the only record of which view holds which feed.
        svSmallView.setOnClickListener(v -> {
            if (TAG_MIN.equals(svLargeView.getTag(R.id.video_tag))){
                //对方画面切到大窗
                manager.showRemoteVideo(svLargeView,svSmallView);
                manager.showLocalVideo(svSmallView,svLargeView);

                svLargeView.setTag(R.id.video_tag,TAG_OTHER);
            } else {
                //自己画面切回大窗
                manager.showRemoteVideo(svSmallView,svLargeView);
                manager.showLocalVideo(svLargeView,svSmallView);
                svLargeView.setTag(R.id.video_tag,TAG_MIN);
            }
        });

        manager.startCapture();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Later call signals reuse this activity; intents without chat data are ignored.
        String chatData = intent.getStringExtra("intentChatData");
        if (TextUtils.isEmpty(chatData)){
            return;
        }

        Chat chat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, chatData);
        VideoDiagnoseBean videoBean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, chat.getJson_message_content());

        // The user type is read again from this message. The call type decides between page 1 and
        // page 4 below.
        intentUserType = "1".equals(chat.getSend_type()) ? 2 : 1;

        // "1" means the peer connected. The page then follows the call type kept from creation,
        // and the ring stops. Types "2" and "5" close silently, while "3", "4" and "7" show a hint
        // first. Any other value, "0" included, changes nothing.
        switch (videoBean.getOperation_type()){
            case "1":
                //对方已接通
                if (intentFromType == 1) {
                    changePageStatus(1);
                } else {
                    changePageStatus(4);
                }

                stopMusic();
                break;
            case "2":
                closeVideoCall();
                break;
            case "3":
                showTextHint("对方繁忙");
                closeVideoCall();
                break;
            case "4":
                showTextHint("对方已拒绝");
                closeVideoCall();
                break;
            case "5":
                closeVideoCall();
                break;
            case "7":
                showTextHint("手机可能不在对方身边");
                closeVideoCall();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Clearing the flag on every resume means a screen that returns to the foreground will
        // again start the floating service when it is paused.
        super.onResume();
        //设置当前页面没有被关闭
        isClosePage = false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The floating service is started on every pause except one caused by closeVideoCall,
        // which sets the flag before finishing.
        if (!isClosePage) {
            startFloatingVideoService();
        }
    }

    @Override
    protected void onDestroy() {
        // Renderers already nulled by roomFull are skipped here.
        super.onDestroy();
        if (svSmallView != null) {
            svSmallView.release();
        }
        if (svLargeView != null) {
            svLargeView.release();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    /**
     * These getters give the presenter the peer's id, user type and name; the user type may have
     * been replaced by a later onNewIntent.
     */
    @Override
    public String getOtherId() {
        return intentUserId;
    }

    @Override
    public int getIntentUserType() {
        return intentUserType;
    }

    /**
     * 获取其他用户的名字
     * @return String
     */
    @Override
    public String getIntentUserName(){
        return intentUserName;
    }

    /**
     * 标记关闭界面
     */
    public void changePageClose(boolean isClose){
        isClosePage = isClose;
    }

    /**
     * 不同的状态展示不同的界面
     * @param changeType 界面类型
     */
    @Override
    public void changePageStatus(int changeType) {
        // Each case shows exactly one of the six containers and hides the rest. Case 0 is the
        // outgoing video wait and 1 the video call in progress. Case 2 is the answering-side video
        // wait and 3 the outgoing voice wait. Case 4 is the voice call in progress and 5 the
        // answering-side voice wait. Any other value leaves visibility unchanged.
        switch (changeType){
            case 0:
                //我拨打的，等待对方接听
                videoWaitContainer.setVisibility(View.VISIBLE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.GONE);
                audioWaitContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                break;
            case 1:
                //视频通话中
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.VISIBLE);
                videoWaitOtherContainer.setVisibility(View.GONE);
                audioWaitContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                break;
            case 3:
                //等待语音接听
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.GONE);
                audioWaitContainer.setVisibility(View.VISIBLE);
                audioCallingContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                break;
            case 2:
                //等待视频通话
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.VISIBLE);
                audioWaitContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                break;
            case 4:
                //语音中
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.GONE);
                audioWaitContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.VISIBLE);
                audioWaitOtherContainer.setVisibility(View.GONE);
                break;
            case 5:
                //等待语音中
                videoWaitContainer.setVisibility(View.GONE);
                videoCallingContainer.setVisibility(View.GONE);
                videoWaitOtherContainer.setVisibility(View.GONE);
                audioWaitContainer.setVisibility(View.GONE);
                audioCallingContainer.setVisibility(View.GONE);
                audioWaitOtherContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Both volume keys are handed to the call manager, and returning true consumes the
                // event; all other keys fall through to the default handling.
                manager.setOnKeyDown(keyCode, event);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                manager.setOnKeyDown(keyCode, event);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 关闭通话界面
     */
    public void closeVideoCall(){
        //设置当前页面被关闭了
        changePageClose(true);
        // The flag must be set before finish. Finishing pauses the activity, and onPause would
        // otherwise start the floating service.
        finish();
    }

    /**
     * The back key never leaves this screen; closing happens through finish calls such as
     * closeVideoCall or roomFull.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 启动视频悬浮窗服务
     */
    public void startFloatingVideoService(){
        // The static isStarted flag stops a second service from starting while one runs. Without
        // overlay permission, the user is sent to this package's overlay settings with request
        // code 2, and no service starts on that pause.
        if (FloatingVideoService.isStarted){
            return;
        }

        // 检查有无权限，没有就去授权，有就直接启动服务
        if (!Settings.canDrawOverlays(getContext())) {
            showTextHint("当前无权限，请授权");
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(this, FloatingVideoService.class);
            startService(intent);
        }
    }

    /**
     * 播放音乐
     * @param isPlay boolean
     */
    public void playMusic(boolean isPlay){
        // Any existing player is released first. With true, the calling sound loops and starts at
        // once. With false, the hang-up sound is only created and set not to loop; it is not
        // started here.
        if (mMediaPlayer != null){
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (isPlay){
            mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.calling);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } else {
            mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.guaduan);
            mMediaPlayer.setLooping(false);
        }
    }

    /**
     * 停止音乐
     */
    public void stopMusic(){
        // stop leaves the player allocated until the next playMusic or onDestroy releases it. A
        // stopped MediaPlayer must be prepared again before it can restart, so playMusic builds a
        // fresh one each time.
        if (mMediaPlayer != null){
            mMediaPlayer.stop();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


}
