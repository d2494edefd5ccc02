/*
 * Shows one patient event, either an existing one read-only or a new one being created, and lets
 * the user edit and save it. initDataLocal reads the intent extras and binds views and listeners,
 * then initDataNet asks the presenter for the event detail; loadEventTypeData fills the two type
 * pages and the text fields, and switches to read-only display when isDetail is set. The isCanEdit
 * flag is shared by the toolbar menu, the visibility toggles and the picture adapter. For an
 * existing event, the first menu tap turns on editing and a later tap saves; a new event saves on
 * the first tap. Photos and videos returned in onActivityResult are wrapped as EventDataBean
 * entries and handed to presenter.uploadFiles, and keyBordIsOpen, tracked from root-layout
 * changes, decides whether the keyboard is closed before dialogs open.
 */
package com.valroza.doctorv3.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.EventDayAdapter;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.doctorv3.bean.EventDaysBean;
import com.valroza.doctorv3.bean.EventListEvent;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.fragment.EventTypeFragment;
import com.valroza.doctorv3.presenter.EventEditPresenter1;
import com.valroza.doctorv3.view.EventEditView1;
import com.valroza.doctorv3.widget.CustomViewpager1;
import com.valroza.doctorv3.widget.EventAllTypeSelectDialog;
import com.valroza.doctorv3.widget.EventEditBottomView;
import com.valroza.doctorv3.widget.LinearGrop;
import com.valroza.doctorv3.widget.MyPagerAdapter1;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.WidgetEventEditView;
import com.valroza.flowlayout.FlowLayout;
import com.valroza.flowlayout.FlowLayoutAdapter;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.SuperMediaManager;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectPhotoDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements EventEditView1 so the presenter can call back into the screen, and
 * OnLayoutChangeListener so shifts in the root view's bottom edge can reveal the soft keyboard.
 */
public class EventEditActivity1 extends BaseUploadFileActivity implements EventEditView1, View.OnLayoutChangeListener {
    private TextToolBarLayout toolBarLayout;
    private EventEditPresenter1 presenter;
    private RecyclerView mediaList;
    private EventEditBottomView bottomView;
    private FlowLayout flowLayout;
    private FlowLayoutAdapter<EventTypeBean> flowLayoutAdapter;
    private EditText description_edit;
    private TextView pic_size;
    private TextView tvDate;
    private RadioButton radioSymptoms;
    RecyclerView rv_event_days;
    private LinearGrop linearGrop;
    private LinearLayout rlDateGroup;
    private TextView bottomDateView;
    private CustomViewpager1 viewPager;//事件类型ViewPager
    private View viewIndex;//滚动条下的view
    private List<Fragment> fragments = new ArrayList<>();//fragment的集合
    //ViewPager适配器
    private MyPagerAdapter1 tabPagerAdapter = null;
    private String patientId;
    /**
     * Holds -1 when the "selectPosition" extra is absent; a null eventBean or this -1 makes the
     * save tap pass null instead of the loaded event.
     */
    private int intentPosition;

    private EventListNewBean eventBean;//编辑的数据信息
    /**
     * Set to one third of the display height in setKeyHeight; for example, a 1920 px display gives
     * 640.
     */
    private int keyHeight = 0; //判断软键盘弹起的高度阈值
    private String voiceLocalPath = "";

