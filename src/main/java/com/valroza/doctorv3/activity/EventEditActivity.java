/*
 * Screen for creating a new patient event or viewing and editing an existing one: date,
 * description, free-text tag, visibility, day and type selections, and attached photos or videos.
 * onCreate wires an EventEditPresenter to this view. initDataLocal reads the intent extras and
 * binds the views. initDataNet asks the presenter for event detail, which comes back through
 * loadEventTypeData into the shared days and normalEvent lists behind the two grid adapters. The
 * presenter reads the current input back through the EventEditView getters when saving and when
 * checking for unsaved changes on back. Media picked through the dialogs returns in
 * onActivityResult, is wrapped into upload beans and passed to presenter.uploadFiles.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.EventDayAdapter;
import com.valroza.doctorv3.adapter.EventNormalAdapter;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.doctorv3.bean.EventDaysBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.presenter.EventEditPresenter;
import com.valroza.doctorv3.view.EventEditView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectPhotoDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 事件编辑
 */
public class EventEditActivity extends BaseUploadFileActivity implements EventEditView {

    /**
     * Request code for the recording screen's result; onActivityResult matches it alongside the
     * literal codes 1001, 1002 and 1003.
     */
    private final int REQUEST_TAKE_VIDEO_CODE = 1000;//拍摄视频
    private TextView pic_size;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView mediaList;

    private LinearLayout rlDateGroup;
    private TextView tvDate;
    /**
     * Starts as today's date; initDataLocal overwrites it from the event or the intent, and the
     * date dialog can replace it later.
     */
    private String selectDate = CalendarUtil.getDate();
    private EditText description_edit;
    private EditText et_other_tag;
    private TextView bottomDateView;

