/*
 * Runs a feedback form. The user types a message, whose length is shown against 200; may add an
 * optional phone number; and attaches pictures or videos, with the count shown against 9.
 * Submitting requires a category from the presenter, and a phone number, if given, must pass the
 * mobile check before the presenter saves. Files picked or captured return through
 * onActivityResult keyed by request code 1000–1003, are wrapped as upload beans, and are handed to
 * the presenter. Voice-recording wiring on the submit button goes through the shared
 * AudioRecordManager singleton, with a full-screen popup showing recording state.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.presenter.FeedbackPresenter;
import com.valroza.doctorv3.view.FeedbackView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.audio.AudioRecordManager;
import com.valroza.doctorv3.widget.audio.IAudioRecordListener;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.dialog.SelectPhotoDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class FeedbackActivity extends BaseUploadFileActivity implements FeedbackView {

    private EditText feedContent,et_phone;
    private TextView feedCount, submitBtn;
    private TextToolBarLayout toolBarLayout;
    private FeedbackPresenter presenter;
    private TextView pic_size;
    private ViewStub feedStub;

    //===========以下用于语音============
    private File mAudioDir;
    private LinearLayout mRoot;
    /**
     * Only this capture code has a name; the picker and camera results use the literal codes 1001,
     * 1002 and 1003 in onActivityResult.
     */
    private final int REQUEST_TAKE_VIDEO_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built, bound to this view and registered before super.onCreate, so it
        // already exists by the time the base class's creation logic runs.
        presenter = new FeedbackPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化
     */
    private void init() {
        // The manager is a per-context singleton, so the limit and save path set here apply to
        // every later getInstance(this) call in this activity.
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(12);

        // Recordings go into a folder at the root of external storage, which is created on first
        // use when it is missing.
        mAudioDir = new File(Environment.getExternalStorageDirectory(), "LQR_AUDIO");
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(mAudioDir.getAbsolutePath());
    }

    private void initListener() {
        //===================以下是语音===========================
        submitBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AudioRecordManager.getInstance(FeedbackActivity.this).startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        AudioRecordManager.getInstance(FeedbackActivity.this).stopRecord();
                        AudioRecordManager.getInstance(FeedbackActivity.this).destroyRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isCancelled(v, event)) {
                            AudioRecordManager.getInstance(FeedbackActivity.this).willCancelRecord();
                        } else {
                            AudioRecordManager.getInstance(FeedbackActivity.this).continueRecord();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // runs and the submit click listener from initDataLocal still fires on release.
                return false;
            }
        });

        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {

            // These tip views exist only between initTipView and destroyTipView; every tip setter
            // except onAudioDBChanged checks mRecordWindow first, so it does nothing once the
            // popup is gone.
            private TextView mStateTV, mTimerTV;
            private ImageView mStateIV;
            private PopupWindow mRecordWindow;

            @Override
            public void initTipView() {
                View view = View.inflate(FeedbackActivity.this, R.layout.popup_audio_wi_vo, null);
                mStateIV = (ImageView) view.findViewById(R.id.rc_audio_state_image);
                mStateTV = (TextView) view.findViewById(R.id.rc_audio_state_text);
                mTimerTV = (TextView) view.findViewById(R.id.rc_audio_timer);
                // MATCH_PARENT for both sizes, so the tip covers the whole root;
                // setTouchable(false) lets the touch stream keep reaching the submit button during
                // recording.
                mRecordWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mRecordWindow.showAtLocation(mRoot, Gravity.CENTER, 0, 0);
                mRecordWindow.setFocusable(true);
                mRecordWindow.setOutsideTouchable(false);
                mRecordWindow.setTouchable(false);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void setAudioShortTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_wraning);
                    mStateTV.setText(R.string.voice_short);
                }
            }

            @Override
            public void setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_cancel);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                }
            }

            @Override
            public void destroyTipView() {
                // Nulling the window and views makes later tip calls no-ops and releases the
                // inflated layout.
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {


                // The Uri is read as a plain file path; the toast appears only when that file
                // really exists.
                File file = new File(audioPath.getPath());
                if (file.exists()) {

                    Toast.makeText(getApplicationContext(), "录制成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Integer division groups the level into steps of 5. For example, db 23 gives 4,
                // which is ic_volume_5; 0–4 gives the lowest icon; 35 and up fall to default and
                // ic_volume_8. A negative level of -5 or below also gives a negative quotient and
                // lands on default.
                switch ((db / 5)) {
                    case 0:
                        mStateIV.setImageResource(R.mipmap.ic_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.mipmap.ic_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.mipmap.ic_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.mipmap.ic_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.mipmap.ic_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.mipmap.ic_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.mipmap.ic_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.mipmap.ic_volume_8);
                        break;
                }
            }
        });
    }

    /**
     * 判断当前是否取消状态
     */
    private boolean isCancelled(View view, MotionEvent event) {
        // Raw event coordinates are screen pixels, so the button's on-screen origin is fetched to
        // compare them.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Cancel when the finger leaves the button's horizontal span or rises more than 40 px
        // above its top edge. For a top of 1000, rawY 950 is under 960, so the recording is
        // cancelled. Sliding below the button never counts as cancelling.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }
    //===========以上用于语音============

    @Override
    protected void initDataLocal() {
        // The base setup runs first, then this layout's views are looked up; the presenter calls
        // further down rely on these fields being set.
        super.initDataLocal();
        mRoot = (LinearLayout) findViewById(R.id.view_bg);
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        feedContent = (EditText) findViewById(R.id.feed_content);
        feedCount = (TextView) findViewById(R.id.feed_count);
        submitBtn = (TextView) findViewById(R.id.submit_btn);
        et_phone = (EditText) findViewById(R.id.et_phone);
        pic_size = (TextView) findViewById(R.id.pic_size);
        feedStub = (ViewStub) findViewById(R.id.feed_stub);
        submitBtn.setSelected(true);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The toolbar menu opens a chat screen with fixed message id, intent type and
                // display name extras.
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("MESSAGE_ID", "82");
                intent.putExtra("intentType", "3");
                intent.putExtra("MESSAGE_NAME", "安心客服");
                goNext(intent);
            }
        });
        feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count. For example, 12 characters show "12/200".
                feedCount.setText(s.toString().length() + "/200");
            }
        });
        // Submission stops with hint 42 when no category is chosen.
        submitBtn.setOnClickListener(v -> {
            String classify = presenter.getClassify();
            if (TextUtils.isEmpty(classify)) {
                showHintView(42);
                return;
            }
            String s = et_phone.getText().toString();
            // An empty phone field is sent as an empty string. A non-empty one is saved only if it
            // passes isMobileNO; otherwise a toast asks for a valid number and nothing is saved.
            if (TextUtils.isEmpty(s)) {
                presenter.saveData(feedContent.getText().toString(), "", classify);
            } else {
                if (PatternUtil.isMobileNO(s)) {
                    presenter.saveData(feedContent.getText().toString(), s, classify);
                } else {
                    ToastUtils.showTextToast(getContext(), "请填写正确的手机号码");
                }
            }


        });
        // The presenter takes ownership of both lists and reports each change in attachment count
        // through the consumer below, which rewrites the "n/9" label.
        presenter.initPicList((RecyclerView) findViewById(R.id.feed_img_list), (RecyclerView) findViewById(R.id.feed_list));
        presenter.setPictureListChangeListener(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                pic_size.setText(integer + "/9");
            }
        });
    }

    @Override
    protected int initView() {
        return R.layout.activity_feedback;
    }


    @Override
    public void addPic(int size) {

        // Every add request opens the capture/picker choice dialog.
        showSelectPhotoVideoDialog();
    }
    /**
     * The dialog is shown before its three labels are set. Index 0 starts video recording, index 1
     * goes to the picture picker with 9, and index 2 goes to the video picker with 1. The dialog
     * is dismissed after any choice.
     */
    private void showSelectPhotoVideoDialog() {
        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(this);
        selectPhotoDialog.show();
        selectPhotoDialog.setFirstStr("拍摄");
        selectPhotoDialog.setSecondStr("图片");
        selectPhotoDialog.setThreeStr("视频");
        selectPhotoDialog.setClickSureListener(i -> {
            if (i == 0) {
                getPresenter().checkVideoRecordPermission(this);
            } else if (i == 1) {
                getPresenter().checkCameraPermission(false, this, 9);
            } else if (i == 2) {
                getPresenter().checkVideoSelectPermission(false, this, 1);
            }
            selectPhotoDialog.dismiss();
        });
    }

    /**
     * 保存数据成功
     */
    @Override
    public void saveSuccess() {
        // A ViewStub can be inflated only once, because it removes itself from the layout, so a
        // second call here would throw IllegalStateException. The confirm button exists only after
        // this inflation.
        feedStub.inflate();
        TextView sure = (TextView) findViewById(R.id.sure_btn);
        sure.setSelected(true);
        sure.setOnClickListener(v -> {
            onBackPressed();
        });
        // Hiding the menu image removes the customer-service chat entry once feedback is saved.
        toolBarLayout.setMenuImgVisiable(View.GONE);
    }

    @Override
    public void showPicDetail(BaseFileUploadBean curData, List<BaseFileUploadBean> imgPathList) {
        Intent forResult = new Intent(this, PicBrowserActivity.class);
        forResult.putExtra("fromType", 4);
        // indexOf uses equals, so if curData is not in the list, the browser gets position -1.
        forResult.putExtra("PIC_DEFAULT_POSITION", imgPathList.indexOf(curData));
        // The whole attachment list is passed as JSON, and the browser is opened for result with
        // request code 9999.
        forResult.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(imgPathList));
        goNextResult(forResult, 9999);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard tied to the message field whenever the screen loses the
        // foreground.
        InputUtil.closeKeybord(feedContent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Recorder result: a recorded video becomes two beans, the video with its dimensions,
        // length and size, and its cover picture, both marked file_type "2". A photo taken instead
        // becomes a single type "1" bean.
        if (requestCode == REQUEST_TAKE_VIDEO_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            RecordVideoBean recordData = (RecordVideoBean) data.getSerializableExtra("recordData");
            if (recordData.isVideo) {
                List<BaseFileUploadBean> list = new ArrayList<>();
                BaseFileUploadBean bean = new BaseFileUploadBean();
                bean.file_type = "2";//视频类型
                bean.localPath = recordData.videoPath;
                bean.width = recordData.videoWidth + "";
                bean.height = recordData.videoHeight + "";
                bean.length = recordData.videoLength + "";
                bean.size = recordData.videoSize + "";
                list.add(bean);

                BaseFileUploadBean picBean = new BaseFileUploadBean();
                picBean.localPath = recordData.picPath;
                picBean.file_type = "2";//视频类型
                list.add(picBean);

                presenter.uploadFiles(list);
            } else {//图片的存储

                List<BaseFileUploadBean> list = new ArrayList<>();
                BaseFileUploadBean bean = new BaseFileUploadBean();
                bean.file_type = "1";//图片类型
                bean.localPath = recordData.picPath;
                bean.width = recordData.picWidth + "";
                bean.height = recordData.picHeight + "";
                bean.size = recordData.picSize + "";
                list.add(bean);

                presenter.uploadFiles(list);
            }
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Picked video: the video bean is type "2" with its metadata, and the cover picture
            // bean here is type "1", unlike the recorder branch above.
            RecordVideoBean bean = (RecordVideoBean) data.getSerializableExtra("SELECT_VIDEO_DATA");
            List<BaseFileUploadBean> list = new ArrayList<>();
            BaseFileUploadBean bean2 = new BaseFileUploadBean();
            bean2.file_type = "2";//视频类型
            bean2.localPath = bean.videoPath;
            bean2.width = bean.videoWidth + "";
            bean2.height = bean.videoHeight + "";
            bean2.length = bean.videoLength + "";
            bean2.size = bean.videoSize + "";
            list.add(bean2);

            BaseFileUploadBean picBean = new BaseFileUploadBean();
            picBean.localPath = bean.picPath;
            picBean.file_type = "1";//图片
            list.add(picBean);
            presenter.uploadFiles(list);
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {//选择图片
            // Picked photos arrive as a JSON array of PhotoBean. Each one becomes a type "1" bean
            // in module "6", and the whole batch is uploaded in one call.
            String stringExtra = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoBeans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, stringExtra);
            List<BaseFileUploadBean> list = new ArrayList<>();
            for (PhotoBean bean : photoBeans) {
                BaseFileUploadBean bean2 = new BaseFileUploadBean();
                bean2.localPath = bean.getImgPath();
                bean2.belongto_model = "6";
                bean2.file_type = "1";
                list.add(bean2);
            }
            presenter.uploadFiles(list);
        }else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The camera result is read from the fixed file img.png in the external cache
            // directory, so each capture reuses the same path.
            String localPath = getExternalCacheDir()+"/img.png";
            BaseFileUploadBean bean2 = new BaseFileUploadBean();
            bean2.localPath = localPath;
            bean2.file_type = "1";
            bean2.belongto_model = "6";
            // The counter is bumped right away from the presenter's current size plus one, before
            // the upload finishes. For example, 3 pictures gives "4/9".
            int picCount = presenter.getPicSize()+1;
            pic_size.setText(picCount + "/9");
            presenter.uploadFiles(Arrays.asList(bean2));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


}
