/*
 * Shows one patient's record as tabbed pages in a ViewPager, with a shared date header, a bottom
 * bar for diagnosis, advice and events, and a toolbar edit/save action that applies to page 0.
 * PatientRecordPresenter builds the adapter and fragments, loads the patient, and calls back
 * through the PatientRecordView methods to fill the header, the event row and the file picker. A
 * calendar-mode flag decides whether the date arrows, bottom bar and toolbar menu show, and each
 * change of it is pushed to every fragment. Public methods such as setSelectDate,
 * refreshDiagnoseData and changeCalendarStatus let the pages update the shared header and bottom
 * bar. A layout listener, added in onResume and removed in onPause, collapses the bottom bar while
 * the soft keyboard is open.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.InspectionAllInfoNetBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.fragment.PatientInspectionFragment;
import com.valroza.doctorv3.fragment.PatientRecordBaseFragment;
import com.valroza.doctorv3.presenter.PatientRecordPresenter;
import com.valroza.doctorv3.view.PatientRecordView;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.db.table.DiagnoseRecordBean;
import com.valroza.utils.dialog.DiagnoseItemDialog;
import com.valroza.utils.dialog.SuggestItemDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 患者病例-
 */
public class PatientRecordActivity extends BaseUploadFileActivity implements PatientRecordView, View.OnLayoutChangeListener,
        PatientInspectionFragment.OnTitleClickListener {
    private TextToolBarLayout toolbar;
    private TextTabLayout tabLayout;
    /**
     * Public so other code can read or switch the current page; several methods here branch on
     * getCurrentItem, such as hiding the arrows on pages 2 and 3.
     */
    public ViewPager viewPager;
    private LinearLayout recordBottom, dateContainer, suggestContainer, diagnoseContainer, eventContainer;
    private ImageView leftIcon, rightIcon, eventIcon, diagnoseIcon, suggestIcon, diagnoseFlagView;
    private TextView dateContent, bottomDiagnose, diagnoseContent, suggestContent, eventContent, bottomSuggest,
            bottomEvent;
    /**
     * Minimum shrink or growth, in pixels, of the root view's bottom edge that counts as the soft
     * keyboard opening or closing; set in setKeyHeight to a third of the screen height.
     */
    private int keyHeight = 0;
    private PatientRecordPresenter presenter;
    private String patientId;
    /**
     * calendarStatus true means calendar mode, where the date arrows, bottom bar and toolbar menu
     * are hidden; firstIn limits the delayed setup in onResume to the first resume.
     */
    private boolean calendarStatus = true, firstIn = true;
    /**
     * Set from outside through setPrescriptionDate and cleared to empty each time a page is
     * selected, so a value never carries over to another tab.
     */
    private String prescriptionDate = "";
    private PatientDetailBean patientUserBean;

    /**
     * One shared click handler for the header, bottom bar and row views, dispatching on view id;
     * the same instance is also attached to the operation-length text in refreshPatientInfo.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        int viewId = view.getId();
        // Tapping the date only acts when leaving date mode: it turns calendar mode on, tells
        // every fragment, then hides the arrows, the bottom bar and the menu. Tapping it while
        // already in calendar mode does nothing.
        if (viewId == R.id.date_item) {
            if (!calendarStatus) {
                calendarStatus = true;
                List<PatientRecordBaseFragment> baseFragments = presenter.getPatientRecordAdapter().getBaseFragments();
                for (PatientRecordBaseFragment patientRecordBaseFragment : baseFragments) {
                    patientRecordBaseFragment.changeCalendarStatus(calendarStatus);
                }
                changeLeftRightIconStatus(calendarStatus);
                changeBottomDialnoseStatus(calendarStatus);
            }
        } else if (viewId == R.id.icon_left_date) {
            getAfterData();
        } else if (viewId == R.id.icon_right_date) {
            getNextData();
        } else if (viewId == R.id.bottom_diagnose) {// 诊断
            clickBottomDiagnose();
        } else if (viewId == R.id.bottom_suggest) {// 建议
            clickBottomSuggest();
        } else if (viewId == R.id.bottom_event) {// 事件
            // Opens the event editor for this patient, pre-filled with the date currently shown in
            // the header.
            Intent intent = new Intent(this, EventEditActivity1.class);
            intent.putExtra("patient_id", patientId);
            intent.putExtra("INTENT_EVENT_TYPE", true);
            intent.putExtra("INTENT_DATE", getCurrentDate());
            goNext(intent);
        } else if (viewId == R.id.suggest_item) {
            // Tapping the advice row opens the list with showFlag true, so its third button leads
            // to the history screen instead of adding advice.
            showSuggestDialog(true);
        } else if (viewId == R.id.diagnose_item) {
            showDiagnoseRecordDialog();
        } else if (viewId == R.id.patient_operation_length) {
            Intent intentOperation = new Intent(this, HealthHistoryActivity.class);
            intentOperation.putExtra("patient_id", patientId);
            goNext(intentOperation);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and handed to initPresenter before super.onCreate; initDataLocal
        // and every click handler dereference presenter, so it has to exist before any of them
        // run.
        presenter = new PatientRecordPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
        setKeyHeight();
    }

    private void setKeyHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // A third of the screen height in pixels; for example a 1920-pixel-high screen gives 640,
        // so only a layout shrink of more than 640 pixels counts as the keyboard opening.
        keyHeight = dm.heightPixels / 3;
    }

    @Override
    protected int initView() {
        return R.layout.activity_patient_record;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Intent extras: patient_id identifies the patient, INSPECTION_DATE picks a specific date
        // (absent means today in calendar mode), and DEFAULT_POSITION is the starting tab,
        // defaulting to 0.
        patientId = getIntent().getStringExtra("patient_id");
        String date = getIntent().getStringExtra("INSPECTION_DATE");
        int position = getIntent().getIntExtra("DEFAULT_POSITION", 0);

        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_view);
        viewPager = findViewById(R.id.viewpager);
        recordBottom = findViewById(R.id.record_bottom);
        dateContainer = findViewById(R.id.date_item);
        leftIcon = findViewById(R.id.icon_left_date);
        rightIcon = findViewById(R.id.icon_right_date);
        dateContent = findViewById(R.id.date_container);
        bottomDiagnose = findViewById(R.id.bottom_diagnose);
        bottomSuggest = findViewById(R.id.bottom_suggest);
        bottomEvent = findViewById(R.id.bottom_event);
        diagnoseFlagView = findViewById(R.id.diagnose_status_flag);

        //bottom view
        eventContainer = findViewById(R.id.event_item);
        suggestContainer = findViewById(R.id.suggest_item);
        diagnoseContainer = findViewById(R.id.diagnose_item);
        // The event, advice and diagnosis rows share one row layout, so each row's text and icon
        // are looked up inside its own container by the same ids item_content and item_icon.
        eventContent = findViewById(R.id.event_item).findViewById(R.id.item_content);
        suggestContent = findViewById(R.id.suggest_item).findViewById(R.id.item_content);
        diagnoseContent = findViewById(R.id.diagnose_item).findViewById(R.id.item_content);

        eventIcon = findViewById(R.id.event_item).findViewById(R.id.item_icon);
        suggestIcon = findViewById(R.id.suggest_item).findViewById(R.id.item_icon);
        diagnoseIcon = findViewById(R.id.diagnose_item).findViewById(R.id.item_icon);

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The menu label doubles as the edit state: "编辑" (edit) means page 0 is read-only,
                // so the tap enters edit mode; any other label, namely "保存" (save) set by
                // changeEditStatus, saves page 0's inspection data.
                if ("编辑".equals(toolbar.getMenuContent())) {
                    changeEditStatus(true);
                } else {
                    presenter.getPatientRecordAdapter().getItem(0).saveInspectionData();
                    // A bottom bar height of 0 or less means onLayoutChange collapsed it for the
                    // open keyboard, so the keyboard is closed after saving.
                    if (recordBottom.getHeight() <= 0) {
                        InputUtil.closeKeybord();
                    }
                }
            }
        });

        eventIcon.setImageResource(R.mipmap.patient_icon_diagnosis);
        suggestIcon.setImageResource(R.mipmap.patient_icon_suggest);
        diagnoseIcon.setImageResource(R.mipmap.patient_icon_date);

        // All three rows start hidden; refreshDiagnoseData, refreshEventData and
        // refreshPatientInfo show them once there is data.
        eventContainer.setVisibility(View.GONE);
        suggestContainer.setVisibility(View.GONE);
        diagnoseContainer.setVisibility(View.GONE);

        // No date in the intent starts calendar mode on today's date from CalendarUtil; a given
        // date starts date mode with arrows and the bottom bar visible.
        if (TextUtils.isEmpty(date)) {
            date = CalendarUtil.getDate();
            calendarStatus = true;
        } else {
            calendarStatus = false;
        }

        changeLeftRightIconStatus(calendarStatus);
        changeBottomDialnoseStatus(calendarStatus);
        dateContent.setText(date);

        // The tabs and pages must exist before setCurrentItem, and the date text must be set
        // before requestPatientInfo, because the request reads the date back through
        // getCurrentDate.
        presenter.initTabAndPager(viewPager, tabLayout, getSupportFragmentManager());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The arrow and bottom-bar state is recomputed for the new page because the arrows
                // are always hidden on pages 2 and 3; the menu visibility set inside
                // changeBottomDialnoseStatus is then overridden so only page 0 shows it.
                changeLeftRightIconStatus(isCalendarStatus());
                changeBottomDialnoseStatus(isCalendarStatus());
                if (position == 0) {
                    toolbar.setMenuVisiable(View.VISIBLE);
                } else {
                    toolbar.setMenuVisiable(View.GONE);
                }
                prescriptionDate = "";
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        dateContainer.setOnClickListener(onClick);
        leftIcon.setOnClickListener(onClick);
        rightIcon.setOnClickListener(onClick);
        bottomDiagnose.setOnClickListener(onClick);
        bottomSuggest.setOnClickListener(onClick);
        suggestContainer.setOnClickListener(onClick);
        diagnoseContainer.setOnClickListener(onClick);
        bottomEvent.setOnClickListener(onClick);
        presenter.requestPatientInfo(patientId, getCurrentDate());
    }

    /**
     * Calendar mode hides the bottom bar and the toolbar menu; date mode shows both.
     */
    private void changeBottomDialnoseStatus(boolean status) {
        if (status) {
            recordBottom.setVisibility(View.GONE);
            toolbar.setMenuVisiable(View.GONE);
        } else {
            recordBottom.setVisibility(View.VISIBLE);
            toolbar.setMenuVisiable(View.VISIBLE);
        }
    }

    /**
     * Does nothing while page 0 has no current inspection; with an empty inspection it shows page
     * 0's no-data dialog with type 0, otherwise page 0 handles the diagnosis action with argument
     * 0.
     */
    private void clickBottomDiagnose() {
        if (((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).getCurrentInspectionDate() == null) {
            return;
        }

        if (((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).inspectionIsEmpty()) {
            ((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).showDiagnoseNoDataDialog(0);
            return;
        }
        presenter.getPatientRecordAdapter().getItem(0).optionDiagnose(0);
    }

    /**
     * Same checks as clickBottomDiagnose but with no-data type 1; with no advice yet it opens page
     * 0's add-advice dialog, otherwise the existing advice list with showFlag false.
     */
    private void clickBottomSuggest() {
        InspectionAllInfoNetBean.InspectionNetBean currentInspectionDate = ((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).getCurrentInspectionDate();
        if (currentInspectionDate == null) {
            return;
        }
        if (((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).inspectionIsEmpty()) {
            ((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).showDiagnoseNoDataDialog(1);
            return;
        }
        List<DiagnoseRecordBean> currentSuggests = currentInspectionDate.getAdvice();
        if (currentSuggests == null || currentSuggests.size() == 0) {
            ((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).showSuggestDialog();
            return;
        }

        showSuggestDialog(false);
    }

    /**
     * 显示建议列表
     */
    public void showSuggestDialog(boolean showFlag) {
        InspectionAllInfoNetBean.InspectionNetBean currentInspectionDate = ((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).getCurrentInspectionDate();
        if (currentInspectionDate == null) {
            return;
        }
        List<DiagnoseRecordBean> currentSuggests = currentInspectionDate.getAdvice();
        if (currentSuggests == null || currentSuggests.size() == 0) {
            return;
        }
        List<HashMap<String, String>> listDatas = new ArrayList<>();
        for (DiagnoseRecordBean item : currentSuggests) {
            HashMap<String, String> maps = new HashMap<>();
            // Concatenating with "" turns the icon value into text, so a null icon becomes the
            // string "null".
            maps.put("icon", item.getIcon() + "");
            maps.put("name", item.getDoctor_name());
            maps.put("content", item.getContent());
            maps.put("date", item.getUpdate_datetime());
            listDatas.add(maps);
        }
        SuggestItemDialog dialog = new SuggestItemDialog(this);
        // The dialog is shown first and then given its mode and data.
        dialog.show();
        dialog.setShowType(showFlag);
        dialog.setSuggestData(listDatas);
        // Button index 0 does nothing, 1 always opens the diagnosis history, and 2 opens the
        // history when opened from the advice row but page 0's add-advice dialog when opened from
        // the bottom button.
        dialog.setBtnListener((index) -> {
            Intent intent = new Intent();
            switch (index) {
                case 0:
                    break;
                case 1:
                    intent.setClass(this, DiagnoseHistoryActivity.class);
                    intent.putExtra("patient_id", patientId);
                    goNext(intent);
                    break;
                case 2:
                    if (showFlag) {
                        intent.setClass(this, DiagnoseHistoryActivity.class);
                        intent.putExtra("patient_id", patientId);
                        goNext(intent);
                    } else {
                        ((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).showSuggestDialog();
                    }
                    break;
            }
        });
    }

    /**
     * 诊断历史列表
     */
    List<DiagnoseRecordBean> diagnoseRecordBeansData = null;

    public void showDiagnoseRecordDialog() {
        // Before any diagnosis data has arrived, tapping the diagnosis row shows nothing.
        if (diagnoseRecordBeansData == null) return;

        DiagnoseItemDialog dialog = new DiagnoseItemDialog(this);
        dialog.show();
        dialog.setSuggestData(diagnoseRecordBeansData);
        // The dialog's agree action opens the diagnosis history for this patient.
        dialog.setClickAgreeListener((view) -> {
            Intent intent = new Intent();
            intent.setClass(PatientRecordActivity.this, DiagnoseHistoryActivity.class);
            intent.putExtra("patient_id", patientId);
            goNext(intent);
        });

    }


    /**
     * Forwards the left-arrow tap only to the fragment whose adapter index equals the current
     * page; getNextData does the same for the right arrow.
     */
    private void getAfterData() {
        List<PatientRecordBaseFragment> baseFragments = presenter.getPatientRecordAdapter().getBaseFragments();
        for (PatientRecordBaseFragment basePatientFragment : baseFragments) {
            if (viewPager.getCurrentItem() == baseFragments.indexOf(basePatientFragment)) {
                basePatientFragment.getAfterData();
            }
        }
    }

    private void getNextData() {
        List<PatientRecordBaseFragment> baseFragments = presenter.getPatientRecordAdapter().getBaseFragments();
        for (PatientRecordBaseFragment basePatientFragment : baseFragments) {
            if (viewPager.getCurrentItem() == baseFragments.indexOf(basePatientFragment)) {
                basePatientFragment.getNextData();
            }
        }
    }

    /**
     * 改变日期左右箭头的显示方式
     */
    private void changeLeftRightIconStatus(boolean status) {
        // Pages 2 and 3 never show date arrows; other pages show them only in date mode (status
        // false).
        if (viewPager.getCurrentItem() == 2 || viewPager.getCurrentItem() == 3) {
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        } else {
            leftIcon.setVisibility(status ? View.GONE : View.VISIBLE);
            rightIcon.setVisibility(status ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the keyboard listener is attached only while the
        // activity is in the foreground.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
        if (firstIn) {
            // On the first resume only, after a 500 ms delay, page 0 is set read-only with the
            // "编辑" label and every fragment receives the calendar mode chosen in initDataLocal.
            toolbar.postDelayed(() -> {
                changeEditStatus(false);
                List<PatientRecordBaseFragment> baseFragments = presenter.getPatientRecordAdapter().getBaseFragments();
                for (PatientRecordBaseFragment patientRecordBaseFragment : baseFragments) {
                    patientRecordBaseFragment.changeCalendarStatus(calendarStatus);
                }
            }, 500);
        }
        // Events are fetched on resume only after setSelectDate has cleared firstLoadEvent; the
        // request uses the day after the shown date from DateUtil.getNextDate.
        if (!firstLoadEvent) {//判断是否首次加载
            presenter.getEventList(DateUtil.getNextDate(getCurrentDate()), getPatientId());
        }
        firstIn = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
    }

    public String getPatientId() {
        return patientId;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The cast requires recordBottom to sit inside a RelativeLayout; the width is reset to the
        // screen width in both branches.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recordBottom.getLayoutParams();
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {//弹出键盘
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            layoutParams.height = DimenUtil.dp2px(0);
            recordBottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {//隐藏键盘
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            layoutParams.height = DimenUtil.dp2px(49);
            recordBottom.setLayoutParams(layoutParams);
        }
    }

    public void showSelectPicDialog() {
        // Opens the shared photo picker with a limit of 9 images; the chosen images come back
        // through onActivityResult with request code 1001.
        showSelectPhotoDialog(this, 9);
    }

    public boolean isCalendarStatus() {
        return calendarStatus;
    }

    /**
     * The header text is the single source of the current date; callers such as the event
     * requests, the event rows and refreshDiagnoseData read it here.
     */
    public String getCurrentDate() {
        return dateContent.getText().toString();
    }

    /**
     * Calls the two view-status helpers before the field is assigned; they take the flag as a
     * parameter, so they use the new value. Every fragment is then told the new mode.
     */
    public void changeCalendarStatus(boolean calendarStatus) {
        changeLeftRightIconStatus(calendarStatus);
        changeBottomDialnoseStatus(calendarStatus);
        this.calendarStatus = calendarStatus;
        List<PatientRecordBaseFragment> baseFragments = presenter.getPatientRecordAdapter().getBaseFragments();
        for (PatientRecordBaseFragment patientRecordBaseFragment : baseFragments) {
            patientRecordBaseFragment.changeCalendarStatus(calendarStatus);
        }
    }

    /**
     * Precondition: a non-empty date has at least 10 characters, of which only the first 10, such
     * as the yyyy-MM-dd part of a date-time, are shown. An empty or null date is ignored.
     */
    public void setSelectDate(String date, boolean changeOther) {
        if (TextUtils.isEmpty(date))
            return;
        dateContent.setText(date.substring(0, 10));
        // With changeOther, every page except the current one reloads for the new date; the
        // current page is left alone.
        if (changeOther) {
            List<PatientRecordBaseFragment> baseFragments = presenter.getPatientRecordAdapter().getBaseFragments();
            for (PatientRecordBaseFragment patientRecordBaseFragment : baseFragments) {
                if (viewPager.getCurrentItem() != baseFragments.indexOf(patientRecordBaseFragment)) {
                    patientRecordBaseFragment.refreshData();
                }
            }
        }
        // The first call only clears the flag without fetching events; every later call fetches
        // events for the day after the new date.
        if (firstLoadEvent) {//判断是否首次加载
            firstLoadEvent = false;
            return;
        }
        presenter.getEventList(DateUtil.getNextDate(getCurrentDate()), getPatientId());
    }

    /**
     * 改变可编辑状态
     */
    public void changeEditStatus(boolean status) {
        if (status) {
            toolbar.setMenuContent("保存");
        } else {
            toolbar.setMenuContent("编辑");
        }
        presenter.getPatientRecordAdapter().getItem(0).changeCanEdit(status);
    }

    @Override
    public <T extends BaseFileUploadBean> void showSelectFile(List<T> data) {
        // The files are handed to page 0's fragment.
        presenter.getPatientRecordAdapter().getItem(0).showSelectFile(data);
    }

    @Override
    public void refreshPatientInfo(PatientDetailBean patientUserBean) {
        TextView patientNameView = (TextView) findViewById(R.id.patient_name);
        ImageView patientHeaderView = findViewById(R.id.patient_header);
        TextView operationLengthView = (TextView) findViewById(R.id.patient_operation_length);

        this.patientUserBean = patientUserBean;
        if (TextUtils.isEmpty(patientUserBean.getIcon())) {
            patientHeaderView.setImageResource(R.mipmap.patient_avatar_circle);
        } else {
            GlideUtil.loadRoundPic(patientHeaderView, getImagePath(patientUserBean.getIcon()), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle, 360);
        }
        if (!TextUtils.isEmpty(patientUserBean.getReal_name())) {
            patientNameView.setText(patientUserBean.getReal_name());
        } else {
            patientNameView.setText("");
        }
        // Stage "2" means operated. A null, empty or "-1" operation length shows "已手术" (operated)
        // for stage 2 and "未手术" (not operated) otherwise; any other value shows "术后：" followed by
        // the length for either stage. A null stage throws here.
        if (patientUserBean.getStage().equals("2")) {
            if (patientUserBean.getOperation_length() == null) {
                operationLengthView.setText("已手术");

            } else if (TextUtils.isEmpty(patientUserBean.getOperation_length())) {
                operationLengthView.setText("已手术");
            } else if (patientUserBean.getOperation_length().equals("-1")) {
                operationLengthView.setText("已手术");
            } else {
                operationLengthView.setText("术后：" + patientUserBean.getOperation_length());
            }
        } else {
            if (patientUserBean.getOperation_length() == null) {
                operationLengthView.setText("未手术");

            } else if (TextUtils.isEmpty(patientUserBean.getOperation_length())) {
                operationLengthView.setText("未手术");
            } else if (patientUserBean.getOperation_length().equals("-1")) {
                operationLengthView.setText("未手术");
            } else {
                operationLengthView.setText("术后：" + patientUserBean.getOperation_length());
            }
        }
        EventListNewBean event = patientUserBean.getEvent();
        LogUtil.e("refreshEventData", event + "------");
        // With no event only the event row is hidden; the operation length's click listener and
        // the diagnose data for page 0 are set either way.
        if (event == null) {
            eventContainer.setVisibility(View.GONE);
        } else {
            eventContainer.setVisibility(View.VISIBLE);
            // Stores the event in the field, so the click handler reads the event date of the
            // latest event assigned.
            nearEvent = event;
            eventContent.setText("事件：" + nearEvent.getTitle());
            eventContainer.setOnClickListener(new ClickProxy((view -> {
                // 查看事件列表
                Intent intent = new Intent(getContext(), EventList1Activity.class);
                intent.putExtra("INTENT_DATE", getCurrentDate());
                intent.putExtra("patient_id", patientId);
                intent.putExtra("NEAR_DATE", nearEvent.getEvent_date());
                goNext(intent);
            })));
        }
        operationLengthView.setOnClickListener(onClick);

        ((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).setDiagnoseRecordBean(patientUserBean.getDiagnose());
        ((PatientInspectionFragment) presenter.getPatientRecordAdapter().getItem(0)).setDiagnoseRecordBean(patientUserBean.getDiagnose());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns the picker's selection as a JSON array string of PhotoBean; each
        // image path becomes an InspectionFileUploadBean and the whole list goes to
        // presenter.uploadFiles in one call.
        if (requestCode == 1001 && resultCode == RESULT_OK) {//选择图片
            String selectPhotoData = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoListData = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, selectPhotoData);
            List<BaseFileUploadBean> fileUploadBeanList = new ArrayList<>();
            for (PhotoBean item : photoListData) {
                InspectionFileUploadBean dataTemp = new InspectionFileUploadBean();
                dataTemp.localPath = item.getImgPath();
                fileUploadBeanList.add(dataTemp);
            }
            presenter.uploadFiles(fileUploadBeanList);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Request 1002 expects the image at a fixed path, img.png in the external cache
            // directory, and uploads that single file.
            String imgPath = getExternalCacheDir() + "/img.png";
            InspectionFileUploadBean dataTemp = new InspectionFileUploadBean();
            dataTemp.localPath = imgPath;
            presenter.uploadFiles(Arrays.asList(new BaseFileUploadBean[]{dataTemp}));
        }
    }

    /**
     * Builds the advice and diagnosis rows from one inspection and chooses the flag icon.
     * isSuggest is true when any advice exists; isDiagno is true only when a diagnosis has an
     * inspection date equal to the header date.
     */
    public void refreshDiagnoseData(InspectionAllInfoNetBean.InspectionNetBean refreshData) {
        //添加诊断建议
        List<DiagnoseRecordBean> suggests = refreshData.getAdvice();
        boolean isSuggest = false;
        if (suggests == null || suggests.size() == 0) {
            suggestContent.setText("");
            suggestContainer.setVisibility(View.GONE);
        } else {
            isSuggest = true;
            // Sorting uses DiagnoseRecordBean's own ordering, and only the first advice after
            // sorting is shown, prefixed with "建议：" (advice).
            Collections.sort(suggests);
            suggestContainer.setVisibility(View.VISIBLE);
            DiagnoseRecordBean diagnoseRecordBean = suggests.get(0);
            // SpannableUtil collects the appended pieces, and build turns them into the text set
            // on the row.
            SpannableUtil.append("建议：");
            SpannableUtil.append(diagnoseRecordBean.getContent());
            suggestContent.setText(SpannableUtil.build());
        }

        //添加诊断
        diagnoseRecordBeansData = new ArrayList<>();
        diagnoseRecordBeansData = refreshData.getDiagnose();
        List<DiagnoseRecordBean> diagnoses = refreshData.getDiagnose();
        boolean isDiagno = false;
        if (diagnoses == null || diagnoses.size() == 0) {
            diagnoseContent.setText("");
            diagnoseContainer.setVisibility(View.GONE);
        } else {
            Collections.sort(diagnoses);
            diagnoseContainer.setVisibility(View.VISIBLE);
            DiagnoseRecordBean currnetDiagnoseRecord = null;
            // The loop keeps the first record after sorting for display and, independently, checks
            // whether any record's inspection date matches the header date.
            for (DiagnoseRecordBean diagnoseRecordBean : diagnoses) {
                if (!isDiagno && getCurrentDate().equals(diagnoseRecordBean.getInspection_date())) {
                    isDiagno = true;
                }
                if (currnetDiagnoseRecord == null) {
                    currnetDiagnoseRecord = diagnoseRecordBean;
                }
            }
            if (currnetDiagnoseRecord == null) {
                SpannableUtil.append("诊断：");
            } else {
                SpannableUtil.append("诊断：");
                if ("2".equals(currnetDiagnoseRecord.getStatus())) {
                    SpannableUtil.append(currnetDiagnoseRecord.getContent());
                } else {
                    SpannableUtil.append(currnetDiagnoseRecord.getContent() + "");
                }
            }
            diagnoseContent.setText(SpannableUtil.build());
        }
        // Four cases: diagnosis and advice shows the combined icon, diagnosis only the diagnosis
        // icon, advice only the advice icon, and neither hides the flag.
        if (isDiagno) {//显示诊断
            diagnoseFlagView.setVisibility(View.VISIBLE);
            if (isSuggest) {//显示诊断和建议
                diagnoseFlagView.setImageResource(R.mipmap.inspection_diag_sugg);
            } else {//显示诊断
                diagnoseFlagView.setImageResource(R.mipmap.inspection_diagnose);
            }
        } else {
            if (isSuggest) {//显示建议
                diagnoseFlagView.setVisibility(View.VISIBLE);
                diagnoseFlagView.setImageResource(R.mipmap.inspection_suggest);
            } else {//都不显示
                diagnoseFlagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Latest event shown in the event row; the row's click handler reads its date when tapped.
     */
    private EventListNewBean nearEvent;

    @Override
    public void refreshEventData(EventListNewBean nearEvent) {
        LogUtil.e("refreshEventData", nearEvent + "------");
        if (nearEvent == null) {
            eventContainer.setVisibility(View.GONE);
        } else {
            eventContainer.setVisibility(View.VISIBLE);
            this.nearEvent = nearEvent;
            eventContent.setText("事件：" + this.nearEvent.getTitle());
            eventContainer.setOnClickListener(new ClickProxy((view -> {
                // 查看事件列表
                Intent intent = new Intent(getContext(), EventList1Activity.class);
                intent.putExtra("INTENT_DATE", getCurrentDate());
                intent.putExtra("patient_id", patientId);
                intent.putExtra("NEAR_DATE", this.nearEvent.getEvent_date());
                goNext(intent);
            })));
        }
    }

    /**
     * True until the first setSelectDate call; while true, neither onResume nor setSelectDate
     * requests the event list.
     */
    private boolean firstLoadEvent = true;//判断是否首次加载

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(PatientDetailBean entity) {

    }

    /**
     * Only switches the page; onPageSelected then updates the arrows, bottom bar, menu and
     * prescriptionDate.
     */
    public void changeCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    public PatientDetailBean getPatientUserBean() {
        return patientUserBean;
    }

    public void setPrescriptionDate(String dateDate) {
        prescriptionDate = dateDate;
    }

    public String getPrescriptionDate() {
        return prescriptionDate;
    }
}
