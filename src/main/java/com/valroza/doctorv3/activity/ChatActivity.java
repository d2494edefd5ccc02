/*
 * Runs one conversation screen and leaves loading, sending and uploads to ChatPresenter, which
 * calls back through the ChatView methods implemented here. initDataLocal reads the launch extras,
 * wires the toolbar, the input bar and the voice recorder, and subscribes to reload events.
 * initDataNet then loads messages, clears the unread count and fetches the peer's details
 * according to the conversation type. Playback and recording share one MediaPlayer field:
 * stopPlaying runs before every new play and when recording starts, so at most one voice plays at
 * a time. onDestroy releases the player, the recorder and the broadcast receiver.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.menu.FloatMenu;
import com.valroza.doctorv3.InstantMessenger;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.bean.ForwardBean;
import com.valroza.doctorv3.bean.PatientInfoBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.bean.QuestionnaireBean;
import com.valroza.doctorv3.cos.ChatFileUploadBean;
import com.valroza.doctorv3.presenter.ChatPresenter;
import com.valroza.doctorv3.view.ChatView;
import com.valroza.doctorv3.widget.CallPhoneDialog;
import com.valroza.doctorv3.widget.SelectVoiceOrVideoCallDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.VoiceRecordView;
import com.valroza.doctorv3.widget.audio.AudioRecordManager;
import com.valroza.doctorv3.widget.audio.IAudioRecordListener;
import com.valroza.doctorv3.widget.chat.ChatBottomView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.ClipbordUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One conversation. Started with MESSAGE_ID (the other party), MESSAGE_NAME, intentType ("1"
 * doctor, "2" patient, "3" service, "0" system group) and optionally INTENT_CHAT_ID + pageNum to
 * open at a found message. ChatPresenter loads and sends; this screen holds the input bar, the
 * voice recorder and player, and the long-press menu.
 */
public class ChatActivity extends BaseUploadFileActivity implements ChatView {
    /**
     * Request code for the article picker. onActivityResult sends the returned article.
     */
    private static final int REQUEST_ARTICLE = 2001;
    /**
     * Request code for the quick-reply editor. onActivityResult has no branch for it, so its
     * result goes to the superclass.
     */
    private static final int REQUEST_EDIT_FAST = 2002;

    private ChatPresenter presenter;
    private TextToolBarLayout toolbar;
    private RecyclerView chatList;
    private ChatBottomView bottomView;
    private TextView outMsgView;

    /**
     * Peer id from MESSAGE_ID, used for clearing unread counts, settings, calls and forwarding. It
     * is null when the extra is missing.
     */
    private String receiveId;
    /**
     * Title text. showPatientInfo may replace it once, but only when it started empty.
     */
    private String receiveName;
    private String intentType;

    /**
     * The one voice player in use, or null when nothing is playing. stopPlaying releases it and
     * sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Last phone data from the presenter. It is null until showPhoneData runs, and showCallPhone
     * passes it on as it is.
     */
    private PhoneBean phoneBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and linked to this view before super.onCreate, so it already
        // exists for anything the base onCreate calls.
        presenter = new ChatPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // All three extras may be absent. A null name becomes an empty title, and a null type
        // hides both toolbar icons.
        receiveId = getIntent().getStringExtra("MESSAGE_ID");
        receiveName = getIntent().getStringExtra("MESSAGE_NAME");
        intentType = getIntent().getStringExtra("intentType");

        toolbar = findViewById(R.id.toolbar);
        chatList = findViewById(R.id.chat_list);
        bottomView = findViewById(R.id.chat_bottom);
        outMsgView = findViewById(R.id.tv_out_msg);