    private EventListNewBean eventBean;
    private String patientId;
    private RecyclerView rv_event_days;
    private RecyclerView rv_event_type;
    private EventDayAdapter dayAdapter;
    private EventNormalAdapter typeAdapter;
    /**
     * Both lists are handed to their adapters by reference, so they must be refilled in place
     * rather than reassigned, or the adapters would keep showing the old lists.
     */
    private List<EventTypeBean> normalEvent = new ArrayList<>();
    private List<EventDaysBean> days = new ArrayList<>();
    /**
     * 1 when the invisible radio button is checked and 0 otherwise; the presenter reads it through
     * getEventHide.
     */
    private int eventHide;
    /**
     * -1 when the selectPosition extra is missing, which makes a save treat the event as new.
     */
    private int intentPosition;
    private EventEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDataLocal and initDataNet both dereference presenter, so it is built and given this
        // view before super.onCreate, in case the base setup calls back into them.
        presenter = new EventEditPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initPresenter(presenter);
    }

    @Override
    protected int initView() {
        return R.layout.activity_event_edit_new;
    }

    @Override
    protected void initDataNet() {
        // With no event passed in, an empty id asks the presenter for the detail of a new event.
        if (null == eventBean) {
            presenter.loadEventDetail("");
        } else {
            presenter.loadEventDetail(eventBean.getEvent_id());
        }
    }

    /**
     * Replaces the contents of days and normalEvent in place so the adapters' lists stay the same
     * objects, fills both text fields (a null or empty otherContent becomes ""), then redraws both
     * grids.
     */
    @Override
    public void loadEventTypeData(List<EventTypeBean> types, List<EventDaysBean> eventDays, List<BaseFileUploadBean> files, String desc,
                                  String otherContent) {
        days.clear();
        days.addAll(eventDays);
        normalEvent.clear();
        normalEvent.addAll(types);
        description_edit.setText(desc);
        et_other_tag.setText(TextUtils.isEmpty(otherContent) ? "" : otherContent);
        dayAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");

        toolBarLayout = findViewById(R.id.toolbar);
        mediaList = findViewById(R.id.img_list);

        rlDateGroup = findViewById(R.id.rl_date_container);
        tvDate = findViewById(R.id.tv_date_content);
        description_edit = findViewById(R.id.description_edit);
        TextView tv_count = findViewById(R.id.tv_count);
        pic_size = findViewById(R.id.pic_size);
        et_other_tag = findViewById(R.id.et_other_tag);
        bottomDateView = findViewById(R.id.bottom_date_view);
        rv_event_days = findViewById(R.id.rv_event_days);
        rv_event_type = findViewById(R.id.rv_event_type);
        RadioGroup rg_type = findViewById(R.id.rg_type);
        RadioButton rb_visible = findViewById(R.id.rb_visible);
        RadioButton rb_invisible = findViewById(R.id.rb_invisible);
        // Keeps eventHide in step with the radio group so a save or change check sees the current
        // choice.
        rg_type.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_invisible) {
                eventHide = 1;
            } else {
                eventHide = 0;
            }
        });
        description_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length over 200, e.g. 37 characters gives "37/200"; this
                // listener only displays the count and does not cut the text.
                tv_count.setText(s.toString().length() + "/200");
            }
        });
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The existing event is saved only when a model and a selectPosition extra were
                // both supplied; otherwise null makes the presenter save a new event. eventBean is
                // assigned further down, but this runs on click, after that assignment.
                if (null != eventBean && intentPosition != -1) {
                    presenter.clickSaveCurrentEvent(eventBean);
                } else {
                    presenter.clickSaveCurrentEvent(null);
                }
            }
        });

        rlDateGroup.setOnClickListener(clickProxy);

        presenter.initMediaList(mediaList);
        //事件参数
        eventBean = (EventListNewBean) getIntent().getSerializableExtra("model");
        intentPosition = getIntent().getIntExtra("selectPosition", -1);
        //列表点击查看
        if (null != eventBean) {
            toolBarLayout.setTitleContent("事件详情");
            if (null != eventBean) {
                selectDate = eventBean.getEvent_date();
                if (TextUtils.isEmpty(eventBean.getUpdate_datetime())) {
                    bottomDateView.setText("");
                } else {
                    try {
                        bottomDateView.setVisibility(View.VISIBLE);
                        // Turns dashes into dots and keeps 16 characters, so "yyyy-MM-dd HH:mm:ss"
                        // is shown as "yyyy.MM.dd HH:mm". A shorter value makes substring throw,
                        // and the catch leaves the text unchanged.
                        bottomDateView.setText("更新时间：" + eventBean.getUpdate_datetime().replace("-", ".").substring(0, 16));
                    } catch (Exception e) {
                    }
                }
            }
            // Checking a radio button fires the group listener, which writes the same value back
            // into eventHide.
            eventHide = eventBean.getHide();
            if (eventHide == 0) {
                rb_visible.setChecked(true);
            } else {
                rb_invisible.setChecked(true);
            }
        } else {
            toolBarLayout.setTitleContent("新建事件");
            // For a new event the caller may pass a starting date; only its first 10 characters
            // are kept, and a shorter non-empty string would make substring throw.
            selectDate = getIntent().getStringExtra("INTENT_DATE");
            if (TextUtils.isEmpty(selectDate)) {
                selectDate = CalendarUtil.getDate();
            } else {
                selectDate = selectDate.substring(0, 10);
            }
        }
        // Covers an existing event whose event date is empty, falling back to today.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = CalendarUtil.getDate();
        }
        tvDate.setText(selectDate);
        rlDateGroup.setOnClickListener(clickProxy);
        initEventDays();
        initEventType();
        // The presenter reports the attachment count, shown against a maximum of 9, e.g. 3 gives
        // "3/9".
        presenter.setPictureListChangeListener(integer -> pic_size.setText(integer + "/9"));
    }

    private void initEventDays() {
        // Both selection grids use four columns.
        rv_event_days.setLayoutManager(new CrashGridLayoutManager(this, 4));
        dayAdapter = new EventDayAdapter(days);
        rv_event_days.setAdapter(dayAdapter);
    }

    private void initEventType() {
        rv_event_type.setLayoutManager(new CrashGridLayoutManager(this, 4));
        typeAdapter = new EventNormalAdapter(normalEvent);
        rv_event_type.setAdapter(typeAdapter);
    }

    @Override
    public void addPic(int position) {
        // The clicked position is not used; every add tile opens the same capture/pick dialog.
        showSelectPhotoVideoDialog();
    }

    @Override
    public void showPicDetail(BaseFileUploadBean files, List<BaseFileUploadBean> picList) {
        // The browser receives the whole list as JSON plus the clicked item's index; indexOf gives
        // -1 if the item is not in the list. The result comes back under request code 9999.
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 4);
        intent.putExtra("PIC_DEFAULT_POSITION", picList.indexOf(files));
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(picList));
        goNextResult(EventEditActivity.this, intent, 9999);
    }

    @Override
    public void showPicOrVideoDetail(BaseFileUploadBean files, List<BaseFileUploadBean> picList) {
        // Each file becomes a chat-style message: type "2" is marked video and "1" picture, other
        // non-empty types get no message type, and entries with an empty type are left out.
        List<Chat> data = new ArrayList<>();
        for (BaseFileUploadBean fileUploadBean : picList) {
            if (TextUtils.isEmpty(fileUploadBean.file_type)) {
                continue;
            }
            Chat chat = new Chat();
            if (fileUploadBean.file_type.equals("2")) {
                chat.setMessage_type("video");
            } else if (fileUploadBean.file_type.equals("1")) {
                chat.setMessage_type("picture");
            }
            EventDataBean eventDataBean = new EventDataBean();
            eventDataBean.url = fileUploadBean.url;
            eventDataBean.video_pic = fileUploadBean.video_pic;
            chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(eventDataBean));
            data.add(chat);
        }
        Intent intent = new Intent(this, BrowseEventPicActivity.class);
        intent.putExtra("PIC_CHAT_DATA", GsonConvertUtil.getInstance().beanConvertJson(data));
        intent.putExtra("SELCT_CHAT_POSITION", picList.indexOf(files));
        startActivity(intent);
    }

    @Override
    public List<EventTypeBean> getNormalEvent() {
        // Returns the live list, so the presenter sees the user's current type selections.
        return normalEvent;
    }

    //----------------------------------------------选择时间----------------------------------------------
    private final ClickProxy clickProxy = new ClickProxy(view -> showDateSelectDialog());

    /**
     * 显示日期选择弹窗
     */
    private void showDateSelectDialog() {
        NumberDateSelectDialog dialog = new NumberDateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择时间");
        // The dialog opens on today's date, and a pick is accepted only when DateUtil.compareIsBig
        // does not report it later than today; otherwise a hint is shown and the dialog stays
        // open.
        dialog.setDefaultDate(CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
        dialog.setClickListener((year, month, day, yearsMonthDays) -> {
            if (!DateUtil.compareIsBig(yearsMonthDays, CalendarUtil.getDate())) {
                selectDate = yearsMonthDays;
                tvDate.setText(yearsMonthDays);
                dialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    //----------------------------------------------选择图片弹窗----------------------------------------------
    private void showSelectPhotoVideoDialog() {
        SelectPhotoDialog dialog = new SelectPhotoDialog(this);
        dialog.show();
        dialog.setFirstStr("拍摄");
        dialog.setSecondStr("图片");
        dialog.setThreeStr("视频");
        // Option 0 records a video, 1 picks pictures and 2 picks a video; the permission checks
        // start the flow, and the dialog closes after any choice.
        dialog.setClickSureListener(position -> {
            if (position == 0) {
                //录像
                getPresenter().checkVideoRecordPermission(this);
            } else if (position == 1) {
                //选择图片
                getPresenter().checkCameraPermission(false, this, 200);
            } else if (position == 2) {
                getPresenter().checkVideoSelectPermission(false, this, 200);
            }
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A recorded result carries a RecordVideoBean; isVideo decides whether a video with its
        // cover picture or a single photo is uploaded.
        if (requestCode == REQUEST_TAKE_VIDEO_CODE && resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            RecordVideoBean videoBean = (RecordVideoBean) data.getSerializableExtra("recordData");
            if (videoBean.isVideo) {
                List<BaseFileUploadBean> videoList = new ArrayList<>();
                // The video bean goes first with type "2" and its numbers turned into strings,
                // followed by an untyped bean for the cover picture, and both go up in one upload
                // call.
                EventDataBean videoPathBean = new EventDataBean("2");
                videoPathBean.localPath = videoBean.videoPath;
                videoPathBean.width = videoBean.videoWidth + "";
                videoPathBean.height = videoBean.videoHeight + "";
                videoPathBean.length = videoBean.videoLength + "";
                videoPathBean.size = videoBean.videoSize + "";
                videoList.add(videoPathBean);

                EventDataBean pictureBean = new EventDataBean();
                pictureBean.localPath = videoBean.picPath;
                videoList.add(pictureBean);
                presenter.uploadFiles(videoList);
            } else {
                List<BaseFileUploadBean> videoList = new ArrayList<>();
                // A still photo from the recorder is uploaded alone as type "1" with its size and
                // dimensions.
                EventDataBean pictureBean = new EventDataBean("1");
                pictureBean.localPath = videoBean.picPath;
                pictureBean.width = videoBean.picWidth + "";
                pictureBean.height = videoBean.picHeight + "";
                pictureBean.size = videoBean.picSize + "";
                videoList.add(pictureBean);
                presenter.uploadFiles(videoList);
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The picker returns a JSON array of PhotoBean; each one becomes a type "1" bean with
            // only its local path set.
            String photoPath = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> list = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, photoPath);
            List<BaseFileUploadBean> videoList = new ArrayList<>();
            for (PhotoBean photoBean : list) {
                EventDataBean videoPathBean = new EventDataBean("1");
                videoPathBean.localPath = photoBean.getImgPath();
                videoList.add(videoPathBean);
            }
            presenter.uploadFiles(videoList);
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            // A picked video is packed the same way as a recorded one: a type "2" video bean plus
            // an untyped cover bean.
            RecordVideoBean videoBean = (RecordVideoBean) data.getSerializableExtra("SELECT_VIDEO_DATA");
            List<BaseFileUploadBean> videoList = new ArrayList<>();
            EventDataBean videoPathBean = new EventDataBean("2");
            videoPathBean.localPath = videoBean.videoPath;
            videoPathBean.width = videoBean.videoWidth + "";
            videoPathBean.height = videoBean.videoHeight + "";
            videoPathBean.length = videoBean.videoLength + "";
            videoPathBean.size = videoBean.videoSize + "";
            videoList.add(videoPathBean);
            EventDataBean pictureBean = new EventDataBean();
            pictureBean.localPath = videoBean.picPath;
            videoList.add(pictureBean);
            presenter.uploadFiles(videoList);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            //拍摄
            String videoPath = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            EventDataBean pictureBean = new EventDataBean("1");
            pictureBean.localPath = videoPath;
            presenter.uploadFiles(Arrays.asList(new BaseFileUploadBean[]{pictureBean}));
        } else {
            // Any other request code or a cancelled result falls through to the base upload
            // activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getSelectDate() {
        return selectDate;
    }

    /**
     * 保存成功
     */
    @Override
    public void deleteOrSaveSuccess(EventListNewBean bean) {
        // Called by the presenter once the save or delete succeeds, closing the screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The presenter compares the current input with the stored event, using an empty id for a
        // new event; any change asks for confirmation before leaving.
        boolean changed = presenter.eventIsChanged(eventBean == null ? "" : eventBean.getEvent_id());
        if (changed) {
            showSaveChangeDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showSaveChangeDialog() {
        // Confirming closes the screen and discards the edits; cancelling only closes the dialog
        // and keeps the screen open.
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setDialogContent("该事件暂未\n保存,您确定要退出吗?");
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setClickAgreeListener(new ClickProxy(view -> {
            dialog.cancel();
            finish();
        }));
        dialog.setClickDisagreeListener(new ClickProxy(view -> dialog.cancel()));
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getInputOther() {
        // Reads the field's text at call time, so the presenter always gets the current input.
        return et_other_tag.getText().toString();
    }

    @Override
    public List<EventDaysBean> getDays() {
        return days;
    }

    @Override
    public String getInputContent() {
        return description_edit.getText().toString();
    }

    @Override
    public int getEventHide() {
        return eventHide;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
