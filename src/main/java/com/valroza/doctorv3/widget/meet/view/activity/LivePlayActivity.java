/*
 * Plays a live meeting stream for a viewer and carries the room's chat, joins and likes over a
 * websocket. onCreate reads the stream id, binds views, connects SocketManager to a room-specific
 * socket and asks the server for room details. The room's status string then chooses between a
 * downloaded background video ("0"), the live player ("1") or hiding both ("2"). Socket callbacks
 * are moved onto the UI thread with runOnUiThread, and a "start" message fetches the details again
 * so the live player switches on. A daemon timer counts seconds from the first startPlay and shows
 * them in mTextTitle.
 */
package com.valroza.doctorv3.widget.meet.view.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;
import cn.jzvd.JzvdStd2;

import com.flyco.roundview.RoundTextView;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LiveInfoBean;
import com.valroza.doctorv3.bean.LiveRoomBean;
import com.valroza.doctorv3.http.DownloadListener;
import com.valroza.doctorv3.http.DownloadUtil;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.service.SocketManager;
import com.valroza.doctorv3.util.ShareLiveKt;
import com.valroza.doctorv3.widget.live.liveroom.ui.common.utils.TCUtils;
import com.valroza.doctorv3.widget.live.ui.barrage.ITUIBarrageListener;
import com.valroza.doctorv3.widget.live.ui.barrage.TUIBarrageDisplayView;
import com.valroza.doctorv3.widget.live.ui.barrage.TUIBarrageModel;
import com.valroza.doctorv3.widget.live.ui.dialog.BarrageSendView;
import com.valroza.doctorv3.widget.live.ui.heart.TUIGiftHeartLayout;
import com.valroza.doctorv3.widget.live.ui.utils.URLUtils;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.dialog.OneMenuDialog;
import com.valroza.utils.http.OnHttpChangeListener;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LivePlayActivity extends MLVBBaseActivity implements View.OnClickListener {

    private static final String TAG = "LivePlayActivity";

    /**
     * Set only when startLivePlay returns 0; onDestroy calls stopPlay only in that case.
     */
    private boolean mPlayFlag = false;
    /**
     * Passed as the third argument to URLUtils.generatePlayUrl; nothing in this class changes it.
     */
    private int                 mStreamType      = 1;
    /**
     * Mirrors whether player audio is on; mute flips it together with the button icon so the two
     * stay in step.
     */
    private boolean             mPlayAudioFlag   = true;

    private ImageView      mButtonMute;
    private TextView      mTextTitle;
    private RoundTextView      mTextNum;
    private V2TXLivePlayer      mLivePlayer;
    private TXCloudVideoView    mPlayRenderView;
    private Timer               mBroadcastTimer;
    private BroadcastTimerTask  mBroadcastTimerTask;
    /**
     * Incremented on the Timer thread and read on the UI thread; it is never reset, so it keeps
     * counting from the first startPlay.
     */
    protected long              mSecond = 0;
    private String              mStreamId;

    /**
     * Drops any message that is not JSON, parses the rest into LiveInfoBean and switches on its
     * type; unknown types are ignored. Barrage style ints passed below are 1 for joins, 2 for chat
     * and start notices, and 3 for likes.
     */
    private SocketManager.SocketListener listener = new SocketManager.SocketListener() {
        @Override
        public void onMessageReceived(String message) {
            if (!GsonConvertUtil.getInstance().isJson(message)) {
                return;
            }
            LiveInfoBean bean = GsonConvertUtil.getInstance().strConvertObj(LiveInfoBean.class, message);
            switch (bean.getType()) {
                case "barrage":
                    runOnUiThread(() -> mBarrageDisplayView.receiveBarrage(getTUIBarrageModel(bean, 2)));
                    break;
                case "join":
                    // Content is overwritten before the model is built, so the barrage always
                    // shows the fixed join text and not what the server sent; the lambdas capture
                    // this same mutated bean.
                    bean.setContent("进入了会议");
                    runOnUiThread(() -> mBarrageDisplayView.receiveBarrage(getTUIBarrageModel(bean, 1)));
                    runOnUiThread(() -> mTextNum.setText(String.format("在线观众：%s人", bean.getOnlineNum())));
                    break;
                case "praise":
                    bean.setContent("为您点赞了");
                    runOnUiThread(() -> mBarrageDisplayView.receiveBarrage(getTUIBarrageModel(bean, 3)));
                    break;
                case "close":
                    // The dialog cannot be dismissed by touching outside; confirming closes it and
                    // leaves through onBackPressed, which also releases the background video if it
                    // was shown.
                    runOnUiThread(() -> {
                        OneMenuDialog dialog = new OneMenuDialog(LivePlayActivity.this);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setDialogContent("会议已结束");
                        dialog.setClickAgreeListener(new ClickProxy(v -> {
                            dialog.dismiss();
                            onBackPressed();
                        }));
                    });
                    break;
                case "refresh":
                    runOnUiThread(() -> mTextNum.setText(String.format("在线观众：%s人", bean.getOnlineNum())));
                    break;
                case "start":
                    // Shows the notice, then fetches room details again; if the status is now "1",
                    // that reply starts the live player.
                    runOnUiThread(() -> {
                        mBarrageDisplayView.receiveBarrage(getTUIBarrageModel(bean, 2));
                        getLiveRoomDetail(mStreamId);
                    });

                    break;
            }
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onDisconnected() {

        }
    };
    /**
     * Null until a successful room detail reply, so a share click before then passes null to
     * showShareDialog.
     */
    private String mShareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntentData();
        initCommpentViews();
        // If permission is not yet granted, initViews waits for onPermissionGranted; until then
        // mPlayRenderView is null and getLiveRoomDetail fills only the header and stops before the
        // status switch.
        if (checkPermission()) {
            initViews();
        }
        // "" + mStreamId yields "null" when the intent had no STREAM_ID, while getLiveRoomDetail
        // below skips a null id entirely.
        SocketManager.getInstance().setRoomId("" + mStreamId);
        // The socket path carries both the logged-in user id and the stream id, and it connects
        // whether or not permission was granted.
        SocketManager.getInstance().connect(String.format("ws://live.example:9122/ws/%s/%s", TUILogin.getUserId(), mStreamId), listener);
        getLiveRoomDetail(mStreamId);
    }

    private JzvdStd2 mJcVideoPlayerStandard;
    private TUIGiftHeartLayout mHeartLayout;
    private BarrageSendView mBarrageSendView;
    private TUIBarrageDisplayView mBarrageDisplayView;
    private RoundTextView btnFollow;

    /**
     * Binds the views used by the header, barrage and background video, which do not depend on the
     * permission check; tvHospital is always hidden.
     */
    private void initCommpentViews() {
        mJcVideoPlayerStandard = findViewById(R.id.video);
        mTextNum = findViewById(R.id.tv_num);

        mHeartLayout = findViewById(R.id.heart_layout);
        // Created once and reused for every comment; showSendDialog attaches its listener each
        // time it opens.
        mBarrageSendView = new BarrageSendView(this, "");
        mBarrageDisplayView = findViewById(R.id.rl_barrage_show_player);
        ivHead = findViewById(R.id.iv_anchor_head);
        tvDoctorName = findViewById(R.id.tv_anchor_broadcasting_time);
        tvHospital = findViewById(R.id.tv_room_id);
        btnFollow = findViewById(R.id.iv_anchor_follow);
        btnFollow.setOnClickListener(this);
        tvHospital.setVisibility(View.GONE);
    }

    @Override
    protected int initView() {
        return R.layout.liveplay_activity_live_play;
    }

    @Override
    protected void onPermissionGranted() {
        initViews();
        getLiveRoomDetail(mStreamId);
    }

    private void initIntentData() {
        mStreamId = getIntent().getStringExtra("STREAM_ID");
    }

    /**
     * Must run before a room detail reply reaches its status switch, because that switch needs
     * mPlayRenderView and returns early while it is null.
     */
    private void initViews() {
        mPlayRenderView = findViewById(R.id.play_tx_cloud_view);
        mButtonMute = findViewById(R.id.btn_mute);
        mTextTitle = findViewById(R.id.tv_broadcast_time);
        mButtonMute.setOnClickListener(this);
        findViewById(R.id.btn_comment).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_praise).setOnClickListener(this);
        mButtonMute.setOnClickListener(this);
        findViewById(R.id.btn_exit_room).setOnClickListener(this);
    }

    /**
     * Starts the elapsed-time timer and builds a new player each call, rendering into
     * mPlayRenderView with fit mode. The observer only logs, so playback errors do not change any
     * UI state.
     */
    private void startPlay() {
        startTimer();
        mLivePlayer = new V2TXLivePlayerImpl(this);
        mLivePlayer.setRenderView(mPlayRenderView);
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                Log.d(TAG, "[Player] onError: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                Log.i(TAG, "[Player] onVideoLoading: player-" + player + ", extraInfo-" + extraInfo);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                Log.i(TAG, "[Player] onVideoPlaying: player-" + player + " firstPlay-" + firstPlay + " info-" + extraInfo);
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                Log.i(TAG, "[Player] onVideoResolutionChanged: player-" + player + " width-" + width + " height-" + height);
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                Log.d(TAG, "[Player] Override: player-" + player + ", i-" + code + ", s-" + msg);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame v2TXLiveVideoFrame) {
                super.onRenderVideoFrame(player, v2TXLiveVideoFrame);
                Log.d(TAG, "[Player] onRenderVideoFrame: player-" + player + ", v2TXLiveVideoFrame-" + v2TXLiveVideoFrame);
            }
        });
        // The URL is built from the stream id, an empty second argument and mStreamType; only a 0
        // return counts as a started play.
        String playUrl = URLUtils.generatePlayUrl(mStreamId, "", mStreamType);
        if (mLivePlayer.startLivePlay(playUrl) == 0) {
            mPlayFlag = true;
        }
        Log.d(TAG, "startLivePlay : " + playUrl);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlay runs only when startLivePlay had succeeded; the reference is then cleared so
        // later mute clicks do nothing.
        if (mLivePlayer != null) {
            if (mPlayFlag) {
                mLivePlayer.stopPlay();
            }
            mLivePlayer = null;
        }
        // Disconnects the shared SocketManager instance, so no further messages reach this
        // activity's listener.
        SocketManager.getInstance().disconnect();
        stopTimer();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit_room) {
            onBackPressed();
        } else if (id == R.id.btn_mute) {
            mute();
        } else if (id == R.id.btn_comment) {
            // Comments are blocked until a room detail reply with status "1" has set hadBegin.
            if(!hadBegin){
                ToastUtils.showTextToast(this, "会议暂未开始");
                return;
            }
            if (!mBarrageSendView.isShowing()) {
                showSendDialog();
            }
        } else if (id == R.id.btn_share) {
            // liveRoomBean and mShareUrl stay null until room details arrive.
            ShareLiveKt.showShareDialog(this, mShareUrl, liveRoomBean);
        } else if (id == R.id.btn_praise) {
            // Shows the heart animation locally and also sends a like through the socket.
            mHeartLayout.addFavor();
            SocketManager.getInstance().sendLikeData();
        }
    }

    /**
     * Copies the bean's content and sender fields into a barrage model; the type int chooses how
     * the display view renders it, and the sender data travels in extInfo under fixed keys.
     */
    private TUIBarrageModel getTUIBarrageModel(LiveInfoBean bean, int type) {
        TUIBarrageModel barrageModel = new TUIBarrageModel();
        barrageModel.message = bean.getContent();

        barrageModel.type = type;
        barrageModel.extInfo.put("userId", bean.getUserId());
        barrageModel.extInfo.put("userName", bean.getNick());
        barrageModel.extInfo.put("userAvatar", bean.getIcon());
        barrageModel.extInfo.put("userType", bean.getUserType());
        return barrageModel;
    }

    private void mute() {
        // Clicks are ignored unless a player exists and isPlaying returns 1, so the icon never
        // changes while nothing is playing.
        if (mLivePlayer != null && mLivePlayer.isPlaying() == 1) {
            if (mPlayAudioFlag) {
                mLivePlayer.pauseAudio();
                mPlayAudioFlag = false;
                mButtonMute.setImageResource(R.mipmap.home_zb_icon_zb_yszb_kyq1);
            } else {
                mLivePlayer.resumeAudio();
                mPlayAudioFlag = true;
                mButtonMute.setImageResource(R.mipmap.home_zb_icon_zb_yszb_kyq);
            }
        }
    }

    /**
     * Opens the comment box at full width with no padding and the keyboard shown. On success the
     * text is only sent over the socket; this method adds nothing to the local barrage view.
     */
    private void showSendDialog() {
        Window window = mBarrageSendView.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mBarrageSendView.show();
        mBarrageSendView.setBarrageListener(new ITUIBarrageListener() {
            @Override
            public void onSuccess(int code, String msg, TUIBarrageModel model) {
                SocketManager.getInstance().sendBarrageData(model.message);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private LiveRoomBean liveRoomBean;
    private ImageView ivHead;
    private TextView tvDoctorName;
    private TextView tvHospital;

    /**
     * True once the background video has started; tells the "1" branch and onBackPressed that it
     * must be released.
     */
    private boolean mShowAD = false;
    /**
     * Set only when a status "1" reply arrives and never cleared.
     */
    private boolean hadBegin = false;

    /**
     * An empty id makes no request. Only reply code "0" is handled. The header fields are filled
     * before the mPlayRenderView check, so they update even without permission. Status values
     * other than "0", "1" and "2" leave the views as they were.
     */
    public void getLiveRoomDetail(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        HashMap<String, Object> lowCodeParam = new HashMap<>();
        lowCodeParam.put("roomId", roomId);
        HttpModel.requestDataNew("https://live.example/room/getRoom", lowCodeParam, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String code) {
                if (code.equals("0")) {
                    liveRoomBean = GsonConvertUtil.getInstance().jsonConvertObj(LiveRoomBean.class, data);
                    mShareUrl = liveRoomBean.getShare_url();
                    GlideUtil.loadPic(ivHead, liveRoomBean.getCover_icon(), R.mipmap.patient_avatar_circle);
                    tvDoctorName.setText(liveRoomBean.getOwner_name());
                    if (mPlayRenderView == null) {
                        return;
                    }
                    switch (liveRoomBean.getStatus()) {
                        // Not started yet: hide the barrage area and the live view, and show the
                        // background video instead.
                        case "0":
                            findViewById(R.id.view_barrage).setVisibility(View.GONE);
                            mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                            mPlayRenderView.setVisibility(View.GONE);
                            initVideo();
                            break;
                        // Started: release a running background video first, then show the live
                        // view and barrage and begin playback.
                        case "1":
                            hadBegin = true;
                            if(mShowAD){
                                JzvdStd.releaseAllVideos();
                                mJcVideoPlayerStandard.setVisibility(View.GONE);
                                mShowAD = false;
                            }
                            mJcVideoPlayerStandard.setVisibility(View.GONE);
                            mPlayRenderView.setVisibility(View.VISIBLE);
                            findViewById(R.id.view_barrage).setVisibility(View.VISIBLE);
                            startPlay();
                            break;
                        // Ended: hide the barrage, the background video and the live view.
                        case "2":
                            findViewById(R.id.view_barrage).setVisibility(View.GONE);
                            mJcVideoPlayerStandard.setVisibility(View.GONE);
                            mPlayRenderView.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });
    }



    /**
     * Runs on the UI thread, posted by BroadcastTimerTask once a second.
     */
    public void onBroadcasterTimeUpdate(long second) {
        mTextTitle.setText(TCUtils.formattedTime(second));
    }

    private class BroadcastTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own thread, so the text update is posted with runOnUiThread.
            mSecond++;
            runOnUiThread(() -> onBroadcasterTimeUpdate(mSecond));
        }
    }

    private void startTimer() {
        // The null check makes repeated calls do nothing, so a second startPlay does not add a
        // second counter.
        if (mBroadcastTimer == null) {
            // A daemon timer that first fires after one second and then every second.
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    private void stopTimer() {
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
        }
    }

    /**
     * Empty until a download finishes, then holds the path the downloader reported; later "0"
     * replies reuse it and skip the download.
     */
    private String mDir = "";

    private void initVideo() {
        // The file goes to the public Downloads folder as live.mov; the source URL is the room's
        // background field.
        String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/live.mov";
        if (TextUtils.isEmpty(mDir)) {
            DownloadUtil.download(liveRoomBean.getBackground(), localPath, new DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int currentLength) {

                }

                @Override
                public void onFinish(String localPath) {
                    // A failed download leaves mDir empty, so the next "0" reply tries the
                    // download again.
                    mDir = localPath;
                    startVideo();
                }

                @Override
                public void onFail(String errorInfo) {

                }
            });
        } else {
            startVideo();
        }
    }

    private void startVideo() {
        // Posted to the UI thread because the download callback may arrive on another thread; the
        // fullscreen button is hidden, and mShowAD is set only after playback starts.
        runOnUiThread(() -> {
            mJcVideoPlayerStandard.setUp(mDir, "");
            mJcVideoPlayerStandard.fullscreenButton.setVisibility(View.GONE);
            mJcVideoPlayerStandard.startPlay();
            mShowAD = true;
        });
    }

    @Override
    public void onBackPressed() {
        // super runs first; if the background video was started, it is then reset and all Jzvd
        // players are released.
        super.onBackPressed();
        if(mShowAD){
            mJcVideoPlayerStandard.reset();
            JzvdStd.releaseAllVideos();
            JzvdStd.backPress();
        }
    }
}