        toolbar.setTitleContent(receiveName == null ? "" : receiveName);
        // Calls and settings are for one person; the service account and the group have neither.
        boolean person = "1".equals(intentType) || "2".equals(intentType);
        // Example: intentType "2" shows both the menu and the phone icon, "1" shows only the menu,
        // and "3" or "0" shows neither.
        toolbar.setMenuImgVisiable(person ? View.VISIBLE : View.GONE);
        toolbar.setPhoneImgVisiable("2".equals(intentType) ? View.VISIBLE : View.GONE);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent(getContext(), ChatSettingActivity.class);
                intent.putExtra("MESSAGE_ID", receiveId);
                intent.putExtra("intentType", intentType);
                startActivity(intent);
            }

            @Override
            public void onMenuPhoneClick() {
                // The phone icon and menu item 13 both ask the presenter for a number, and the
                // answer arrives in showPhoneData.
                presenter.getFictitPhone();
            }
        });

        // The list is set up before the input bar, because the bar's menu-open listener scrolls
        // it.
        presenter.initChatList(chatList);
        initBottomView();
        initVoiceRecord();

        // Screens that send into this conversation from elsewhere (cards, records) ask for a reload.
        InstantMessenger.get().with("ChatActivity--->").observe(this, o -> presenter.loadMsgData(true, true));
        // Paired with unrigisterReceiver in onDestroy.
        presenter.registerMsgBroadcast();
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        String chatId = getIntent().getStringExtra("INTENT_CHAT_ID");
        // pageNum defaults to -1 when it is not passed. A non-empty chat id opens the list around
        // that message instead of the latest page.
        int pageNum = getIntent().getIntExtra("pageNum", -1);
        if (!TextUtils.isEmpty(chatId)) {
            presenter.goChat(chatId, pageNum);
        } else {
            presenter.loadMsgData(true, true);
        }
        // Runs on both paths, so the unread count is cleared however the screen was opened.
        presenter.clearMsgUnRead(receiveId);
        // Only patient and doctor conversations fetch peer details, and patient chats also fetch
        // the ask time.
        if ("2".equals(intentType)) {
            presenter.getPatientInfo();
            presenter.getAskTime();
        } else if ("1".equals(intentType)) {
            presenter.getDoctorInfo();
        }
    }

    private void initBottomView() {
        // Whitespace-only input is ignored and left in the box. Any other input is sent untrimmed
        // and the box is emptied.
        bottomView.setClickSendListener(new ClickProxy(v -> {
            String text = bottomView.getInputText();
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            presenter.sendTextChat(text);
            bottomView.setInputContent("");
        }));
        // When isDelete is set, a character is removed from the input; otherwise the chosen emoji
        // string is appended.
        bottomView.setEmojiItemListener((str, isDelete) -> {
            if (isDelete) {
                bottomView.removeInput();
            } else {
                bottomView.addTextToInput(str);
            }
        });
        // Opening the extra menu calls scrollToItem with -1.
        bottomView.setMenuOpenListener(() -> presenter.scrollToItem(-1));
        // Ids 0 and 1 check camera permission with different arguments. Id 4 picks an article, 5
        // chooses the call type, 10 edits quick replies and 13 fetches a phone number. Any other
        // id does nothing.
        bottomView.setMenuItemListener(id -> {
            switch (id) {
                case 0:
                    presenter.checkCameraPermission(false, this, 9);
                    break;
                case 1:
                    presenter.checkCameraPermission(true, this, 1);
                    break;
                case 4: {
                    Intent intent = new Intent(getContext(), ArticleSelectActivity.class);
                    intent.putExtra("intent_name", receiveName);
                    intent.putExtra("intent_id", receiveId);
                    startActivityForResult(intent, REQUEST_ARTICLE);
                    break;
                }
                case 5: {
                    SelectVoiceOrVideoCallDialog dialog = new SelectVoiceOrVideoCallDialog(this);
                    dialog.show();
                    // The dialog is dismissed before the call screen opens, and goVoiceVideoCall
                    // maps the chosen type.
                    dialog.setClickSureListener(type -> {
                        dialog.dismiss();
                        goVoiceVideoCall(type);
                    });
                    break;
                }
                case 10:
                    startActivityForResult(new Intent(getContext(), EditFastReplayActivity.class), REQUEST_EDIT_FAST);
                    break;
                case 13:
                    presenter.getFictitPhone();
                    break;
                default:
                    break;
            }
        });
        // A null type is passed to the bar as an empty string, but the forward intent still
        // carries the raw intentType, which may be null.
        bottomView.setForwardBusinessCardListener(intentType == null ? "" : intentType, type -> {
            Intent intent = new Intent(getContext(), ForwardFriendsActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", receiveId);
            intent.putExtra("forward_type", intentType);
            startActivity(intent);
        });
    }

    // ------------------------------ voice ------------------------------

    private File voiceDir() {
        // Uses the external cache when it is available, else the internal cache, and creates
        // chat_voice inside it on first use.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "chat_voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private void initVoiceRecord() {
        // The recorder is a shared instance from getInstance, and every handler below fetches it
        // again rather than keeping this reference. Its maximum duration is set to 60 and its save
        // folder to voiceDir.
        AudioRecordManager manager = AudioRecordManager.getInstance(this);
        manager.setMaxVoiceDuration(60);
        manager.setAudioSavePath(voiceDir().getAbsolutePath());

        // The big record panel times itself; it only says when to start and stop.
        bottomView.setRecordListener(new VoiceRecordView.RecordListener() {
            @Override
            public void onStartRecord() {
                AudioRecordManager.getInstance(ChatActivity.this).startRecord();
            }

            @Override
            public void onCancelRecord() {
                AudioRecordManager.getInstance(ChatActivity.this).willCancelRecord();
                AudioRecordManager.getInstance(ChatActivity.this).stopRecord();
            }

            @Override
            public void onStopRecord(long timeDiff) {
                // The panel's timeDiff is not used, because the manager's onFinish supplies the
                // duration that gets sent.
                AudioRecordManager.getInstance(ChatActivity.this).stopRecord();
            }
        });
        // Hold-to-talk in the input line: sliding up out of the button cancels.
        bottomView.setLongClickVoiceListener((v, event) -> {
            AudioRecordManager recorder = AudioRecordManager.getInstance(ChatActivity.this);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    recorder.startRecord();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A negative getY means the finger is above the button's top edge. Moving back
                    // inside calls continueRecord, so the user can take back a cancel before
                    // lifting.
                    if (event.getY() < 0) {
                        recorder.willCancelRecord();
                    } else {
                        recorder.continueRecord();
                    }
                    break;
                // Lifting the finger and a system cancel both call stopRecord. The last move event
                // has already chosen between willCancelRecord and continueRecord.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    recorder.stopRecord();
                    break;
            }
            // Consuming every event keeps the whole gesture on this button.
            return true;
        });
        manager.setAudioRecordListener(new IAudioRecordListener() {
            // The popup state lives in this listener. tipWindow is null whenever no tip is shown,
            // and every set method checks it first.
            private PopupWindow tipWindow;
            private ImageView stateImage;
            private TextView stateText;
            private TextView timerText;

            @Override
            public void initTipView() {
                View view = View.inflate(ChatActivity.this, R.layout.popup_audio_wi_vo, null);
                stateImage = view.findViewById(R.id.rc_audio_state_image);
                stateText = view.findViewById(R.id.rc_audio_state_text);
                timerText = view.findViewById(R.id.rc_audio_timer);
                // The popup is full-screen and not touchable, so it draws over the list without
                // taking touches from the button that is still held.
                tipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tipWindow.setTouchable(false);
                tipWindow.showAtLocation(chatList, Gravity.CENTER, 0, 0);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                // The counter is shown as plain digits, and the state image is hidden.
                if (tipWindow != null) {
                    stateImage.setVisibility(View.GONE);
                    stateText.setText(R.string.voice_rec);
                    timerText.setText(String.valueOf(counter));
                    timerText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {
                if (tipWindow != null) {
                    stateImage.setVisibility(View.VISIBLE);
                    stateImage.setImageResource(R.mipmap.ic_volume_1);
                    stateText.setText(R.string.voice_rec);
                    timerText.setVisibility(View.GONE);
                }
            }

            @Override
            public void setAudioShortTipView() {
                // Leaves the timer's visibility as it was, unlike the cancel tip, which hides it.
                if (tipWindow != null) {
                    stateImage.setImageResource(R.mipmap.ic_volume_wraning);
                    stateText.setText(R.string.voice_short);
                }
            }

            @Override
            public void setCancelTipView() {
                if (tipWindow != null) {
                    timerText.setVisibility(View.GONE);
                    stateImage.setVisibility(View.VISIBLE);
                    stateImage.setImageResource(R.mipmap.ic_volume_cancel);
                    stateText.setText(R.string.voice_cancel);
                }
            }

            @Override
            public void destroyTipView() {
                if (tipWindow != null) {
                    tipWindow.dismiss();
                    // Clearing the reference turns later set calls into no-ops until initTipView
                    // runs again.
                    tipWindow = null;
                }
            }

            @Override
            public void onStartRecord() {
                // Stops any voice playback so it does not continue while a new recording runs.
                stopPlaying();
            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                // The Uri is turned into a file path for sendVoice, which silently drops the
                // recording if the file is gone.
                sendVoice(audioPath.getPath(), duration);
            }

            @Override
            public void onAudioDBChanged(int db) {
            }
        });
    }

    /** A finished recording is uploaded and sent as one voice message. */
    void sendVoice(String path, int duration) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        ChatFileUploadBean bean = new ChatFileUploadBean();
        bean.file_type = "3";
        bean.localPath = path;
        bean.length = String.valueOf(duration);
        bean.size = String.valueOf(file.length());
        presenter.uploadFiles(Collections.singletonList(bean), true);
    }

    @Override
    public void playVoice(MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Stops the previous voice first, so tapping a second message replaces the first.
        stopPlaying();
        ChatFileUploadBean bean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, item.getJson_message_content());
        // If the content does not parse or has no url, playFinish is called at once, the same end
        // signal that completion gives.
        if (bean == null || TextUtils.isEmpty(bean.url)) {
            presenter.playFinish();
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            // The stored url is passed through getImagePath before it is used as the data source.
            mediaPlayer.setDataSource(getImagePath(bean.url));
            mediaPlayer.setOnCompletionListener(mp -> {
                stopPlaying();
                presenter.playFinish();
            });
            // Returning true marks the error as handled, so MediaPlayer does not also fire the
            // completion listener. Each path releases the player and calls playFinish once.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlaying();
                presenter.playFinish();
                return true;
            });
            // Preparation is asynchronous, so playback starts only once the source is ready and
            // loading does not block this thread.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopPlaying();
            presenter.playFinish();
        }
    }

    @Override
    public void stopPlayVoice(MsgContent.MessagesBean.MsgItemBean item, int position) {
        stopPlaying();
        presenter.playFinish();
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            // stop can throw when the player never reached a prepared or started state, for
            // example after a failed prepare. The error is ignored so that release still runs.
            try {
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
            // Null means nothing is playing, which makes repeated calls harmless.
            mediaPlayer = null;
        }
    }

    // ------------------------------ results ------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result goes straight to the superclass.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The extra is a JSON array of PhotoBean. An empty or unparsable array sends nothing, and
        // a null data intent falls through to the superclass.
        if (requestCode == 1001 && data != null) {
            // Picked photos: each is uploaded and sent as its own picture message.
            List<PhotoBean> photos = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, data.getStringExtra("SELECT_PHOTO_DATA"));
            List<ChatFileUploadBean> list = new ArrayList<>();
            if (photos != null) {
                for (PhotoBean photo : photos) {
                    ChatFileUploadBean bean = new ChatFileUploadBean();
                    // file_type "1" marks a picture, the same value the camera branch uses.
                    bean.file_type = "1";
                    bean.localPath = photo.getImgPath();
                    bean.width = String.valueOf(photo.getImgWidth());
                    bean.height = String.valueOf(photo.getImgHeight());
                    bean.size = String.valueOf(photo.getImgSize());
                    list.add(bean);
                }
            }
            if (!list.isEmpty()) {
                presenter.uploadFiles(list, true);
            }
        } else if (requestCode == 1002) {
            // The camera wrote into the file named by the application's file time.
            String path = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            // A bounds-only decode reads the width and height without loading the pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            ChatFileUploadBean bean = new ChatFileUploadBean();
            bean.file_type = "1";
            bean.localPath = path;
            bean.width = String.valueOf(options.outWidth);
            bean.height = String.valueOf(options.outHeight);
            bean.size = String.valueOf(new File(path).length());
            presenter.uploadFiles(Collections.singletonList(bean), true);
        } else if (requestCode == REQUEST_ARTICLE && data != null) {
            // The picker returns the article as JSON. If it does not parse, nothing is sent.
            ArticleBean article = GsonConvertUtil.getInstance().strConvertObj(ArticleBean.class, data.getStringExtra("article"));
            if (article != null) {
                presenter.sendArticleChat(article);
            }
        } else {
            // REQUEST_EDIT_FAST results and photo results without data end up here.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ------------------------------ ChatView ------------------------------

    @Override
    public String getReceiveId() {
        // The presenter reads this through ChatView. It is null if MESSAGE_ID was not passed.
        return receiveId;
    }

    @Override
    public String getReceiveName() {
        // May change after start through showPatientInfo.
        return receiveName;
    }

    @Override
    public String getIntentType() {
        return intentType;
    }

    @Override
    public void showPatientInfo(PatientInfoBean object) {
        // A name passed at launch is never replaced. Only an empty title is filled in with the
        // server's real name.
        if (TextUtils.isEmpty(receiveName) && !TextUtils.isEmpty(object.getReal_name())) {
            receiveName = object.getReal_name();
            toolbar.setTitleContent(receiveName);
        }
    }

    @Override
    public void showOutMsg(String msg) {
        // Null or empty text hides the banner, and any other text shows it.
        if (TextUtils.isEmpty(msg)) {
            outMsgView.setVisibility(View.GONE);
        } else {
            outMsgView.setText(msg);
            outMsgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any value other than "0", including null, hides the end button. The questionnaire is not
     * used here.
     */
    @Override
    public void showAskMsg(String sumcontent, QuestionnaireBean questionnaireBean) {
        // "0" is an open consultation: the doctor may end it.
        bottomView.showConsultEndButton("0".equals(sumcontent));
    }

    @Override
    public void showMsg() {
        bottomView.showConsultEndButton(false);
        showTextHint("问诊已结束");
    }

    @Override
    public void showPhoneData(PhoneBean phoneBean) {
        // Stored so that showCallPhone can reopen the dialog later with the same data.
        this.phoneBean = phoneBean;
        showCallPhone();
    }

    @Override
    public void showCallPhone() {
        new CallPhoneDialog(this, phoneBean).show();
    }

    /**
     * intentUserType is 1 for a doctor conversation and 2 for every other type. The icon comes
     * from intent_icon, which may be absent.
     */
    @Override
    public void goVoiceVideoCall(int phoneType) {
        // 0 is a video call, 1 a voice call (intentType 1 and 2 of the call screen).
        Intent intent = new Intent(getContext(), SingleVideoTempActivity.class);
        intent.putExtra("from_type", "send");
        intent.putExtra("intentType", phoneType == 0 ? 1 : 2);
        intent.putExtra("intentUserId", receiveId);
        intent.putExtra("intentUserName", receiveName);
        intent.putExtra("intentUserImg", getIntent().getStringExtra("intent_icon"));
        intent.putExtra("intentUserType", "1".equals(intentType) ? 1 : 2);
        startActivity(intent);
    }

    /**
     * Long press on a message: copy (text), forward, recall (own messages), delete, and for
     * pictures save to the album or to the patient's records.
     */
    @Override
    public void showLongClickMenuPop(MsgContent.MessagesBean.MsgItemBean item, int position, View rootView) {
        // items and actions are parallel lists filled in the same order, so the clicked index
        // picks its action, and each label must be added together with its action. Example: your
        // own text message gives copy 0, forward 1, recall 2, delete 3. Someone else's picture in
        // a patient chat gives forward, delete, album, records.
        List<String> items = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        if ("message".equals(item.getMessage_type())) {
            items.add("复制");
            actions.add(() -> {
                ClipbordUtil.copyToBord(item.getMessage());
                showTextHint("复制成功");
            });
        }
        items.add("转发");
        actions.add(() -> forward(item));
        if (item.isMineSend()) {
            items.add("撤回");
            actions.add(() -> presenter.backChatRequest(item));
        }
        items.add("删除");
        actions.add(() -> presenter.deleteChat(item));
        // Pictures are checked before videos. The records entry is offered only in patient chats
        // and is saved with the message's send time.
        if (item.isPic()) {
            items.add("保存到相册");
            actions.add(() -> presenter.savePicToLocal(item));
            if ("2".equals(intentType)) {
                items.add("保存到诊疗记录");
                actions.add(() -> presenter.savePicToInspection(item, item.getSend_datetime()));
            }
        } else if (item.isVideo()) {
            items.add("保存到相册");
            actions.add(() -> presenter.saveVideoToLocal(item));
        }
        FloatMenu menu = new FloatMenu(this);
        menu.items(items.toArray(new String[0]));
        menu.setOnItemClickListener((v, index) -> actions.get(index).run());
        menu.showAsDropDown(rootView);
    }

    /** Forwarding goes through the recent-chats picker with the message and its preview. */
    private void forward(MsgContent.MessagesBean.MsgItemBean item) {
        // The picture and video checks come first, then message_type: picture 6, video 7, article
        // 10, nameCard 19, anything else 5.
        int type;
        if (item.isPic()) {
            type = 6;
        } else if (item.isVideo()) {
            type = 7;
        } else if ("article".equals(item.getMessage_type())) {
            type = 10;
        } else if ("nameCard".equals(item.getMessage_type())) {
            type = 19;
        } else {
            type = 5;
        }
        Intent intent = new Intent(getContext(), RecentChatActivity.class);
        // The whole item is passed as a Serializable extra, together with a ForwardBean holding
        // the type and the message text.
        intent.putExtra("FORWARD_CHAT", (java.io.Serializable) item);
        intent.putExtra("FORWARD_DATA", new ForwardBean(type, item.getMessage()));
        startActivity(intent);
    }

    // ------------------------------ life cycle ------------------------------

    @Override
    protected void onPause() {
        // Runs on every pause, so the typed text is saved as a draft even when the screen is only
        // covered.
        InputUtil.closeKeybord(bottomView.getInputView());
        presenter.inputTempChatData(bottomView.getInputText());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player first, then the recorder and its listener, whose popup refers to
        // this activity's views, then the receiver. super runs last.
        stopPlaying();
        AudioRecordManager.getInstance(this).destroyRecord();
        AudioRecordManager.getInstance(this).setAudioRecordListener(null);
        presenter.unrigisterReceiver();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which is used for intents and dialogs.
        return this;
    }
}