    private boolean keyBordIsOpen = false;//是否 打开软键盘
    private EventAllTypeSelectDialog typeSelectDialog;
    private SuperMediaManager mSuperMediaManager;
    private List<EventTypeBean> normalEvent;//现有的所有的普通事件
    private List<EventTypeBean> spicialEvent;//现有的所有的特殊事件
    /**
     * 0 means visible and 1 means hidden, as written by the two CheckedTextView handlers;
     * getEventHide returns it to the view interface.
     */
    private int eventHide;//事件可见性
    private final int REQUEST_TAKE_VIDEO_CODE = 1000;//录制视频的请求码
    boolean isSpicalItems = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, because the init hooks
        // below dereference it and must find it set whenever the base class runs them.
        presenter = new EventEditPresenter1();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initPresenter(presenter);
    }

    @Override
    protected int initView() {
        return R.layout.activity_event_edit_new1;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            resetSymptomsStatus();
        }
    }

    public void resetSymptomsStatus() {
    }

    /**
     * 初始化两个tab页
     */
    private void initTab(List<EventTypeBean> mData) {
        // Clearing first keeps a repeated load from stacking extra pages. Both pages get the same
        // list and differ only in the "1" or "2" argument.
        fragments.clear();
        EventTypeFragment fragmentOne = EventTypeFragment.getInstance(mData, "1");
        EventTypeFragment fragmentTwo = EventTypeFragment.getInstance(mData, "2");
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        // Titles are blank, so there are no tab labels; viewIndex's selected state is the only
        // page indicator.
        String[] titles = new String[2];
        titles[0]="";
        titles[1]="";
        tabPagerAdapter = new MyPagerAdapter1(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(tabPagerAdapter);
        // 当viewpager切换的时候，更新滑动条状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // 滚动时不让父布局拦截触摸事件
                viewPager.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 leaves viewIndex unselected and page 1 selects it, so the indicator
                // follows which of the two pages is showing.
                viewIndex.setSelected(arg0 != 0);
            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {                    //触摸viewPager时不让父布局拦截触摸事件
            @Override

            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the pager still handle the touch itself; only interception
                // by the parent is blocked.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    /**
     * 加载网络数据
     */
    @Override
    protected void initDataNet() {
        // A new event sends an empty id, while an existing one sends its event id.
        if (Objects.isNull(eventBean)){
            presenter.loadEventDetail("");
        }else {
            presenter.loadEventDetail(eventBean.getEvent_id());
        }

    }

    /**
     * Fills both the editable and the read-only copy of the name, tag and description, so
     * switching to edit mode later needs no reload. With isDetail set, it shows only the selected
     * types as chips, hides the pager and index, and shows each section divider only when that
     * section has content.
     */
    @Override
    public void loadEventTypeData(List<EventTypeBean> normalEvent, String eventName, String eventTag, List<BaseFileUploadBean> picList, String description, boolean isDetail) {
        this.normalEvent = normalEvent;
        initTab(normalEvent);
        setText(R.id.et_other_tag, eventTag);
        setText(R.id.et_other_event, eventName);
        description_edit.setText(description);
        setText(R.id.tv_other_tag, eventTag);
        setText(R.id.tv_other_event, eventName);
        setText(R.id.description_text, description);
        if (isDetail) {
            //绑定数据
            List<EventTypeBean> selectTags = new ArrayList<>();
            // Keeps only the types the loaded data marks selected, in list order, as the chip
            // list.
            for (int i = 0; i < normalEvent.size(); i++) {
                if (normalEvent.get(i).isSelected()) {
                    selectTags.add(normalEvent.get(i));
                }
            }
            // Clearing before addAll replaces the chips instead of appending to them.
            flowLayoutAdapter.clear();
            flowLayoutAdapter.addAll(selectTags);
            flowLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            setViewGone(R.id.rl_index_container);

            setText(R.id.tv_event_title, "事件");

            setViewVisible(R.id.tv_other_event);
            setViewGone(R.id.et_other_event);

            setViewVisible(R.id.tv_other_tag);
            setViewGone(R.id.et_other_tag);

            setViewVisible(R.id.description_text);
            setViewGone(R.id.description_edit);

            //有内容时才显示对应的分割线
            if (!TextUtils.isEmpty(eventName)) {
                setViewVisible(R.id.view_other);
            } else {
                setViewGone(R.id.view_other);
            }
            if (!TextUtils.isEmpty(eventTag)) {
                setViewVisible(R.id.view_days);
            } else {
                setViewGone(R.id.view_days);
            }
            if (!TextUtils.isEmpty(description)) {
                setViewVisible(R.id.view_desc);
            } else {
                setViewGone(R.id.view_desc);
            }
            // A null or empty picture list hides the picture divider.
            if (picList != null && picList.size() > 0) {
                setViewVisible(R.id.view_pic);
            } else {
                setViewGone(R.id.view_pic);
            }
        }
    }

    /**
     * Backs the four-column day grid. The days list is handed to the adapter as is, and this class
     * adds nothing to it.
     */
    private EventDayAdapter dayAdapter;
    /**
     * The event's day. It comes from the model, the INTENT_DATE extra or today, changes through
     * the date dialog, and is read back through getSelectDate.
     */
    private String selectDate;
    private List<EventDaysBean> days = new ArrayList<>();

    private void initEventDays() {
        // Lays the day grid out four cells per row.
        rv_event_days.setLayoutManager(new CrashGridLayoutManager(this, 4));
        dayAdapter = new EventDayAdapter(days);
        rv_event_days.setAdapter(dayAdapter);
    }

    /**
     * False while a loaded event is shown read-only; true for a new event and after the first
     * edit-menu tap. It gates the visibility toggles, the save branch and the picture adapter's
     * edit state.
     */
    private boolean isCanEdit = false;

    /**
     * 本地初始化
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // The patient_id extra is returned by getPatientId. A null "model" extra means a new event
        // is being created.
        patientId = getIntent().getStringExtra("patient_id");
        eventBean = (EventListNewBean) getIntent().getSerializableExtra("model");
        intentPosition = getIntent().getIntExtra("selectPosition", -1);
        toolBarLayout = findViewById(R.id.toolbar);
        bottomView = findViewById(R.id.bottom_view);
        mediaList = findViewById(R.id.img_list);
        rlDateGroup = findViewById(R.id.rl_date_container);
        tvDate = findViewById(R.id.tv_date_content);
        description_edit = findViewById(R.id.description_edit);
        TextView tv_count = findViewById(R.id.tv_count);
        flowLayout = findViewById(R.id.flsv);
        radioSymptoms = findViewById(R.id.add_symptoms);

        pic_size = findViewById(R.id.pic_size);
        rv_event_days = findViewById(R.id.rv_event_days);
        linearGrop = findViewById(R.id.lg);
        bottomDateView = findViewById(R.id.bottom_date_view);
        viewPager = findViewById(R.id.vp_tab);
        viewIndex = findViewById(R.id.v_index);
        // The click fires after the radio toggles, so isChecked tells whether this tap checked it.
        // The special-type list is built from the database only once and then reused, so entries
        // added in the custom-type dialog survive later opens.
        radioSymptoms.setOnClickListener(v -> {
            if (radioSymptoms.isChecked()) {
                if (spicialEvent == null) {
                    spicialEvent = getShowEventTypeDatas();
                }
                showEventTypeSelectDialog(spicialEvent);
            }
        });
        // Every chip is drawn in the checked style, since only selected types are ever put into
        // this adapter.
        flowLayoutAdapter = new FlowLayoutAdapter<EventTypeBean>(new ArrayList<>()) {
            @Override
            public int getItemLayoutID(int position, EventTypeBean o) {
                return R.layout.flow_test_item;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, EventTypeBean o) {
                // Builds "Name（sub1，sub2）" from the selected sub-items. Each sub-item name is
                // followed by a full-width comma, and substring drops the last one. For example,
                // sub-items A and C selected under type T give "A，C，" and then "T（A，C）". With no
                // sub-item selected, only the type name is shown.
                StringBuilder desc = new StringBuilder();
                for (int i = 0; i < o.getData().size(); i++) {
                    if (o.getData().get(i).isSelected()) {
                        desc.append(o.getData().get(i).getName());
                        desc.append("，");
                    }
                }
                if (TextUtils.isEmpty(desc)) {
                    holder.setText(R.id.tv, o.getName());
                } else {
                    holder.setText(R.id.tv, String.format("%s（%s）", o.getName(), desc.substring(0, desc.length() - 1)));
                }

                LinearLayout ll_type = (LinearLayout) holder.getView(R.id.ll_type);
                TextView tv = (TextView) holder.getView(R.id.tv);
                ll_type.setBackgroundResource(R.drawable.bg_event_type_checked);
                tv.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onItemClick(View v, int pos, EventTypeBean bean) {

            }

            @Override
            public void onItemLongClick(View v, int pos, EventTypeBean bean) {

            }
        };
        description_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length over 200; for example, 37 characters show "37/200".
                tv_count.setText(s.toString().length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

        });
        flowLayout.setAdapter(flowLayoutAdapter);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                if (keyBordIsOpen) {//关闭软键盘
                    InputUtil.closeKeybord(presenter.getEditView());
                }

                List<EventTypeBean> mData = new ArrayList<>();
                // The pages exist only after loadEventTypeData has run initTab; until then the tap
                // does nothing past closing the keyboard.
                if (tabPagerAdapter == null) return;
                // instantiateItem gives the page the pager shows, also one the system restored.
                mData.addAll(((EventTypeFragment) tabPagerAdapter.instantiateItem(viewPager, 0)).getTypeBeans());
                // Page 0's types come first, then page 1's, combined into one list for the
                // presenter.
                mData.addAll(((EventTypeFragment) tabPagerAdapter.instantiateItem(viewPager, 1)).getTypeBeans());
                // No model or no list position: saves at once, passing null in place of an
                // existing event.
                if (eventBean == null || intentPosition == -1) {
                    presenter.clickSaveCurrentEvent(mData,
                            getTextById(R.id.et_other_event),
                            getTextById(R.id.et_other_tag),
                            description_edit.getText().toString(),
                            null);

                } else {
                    // Already in edit mode, so this tap saves against the loaded event.
                    if (isCanEdit) {
                        presenter.clickSaveCurrentEvent(mData,
                                getTextById(R.id.et_other_event),
                                getTextById(R.id.et_other_tag),
                                description_edit.getText().toString(),
                                eventBean);
                    } else {
                        // The first tap on an existing event enables editing instead of saving. It
                        // swaps each read-only text for its edit field, shows the pager and every
                        // divider, and renames the menu to save.
                        isCanEdit = true;
                        flowLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        setViewVisible(R.id.rl_index_container);

                        setViewVisible(R.id.view_desc);
                        setViewVisible(R.id.view_pic);
                        setViewVisible(R.id.view_other);
                        setViewVisible(R.id.view_days);

                        setViewGone(R.id.tv_other_event);
                        setViewVisible(R.id.et_other_event);

                        setViewGone(R.id.tv_other_tag);
                        setViewVisible(R.id.et_other_tag);

                        setViewGone(R.id.description_text);
                        setViewVisible(R.id.description_edit);
                        toolBarLayout.setMenuContent("保存");
                        setText(R.id.tv_event_title, "请选择事件（可多选）");

                        // Passes the new edit flag to the picture adapter.
                        presenter.getPicAdapter().setCanEdit(isCanEdit);
                    }

                }


            }
        });

        rlDateGroup.setOnClickListener(clickProxy);
        // Computes keyHeight before the layout listener is attached, so the first layout change is
        // compared against the real threshold rather than 0.
        setKeyHeight();
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);

        presenter.initMediaList(mediaList);
        LinearLayout rgType = findViewById(R.id.rg_type);
        CheckedTextView rbVisible = findViewById(R.id.rb_visible);
        CheckedTextView rbInvisible = findViewById(R.id.rb_invisible);
        rbVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only responds in edit mode; in read-only mode the state loaded from the event
                // stays as it is.
                if (isCanEdit) {
                    eventHide = 0;
                    rbVisible.setChecked(true);
                    rbInvisible.setChecked(false);
                }
            }
        });

        rbInvisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanEdit) {
                    rbInvisible.setChecked(true);
                    rbVisible.setChecked(false);
                    eventHide = 1;
                }
            }
        });


        // An existing event opens read-only, with the menu set to edit.
        if (eventBean != null) {//查看已有事件
            toolBarLayout.setTitleContent("事件详情");
            toolBarLayout.setMenuContent("编辑");
            isCanEdit = false;
            if (eventBean != null) {
                selectDate = eventBean.getEvent_date();
                if (TextUtils.isEmpty(eventBean.getUpdate_datetime())) {
                    bottomDateView.setText("");
                } else {
                    try {
                        bottomDateView.setVisibility(View.VISIBLE);
                        // Dashes become dots and the text is cut to its first 16 characters, so a
                        // "yyyy-MM-dd HH:mm:ss" value loses its seconds. If substring throws on a
                        // shorter value, the empty catch leaves the text unchanged, although the
                        // view was already made visible.
                        bottomDateView.setText("更新时间：" + eventBean.getUpdate_datetime().replace("-", ".").substring(0, 16));
                    } catch (Exception e) {
                    }
                }
            }


            // Any value other than 0 is treated as hidden.
            eventHide = eventBean.getHide();
            if (eventHide == 0) {
                rbVisible.setChecked(true);
                rbInvisible.setChecked(false);
            }else {
                rbInvisible.setChecked(true);
                rbVisible.setChecked(false);
            }

            // Editor type "2" hides the visibility row and "1" shows it; any other value, or an
            // empty one, leaves the layout's default.
            if (!TextUtils.isEmpty(eventBean.getEditor_type()) && eventBean.getEditor_type().equals("2")) {
                setViewGone(R.id.tv_type, R.id.rg_type);
            } else if (!TextUtils.isEmpty(eventBean.getEditor_type()) && eventBean.getEditor_type().equals("1")) {
                setViewVisible(R.id.tv_type, R.id.rg_type);
            }

        } else {
            // A new event starts editable, and its date comes from the INTENT_DATE extra or,
            // failing that, today.
            isCanEdit = true;
            toolBarLayout.setTitleContent("新建事件");
            //Intent传递过来的日期需要截取到yyyy-MM-dd

            selectDate = getIntent().getStringExtra("INTENT_DATE");
            if (TextUtils.isEmpty(selectDate)) {
                selectDate = CalendarUtil.getDate();
            } else {
                // Keeps the first 10 characters, the date part of a longer date-time string.
                selectDate = selectDate.substring(0, 10);
            }
        }
        // Covers an existing event whose event_date is empty.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = CalendarUtil.getDate();
        }
        tvDate.setText(selectDate);

        rlDateGroup.setOnClickListener(clickProxy);
        initEventDays();

        // Shows the current picture count over 9, for example "3/9".
        presenter.setPictureListChangeListener(listSize -> pic_size.setText(listSize + "/9"));
    }

    @Override
    public void addPic(int position) {
        if (keyBordIsOpen) {//关闭软键盘
            InputUtil.closeKeybord(presenter.getEditView());
        }
        showSelectPhotoVideoDialog();
    }

    @Override
    public void showPicDetail(BaseFileUploadBean picModel, List<BaseFileUploadBean> mPicList) {
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 4);
        // indexOf gives the tapped picture's place in the full list, which becomes the browser's
        // start position.
        intent.putExtra("PIC_DEFAULT_POSITION", mPicList.indexOf(picModel));
        String mPicModels = GsonConvertUtil.getInstance().beanConvertJson(mPicList);
        intent.putExtra("PIC_DATA", mPicModels);
        // Request code 9999 matches no branch in onActivityResult and goes on to the superclass.
        goNextResult(this, intent, 9999);
    }

    @Override
    public void showPicOrVideoDetail(BaseFileUploadBean picModel, List<BaseFileUploadBean> mPicList) {
        List<Chat> chats = new ArrayList<>();
        for (BaseFileUploadBean pic : mPicList) {
            // Entries with an empty file_type are left out. Type "2" becomes a video message, "1"
            // a picture message, and any other value leaves the message type unset.
            if (TextUtils.isEmpty(pic.file_type)) continue;
            Chat chat = new Chat();
            if (pic.file_type.equals("2")) {
                chat.setMessage_type("video");
            } else if (pic.file_type.equals("1")) {
                chat.setMessage_type("picture");
            }
            EventDataBean msg = new EventDataBean();
            msg.url = pic.url;
            msg.video_pic = pic.video_pic;
            chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(msg));
            chats.add(chat);
        }
        Intent intent = new Intent(this, BrowseEventPicActivity.class);
        intent.putExtra("PIC_CHAT_DATA", GsonConvertUtil.getInstance().beanConvertJson(chats));
        // The start position is taken from the full mPicList, not from the filtered chats list.
        intent.putExtra("SELCT_CHAT_POSITION", mPicList.indexOf(picModel));
        startActivity(intent);
    }

    @Override
    public boolean isEditStatus() {
        return isCanEdit;
    }

    private void setKeyHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        // One third of the display height; a 1920 px display gives 640.
        keyHeight = metric.heightPixels / 3;
    }

    //获取要显示的事件类型
    private List<EventTypeBean> getShowEventTypeDatas() {
        // Reloads every type from the database, clears all selected flags, then marks again the
        // types whose names match the presenter's chosen tags.
        List<EventTypeBean> allEventTypes = DBManager.getInstance().getEventTypeData();
        List<EventTypeBean> selectTags = presenter.getSelectTagBeans();
        for (EventTypeBean eventType : allEventTypes) {
            eventType.setSelected(false);
        }
        if (selectTags != null) {//先把已选中的事件类型，设置为选中状态
            for (int i = 0; i < selectTags.size(); i++) {
                EventTypeBean event = selectTags.get(i);
                boolean isNormalEvent = false;
                for (EventTypeBean eventType : allEventTypes) {//判断是否为普通事件
                    if (event.getName().equals(eventType.getName())) {
                        eventType.setSelected(true);
                        isNormalEvent = true;
                        break;
                    }
                }
                // A chosen tag with no matching name is inserted at index 1, right after the first
                // entry, when that entry is named "特殊事件/紧急事件".
                if (!isNormalEvent) {//如果不是普通事件,就插入到特殊事件之后
                    for (; i < allEventTypes.size(); i++) {
                        if ("特殊事件/紧急事件".equals(allEventTypes.get(0).getName())) {
                            event.setSelected(true);
                            allEventTypes.add(1, event);
                            break;
                        }
                    }
                }
            }
        }
        return allEventTypes;
    }

    //选择事件类型
    private void showEventTypeSelectDialog(List<EventTypeBean> allEventTypes) {
        if (keyBordIsOpen) {//关闭软键盘
            InputUtil.closeKeybord(presenter.getEditView());
        }

        // The dialog is built once and reused; its types and listener are set again on each show.
        if (typeSelectDialog == null) {
            typeSelectDialog = new EventAllTypeSelectDialog(this);
        }
        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(allEventTypes);
        typeSelectDialog.setClickListener(new EventAllTypeSelectDialog.ClickListener() {
            @Override
            public void onClickCancel() {
                typeSelectDialog.cancel();
            }

            @Override
            public void onClickWidget() {
                typeSelectDialog.cancel();
                // Opens the custom-type input on the spicialEvent field rather than on the list
                // passed in.
                showWidgetInputDialog(spicialEvent);
            }

            @Override
            public void onClickSure() {
                // A null selection shows a hint, but the dialog still closes below.
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    showTextHint("请选择事件类型");
                } else {
                    List<EventTypeBean> selectTypeBeans = typeSelectDialog.getSelectTypeBean();
                    flowLayoutAdapter.clear();
                    flowLayoutAdapter.addAll(selectTypeBeans);
                }
                typeSelectDialog.cancel();
            }
        });
    }

    //自定义事件类型输入框
    private void showWidgetInputDialog(List<EventTypeBean> allEventTypes) {
        InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(this);
        inputWidgetDialog.show();
        inputWidgetDialog.setInputHint("请输入自定义内容");
        inputWidgetDialog.setDialogTitle("自定义事件类型");
        // which == 1 returns to the type dialog. Otherwise a non-empty name is checked against the
        // existing names, and a new name is added, preselected and with fixed type and parent ids,
        // right after the "特殊事件/紧急事件" entry.
        inputWidgetDialog.setClickListener(which -> {
            if (which == 1) {
                showEventTypeSelectDialog(allEventTypes);
                inputWidgetDialog.cancel();
            } else {
                if (!TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                    for (EventTypeBean eventType : allEventTypes) {
                        if (inputWidgetDialog.getInputContent().equals(eventType.getName())) {
                            showTextHint(eventType.getName() + "已存在");
                            // For a duplicate name, the return leaves the input dialog open for
                            // another entry.
                            return;
                        }
                    }
                    EventTypeBean eventTypeBean = new EventTypeBean();
                    eventTypeBean.setSelected(true);
                    eventTypeBean.setName(inputWidgetDialog.getInputContent());
                    eventTypeBean.setEnabled("1");
                    eventTypeBean.setEventTypeId("2999000");
                    eventTypeBean.setParent_id("2000000");
                    eventTypeBean.setParent_name("特殊事件/紧急事件");
                    eventTypeBean.setData(new ArrayList<>());
                    // If no entry carries that name, the new type is not inserted, but the type
                    // dialog still reopens.
                    for (int i = 0; i < allEventTypes.size(); i++) {
                        if ("特殊事件/紧急事件".equals(allEventTypes.get(i).getName())) {
                            allEventTypes.add(i + 1, eventTypeBean);
                            break;
                        }
                    }
                    inputWidgetDialog.cancel();
                    List<EventTypeBean> maxEvent = new ArrayList<>();
                    maxEvent.addAll(normalEvent);
                    maxEvent.addAll(allEventTypes);
                    showEventTypeSelectDialog(allEventTypes);
                } else {
                    showTextHint("请输入自定义内容");
                }
            }
        });
    }

    private void showDateSelectDialog() {
        NumberDateSelectDialog dateSelect = new NumberDateSelectDialog(this);
        dateSelect.show();
        dateSelect.setDialogTitle("选择时间");
        // Always opens on today's date, not on the date currently selected.
        dateSelect.setDefaultDate(CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
        dateSelect.setClickListener((year, month, day, date) -> {

            // When compareIsBig reports the picked date as later than today, a hint shows and the
            // dialog stays open; otherwise the date is taken and the dialog closes.
            if (DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                showTextHint("选择的日期不能大于当前时间");
            } else {
                selectDate = date;
                tvDate.setText(date);
                dateSelect.cancel();
            }
        });
    }

    /**
     * Returns early for an existing event, so only a new event can have its date changed, even
     * after edit mode is on.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        if (eventBean != null) return;
        showDateSelectDialog();
    });

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {//上升即弹起
            // With keyHeight 640, a bottom moving from 1920 to 1100 (820 up) counts as open and a
            // move back counts as closed. Smaller shifts leave the flag alone, and a zero bottom
            // from the first layout is ignored.
            keyBordIsOpen = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {//下降即缩回
            keyBordIsOpen = false;
        }
    }

    private void showSelectPhotoVideoDialog() {
        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(this);
        selectPhotoDialog.show();
        selectPhotoDialog.setFirstStr("拍摄");
        selectPhotoDialog.setSecondStr("图片");
        selectPhotoDialog.setThreeStr("视频");
        selectPhotoDialog.setClickSureListener(which -> {
            if (which == 0) {//拍摄
                getPresenter().checkVideoRecordPermission(this);
            } else if (which == 1) {//图片
                getPresenter().checkCameraPermission(false, this, 200);
            } else if (which == 2) {//视频
                getPresenter().checkVideoSelectPermission(false, this, 200);
            }
            // Dismisses the chooser after any of the three choices.
            selectPhotoDialog.dismiss();
        });

    }

    /**
     * activity返回回调执行这个方法
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A recorded clip uploads as a type "2" video entry plus an untyped cover-picture entry. A
        // still shot uploads as one type "1" entry. Numeric sizes become strings by appending "".
        if (requestCode == REQUEST_TAKE_VIDEO_CODE && resultCode == RESULT_OK) {//录制的视频
            if (data == null)
                return;
            RecordVideoBean recordVideoBean = (RecordVideoBean) data.getSerializableExtra("recordData");
            if (recordVideoBean.isVideo) {
                List<BaseFileUploadBean> datas = new ArrayList<>();
                EventDataBean video = new EventDataBean("2");
                video.localPath = recordVideoBean.videoPath;
                video.width = recordVideoBean.videoWidth + "";
                video.height = recordVideoBean.videoHeight + "";
                video.length = recordVideoBean.videoLength + "";
                video.size = recordVideoBean.videoSize + "";
                datas.add(video);

                // The cover frame is created without a type argument, unlike the video entry
                // before it.
                EventDataBean pic = new EventDataBean();
                pic.localPath = recordVideoBean.picPath;
                datas.add(pic);
                presenter.uploadFiles(datas);
            } else {
                List<BaseFileUploadBean> datas = new ArrayList<>();
                EventDataBean pic = new EventDataBean("1");
                pic.localPath = recordVideoBean.picPath;
                pic.width = recordVideoBean.picWidth + "";
                pic.height = recordVideoBean.picHeight + "";
                pic.size = recordVideoBean.picSize + "";
                datas.add(pic);
                presenter.uploadFiles(datas);
            }

        } else if (requestCode == 1003 && resultCode == RESULT_OK) {//选择的视频
            if (data == null)
                return;
            // A picked video uses the same two-entry shape as a recorded clip: the video first,
            // then its cover.
            RecordVideoBean videoBean = (RecordVideoBean) data.getSerializableExtra("SELECT_VIDEO_DATA");
            List<BaseFileUploadBean> datas = new ArrayList<>();
            EventDataBean video = new EventDataBean("2");
            video.localPath = videoBean.videoPath;
            video.width = videoBean.videoWidth + "";
            video.height = videoBean.videoHeight + "";
            video.length = videoBean.videoLength + "";
            video.size = videoBean.videoSize + "";
            datas.add(video);
            EventDataBean pic = new EventDataBean();
            pic.localPath = videoBean.picPath;
            datas.add(pic);
            presenter.uploadFiles(datas);
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {//选择的图片
            // Selected photos arrive as a JSON array of PhotoBean; each one becomes a type "1"
            // entry carrying only its local path.
            String url = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoBeans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, url);
            List<BaseFileUploadBean> dataPhotos = new ArrayList<>();
            for (PhotoBean photo : photoBeans) {
                EventDataBean pic = new EventDataBean("1");
                pic.localPath = photo.getImgPath();
                dataPhotos.add(pic);
            }
            presenter.uploadFiles(dataPhotos);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {//拍摄的照片
            // The path is rebuilt from the external cache dir plus BaseApplication's file time,
            // which has to match the name the captured photo was saved under.
            String takePhoto = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            EventDataBean pic = new EventDataBean("1");
            pic.localPath = takePhoto;
            presenter.uploadFiles(Arrays.asList(pic));
        } else {
            // Any other request code or result, including 9999 and cancelled picks, goes to the
            // superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 播放视频
     */
    @Override
    public void playVideo(EventDataBean eventDataBean, int position) {
        // Wraps the single video as a one-item chat list so the chat browser can open it at
        // position 0.
        Chat chat = new Chat();
        chat.setMessage_type("video");
        EventDataBean msg = new EventDataBean();
        msg.url = eventDataBean.url;
        msg.video_pic = eventDataBean.video_pic;
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(msg));
        Intent intent = new Intent(EventEditActivity1.this, BrowseChatPicActivity.class);
        intent.putExtra("PIC_CHAT_DATA", GsonConvertUtil.getInstance().beanConvertJson(Arrays.asList(chat)));
        intent.putExtra("SELCT_CHAT_POSITION", 0);
        startActivity(intent);
    }

    /**
     * 查看照片
     */
    @Override
    public void lookPic(EventDataBean eventDataBean, int position) {
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 3);
        intent.putExtra("PIC_DEFAULT_POSITION", 0);
        // Passes only the url to the browser, unlike the listener in initEventView, which copies
        // every file field.
        List<RoutPicBean> datas = Arrays.asList(new RoutPicBean(eventDataBean.url, false));
        String mDatas = GsonConvertUtil.getInstance().beanConvertJson(datas);
        intent.putExtra("PIC_DATA", mDatas);
        startActivity(intent);
    }

    /**
     * 删除事件操作
     */
    public void showDeleteDialog() {
        DoubleMenuTitleDialog menuTitleDialog = new DoubleMenuTitleDialog(this);
        menuTitleDialog.show();
        menuTitleDialog.setTitleContent(getString(R.string.delete));
        menuTitleDialog.setCancelText(getString(R.string.cancel));
        menuTitleDialog.setSurelText(getString(R.string.sure));
        menuTitleDialog.setClickAgreeListener(v -> {
            menuTitleDialog.cancel();
        });
        menuTitleDialog.setDialogContent("您确定删除本条事件吗?");
    }

    @Override
    public String getSelectDate() {
        return selectDate;
    }

    @Override
    public void deleteOrSaveSuccess(EventListNewBean mEventBean) {
        // Closes through the superclass back handling, then posts EventListEvent on the default
        // EventBus so subscribers can reload.
        super.onBackPressed();
        EventBus.getDefault().post(new EventListEvent());
    }


    @Override
    public void playVoice(EventDataBean eventDataBean, int position) {
        // The media manager is fetched on first use, and the completion listener is attached again
        // before each play.
        if (mSuperMediaManager == null) {
            mSuperMediaManager = SuperMediaManager.getInstance();
        }
        mSuperMediaManager.setPlayInfoListener(voicePlayComplateListener);
        mSuperMediaManager.play(eventDataBean.getAllVoicePath());
    }

    @Override
    public void stopPlayVoice(EventDataBean eventDataBean, int position) {
        if (mSuperMediaManager == null) {
            mSuperMediaManager = SuperMediaManager.getInstance();
        }
        mSuperMediaManager.stopPlay();
    }

    @Override
    public void initEventView(WidgetEventEditView editEventView) {
        presenter.initEventDetailList(editEventView);
        editEventView.setClickEventPicListener((eventDataBean, position) -> {
            Intent intent = new Intent(this, PicBrowserActivity.class);
            intent.putExtra("fromType", 3);
            intent.putExtra("PIC_DEFAULT_POSITION", 0);
            // Copies every file field of the tapped item into a RoutPicBean, so the browser
            // receives the full record.
            RoutPicBean model = new RoutPicBean();
            model.url = eventDataBean.url;
            model.file_id = eventDataBean.file_id;
            model.file_type = eventDataBean.file_type;
            model.width = eventDataBean.width;
            model.height = eventDataBean.height;
            model.length = eventDataBean.length;
            model.size = eventDataBean.size;
            model.belongto_model = eventDataBean.belongto_model;


            List<RoutPicBean> datas = Arrays.asList(model);
            String mDatas = GsonConvertUtil.getInstance().beanConvertJson(datas);
            intent.putExtra("PIC_DATA", mDatas);
            startActivity(intent);
        });
        editEventView.setClickEventVideoListener((eventDataBean, position) -> {
            Chat chat = new Chat();
            chat.setMessage_type("video");
            EventDataBean msg = new EventDataBean();
            msg.url = eventDataBean.url;
            msg.video_pic = eventDataBean.video_pic;
            chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(msg));
            Intent intent = new Intent(EventEditActivity1.this, BrowseChatPicActivity.class);
            intent.putExtra("PIC_CHAT_DATA", GsonConvertUtil.getInstance().beanConvertJson(Arrays.asList(chat)));
            intent.putExtra("SELCT_CHAT_POSITION", 0);
            startActivity(intent);
        });
        editEventView.setClickEventVoiceListener((eventDataBean, position, voiceView) -> {
            if (mSuperMediaManager == null) {
                mSuperMediaManager = SuperMediaManager.getInstance();
            }
            mSuperMediaManager.setPlayInfoListener(voicePlayComplateListener);
            // The view's playVoice result decides the toggle: true starts this clip and false
            // stops whatever is playing.
            if (editEventView.playVoice(eventDataBean, position,
                    voiceView)) {//是否播放语音
                mSuperMediaManager.play(eventDataBean.getAllVoicePath());
            } else {
                mSuperMediaManager.stopPlay();
            }
        });
    }


    //语音播放监听，状态为0或2时停止所有语音
    private SuperMediaManager.PlayListener voicePlayComplateListener = state -> {
        // Any other state leaves the voice views as they are.
        if (state == 0) {
            presenter.getEditView().stopAllVoice();
        } else if (state == 2) {
            presenter.getEditView().stopAllVoice();
        }
    };


    @Override
    public String getPatientId() {
        return patientId;
    }

    public void showSaveChangeDialog() {
        DoubleMenuDialog menuDialog = new DoubleMenuDialog(this);
        menuDialog.show();
        menuDialog.setDialogContent("该事件暂未\n保存,您确定要退出吗?");
        menuDialog.setSurelText(getResources().getString(R.string.sure));
        menuDialog.setCancelText(getResources().getString(R.string.cancel));
        menuDialog.setClickAgreeListener(new ClickProxy(view -> {//确定
            menuDialog.cancel();
            finish();
        }));
        menuDialog.setClickDisagreeListener(new ClickProxy(view -> {//取消
            menuDialog.cancel();
        }));

    }

    //没有焦点时请求最后一个焦点，否则打开软键盘
    @Override
    public void clickBottomInput() {
        if (!keyBordIsOpen) {
            // A negative position means no item has focus, so the last item is asked to take it.
            if (presenter.getEditView().getCurrentFocusPosition() < 0) {
                presenter.getEditView().requestLastFocus();
            } else {
                InputUtil.openKeybord(presenter.getEditView());
            }
        }
    }

    @Override
    public int getEventHide() {
        return eventHide;
    }

    /**
     * True whenever an existing event was passed in, whether or not edit mode is on.
     */
    public boolean isEdit() {
        return eventBean != null;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
