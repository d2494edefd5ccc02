/*
 * Android screen for adding, editing or deleting one medicine entry of a patient's prescription,
 * backed by a MedicineEditPresenter that holds the data and does the work. The activity implements
 * MedicineEditView, so the presenter reads the form through its getters and pushes results back
 * through callbacks such as showDoseUnit, showChangeDetailTimeDialog and saveOrEditSuccess.
 * Whether a medicine arrived in the intent decides the mode: without one it adds
 * (editMedicine(1)), with one it edits (editMedicine(2)) and offers deletion (editMedicine(0)).
 * Picking a name filters doses, and picking a dose fills defaults and shows use details. A
 * root-view layout listener, attached only between onResume and onPause, detects the soft keyboard
 * and hides the delete button while it is open.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.FilterAdapter;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import com.valroza.doctorv3.presenter.MedicineEditPresenter;
import com.valroza.doctorv3.view.MedicineEditView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.MedicineCovertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.dialog.TimeDialog;
import com.valroza.utils.dialog.TitleDoubleMenuInputDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

/**
 * 添加/编辑药品
 */
public class MedicineEditActivity extends BaseActivity implements MedicineEditView, View.OnLayoutChangeListener {
    /**
     * 药品名称输入框
     */
    private AppCompatAutoCompleteTextView nameView;
    /**
     * 药品剂量输入框
     */
    private AppCompatAutoCompleteTextView doseView;
    
    /**
     * 计量单位文本
     */
    private TextView listDostUnit;
    
    /**
     * 开始日期(日期选择视图)
     */
    private ItemDataView dateSelectView;
    /**
     * 用药方法(选择视图)
     */
    private ItemDataView useFunction;
    /**
     * 给药途径(选择视图)
     */
    private ItemDataView givePath;
    /**
     * 用药天数(选择视图)
     */
    private ItemDataView useTime;
    /**
     * 添加用药明细按钮
     */
    private ImageView addDetailCount;
    /**
     * 用药明细布局容器
     */
    private LinearLayout userDetailContainer;
    
    /**
     * 删除药品按钮
     */
    private TextView deleteView;
    /**
     * 输入备注框
     */
    private EditText inputRemark;
    /**
     * 药品名称清除图标按钮
     */
    private ImageView clearNameIcon;
    /**
     * 药品剂量清除图标按钮
     */
    private ImageView clearDoseIcon;
    /**
     * 生产厂家清除图标按钮
     */
    private ImageView clearFactoryIcon;
    /**
     * 备注栏的清除图标按钮
     */
    private ImageView clearRemarkIcon;
    /**
     * 备注名
     */
    private TextView tvRemarkTitle;
    /**
     * 标题工具栏
     */
    private TextToolBarLayout toolBarLayout;
    /**
     * 处方日期
     */
    private String prescriptionDate;
    /**
     * 患者id
     */
    private String patientId;
    /**
     * 待编辑的药品数据
     */
    private CurrentMedicineBean intentMedicine;
    /**
     * 所有药品集合
     */
    private List<CurrentMedicineBean> intentAllMedicine;
    /**
     * 选择的日期
     */
    private String selectDate;
    /**
     * 判断软键盘弹出的高度阈值
     */
    private int keyHeight = 0;
    /**
     * 是否弹出键盘
     */
    private boolean keybordIsOpen = false;
    /**
     * 是否正处于显示界面中
     */
    private boolean isOnResuming = false;
    /**
     * 逻辑控制器
     */
    private MedicineEditPresenter presenter;
    
    /**
     * The presenter is created and bound before super.onCreate so that it exists when
     * initDataLocal uses it for name and dose lists and for the use-detail list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new MedicineEditPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        // Derives keyHeight once, before any layout change can be reported.
        setKeyHeight();
    }
    
    @Override
    protected int initView() {
        // Layout resource handed to the base activity.
        return R.layout.activity_medicine_edit_acitvity;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The listener and the isOnResuming flag are set together here and cleared together in
        // onPause, so keyboard tracking and dropdowns only act while the screen is resumed.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
        isOnResuming = true;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
        isOnResuming = false;
        // A keyboard left open would otherwise stay up after the screen is left, because the
        // layout listener is already detached.
        if (keybordIsOpen) {
            InputUtil.closeKeybord();
        }
    }
    
    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // All four extras are optional strings; the list and the medicine come as JSON and stay
        // null when absent or empty, and a null intentMedicine is what puts the screen in add
        // mode.
        patientId = getIntent().getStringExtra("patient_id");
        prescriptionDate = getIntent().getStringExtra("PRESCRIPTION_DATE");
        String listStr = getIntent().getStringExtra("MEDICINE_LIST");
        String intentData = getIntent().getStringExtra("MEDICINE_DATA");
        if (!TextUtils.isEmpty(listStr)) {
            intentAllMedicine = GsonConvertUtil.getInstance().strConvertArray(CurrentMedicineBean.class, listStr);
        }
        if (!TextUtils.isEmpty(intentData)) {
            intentMedicine = GsonConvertUtil.getInstance().strConvertObj(CurrentMedicineBean.class, intentData);
        }
        toolBarLayout = findViewById(R.id.toolbar);
        nameView = findViewById(R.id.medicine_name);
        doseView = findViewById(R.id.medicine_dose);
        dateSelectView = findViewById(R.id.start_time_view);
        useFunction = findViewById(R.id.medicine_user_function);
        givePath = findViewById(R.id.medicine_give_path);
        useTime = findViewById(R.id.medicine_time);
        deleteView = findViewById(R.id.delete_medicine);
        userDetailContainer = findViewById(R.id.user_detail_container);
        addDetailCount = findViewById(R.id.add_user_detail);
        listDostUnit = findViewById(R.id.list_dose_name);
        inputRemark = findViewById(R.id.input_remark);
        clearNameIcon = findViewById(R.id.clear_name_icon);
        clearDoseIcon = findViewById(R.id.clear_dose_icon);
        clearFactoryIcon = findViewById(R.id.clear_factory_icon);
        clearRemarkIcon = findViewById(R.id.clear_remark_icon);
        tvRemarkTitle = findViewById(R.id.tv_remark_title);
        // Builds the remark label from three pieces: the middle two characters use the transparent
        // colour, so they take up space without being seen and push the two visible characters
        // apart.
        SpannableUtil.append("备", getResources().getColor(R.color.input_text_color));
        SpannableUtil.append("备注", getResources().getColor(R.color.transparent));
        SpannableUtil.append("注", getResources().getColor(R.color.input_text_color));
        tvRemarkTitle.setText(SpannableUtil.build());
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
            
            @Override
            public void onMenuTextClick() {
                // Save action 1 means add and 2 means edit; onBackPressed uses the same mapping,
                // and showDeleteDialog uses 0.
                if (intentMedicine == null) {
                    presenter.editMedicine(1);
                } else {
                    presenter.editMedicine(2);
                }
            }
        });
        // The name list is taken from the presenter for the text as it stands now, which is still
        // empty because initShowIntentData runs later.
        ArrayAdapter<String> nameAdapter = new FilterAdapter(this, R.layout.item_medicine_drop, R.id.ltv_content, presenter.getFilterNameDatas(nameView.getText().toString()));
        nameAdapter.notifyDataSetChanged();
        nameView.setAdapter(nameAdapter);
        ArrayAdapter<String> doseAdapter = new FilterAdapter(this, R.layout.item_medicine_drop, R.id.ltv_content, presenter.getDoseDatas());
        doseAdapter.notifyDataSetChanged();
        doseView.setAdapter(doseAdapter);
        nameView.setOnFocusChangeListener(inputFocusListener);
        doseView.setOnFocusChangeListener(inputFocusListener);
        nameView.setOnClickListener(onClick);
        doseView.setOnClickListener(onClick);
        dateSelectView.setOnClickListener(onClick);
        useFunction.setOnClickListener(onClick);
        givePath.setOnClickListener(onClick);
        useTime.setOnClickListener(onClick);
        addDetailCount.setOnClickListener(onClick);
        deleteView.setOnClickListener(onClick);
        clearNameIcon.setOnClickListener(onClick);
        clearDoseIcon.setOnClickListener(onClick);
        clearFactoryIcon.setOnClickListener(onClick);
        clearRemarkIcon.setOnClickListener(onClick);
        nameView.setOnItemClickListener(nameItemClickListener);
        doseView.setOnItemClickListener(doseItemClickListener);
        
        nameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty name shows the clear icon and reveals the use-detail container,
                // which starts hidden in add mode; every change re-filters the doses for the new
                // name.
                if (s.toString().length() == 0) {
                    clearNameIcon.setVisibility(View.GONE);
                } else {
                    clearNameIcon.setVisibility(View.VISIBLE);
                    userDetailContainer.setVisibility(View.VISIBLE);
                }
                presenter.getFilterDoseDatas(nameView.getText().toString());
            }
        });
        doseView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Dose options are re-filtered by the medicine name, not by the dose text, and the
                // dropdown is reopened after each edit.
                presenter.getFilterDoseDatas(nameView.getText().toString());
                if (s.toString().length() == 0) {
                    clearDoseIcon.setVisibility(View.GONE);
                } else {
                    clearDoseIcon.setVisibility(View.VISIBLE);
                }
                showDropView(doseView);
            }
        });
        inputRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    clearRemarkIcon.setVisibility(View.GONE);
                } else {
                    clearRemarkIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        
        // 备注框内滑动时不让父布局拦截触摸事件
        inputRemark.setOnTouchListener((v, event) -> {
            // Returning false still lets the EditText handle the touch itself; only the parent's
            // interception is blocked.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        
        RecyclerView recyclerView = findViewById(R.id.medicine_use_detail);
        presenter.initUserDetailList(recyclerView);
        // The delete button is shown at 49dp only in edit mode; in add mode its height of 0 hides
        // it and the detail container stays hidden until a name is entered.
        LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        if (intentMedicine != null) {
            scrollParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            scrollParams.height = DimenUtil.dp2px(49);
            deleteView.setLayoutParams(scrollParams);
            userDetailContainer.setVisibility(View.VISIBLE);
            initShowIntentData();
            toolBarLayout.setTitleContent("编辑药品");
        } else {
            scrollParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            scrollParams.height = DimenUtil.dp2px(0);
            deleteView.setLayoutParams(scrollParams);
            userDetailContainer.setVisibility(View.GONE);
            toolBarLayout.setTitleContent("添加药品");
        }
    }
    
    /**
     * 更新页面数据
     */
    private void initShowIntentData() {
        // Fills the form from the medicine being edited; each null field becomes an empty string,
        // so nothing stale is left on screen.
        if (intentMedicine == null) {
            return;
        }
        nameView.setText(intentMedicine.getMname() == null ? "" : intentMedicine.getMname());
        doseView.setText(intentMedicine.getDose_name() == null ? "" : intentMedicine.getDose_name());
        // Keeps only the first ten characters of the begin date, so the stored value needs at
        // least ten characters.
        dateSelectView.setRightText(intentMedicine.getPeriod_begindate() == null ? "" : intentMedicine.getPeriod_begindate().substring(0, 10));
        // The method and the day count are stored in network form and converted to their display
        // text; the route of administration is shown as stored.
        useFunction.setRightText(intentMedicine.getUse_interval() == null ? "" : MedicineCovertUtil.convertMethodNetToLocal(intentMedicine.getUse_interval()));
        givePath.setRightText(intentMedicine.getUse_way() == null ? "" : intentMedicine.getUse_way());
        useTime.setRightText(intentMedicine.getPeriod_length() == null ? "" : MedicineCovertUtil.convertDayTimeNetToLocal(intentMedicine.getPeriod_length()));
        inputRemark.setText(intentMedicine.getRemark() != null ? intentMedicine.getRemark() : "");
        presenter.setMedicineUseData(intentMedicine.getUse_detail());
        // The unit label falls back to "单次量" when the medicine has no package text.
        listDostUnit.setText(TextUtils.isEmpty(intentMedicine.getPackages()) ? "单次量" : intentMedicine.getPackages());
    }
    
    /**
     * 选定药品后填充其他默认信息
     */
    private void showSelectMedicineOtherInfo() {
        // The type numbers 1, 2 and 3 (method, route, days) are the same ones
        // showSingleWheelDialog passes to getSingleDatas.
        List<String> fundatas = presenter.getSingleDatas(1);
        List<String> pathDatas = presenter.getSingleDatas(2);
        List<String> dayDatas = presenter.getSingleDatas(3);
        String remark = presenter.getCurrentRemark();
        // The method is filled only when empty, but the route below is always replaced by the
        // first option, or cleared when there are none.
        if (TextUtils.isEmpty(useFunction.getRightTextContent())) {
            if (fundatas.size() > 0) {
                useFunction.setRightText(fundatas.get(0));
            } else {
                useFunction.setRightText("");
            }
        }
        
        if (pathDatas.size() > 0) {
            givePath.setRightText(pathDatas.get(0));
        } else {
            givePath.setRightText("");
        }
        // A default day count from the presenter always wins. Without one, an empty field gets the
        // second-to-last option: with five options it takes index 3, and with one option it takes
        // that option.
        String useTimeStr = presenter.getDefaultTime();
        if (TextUtils.isEmpty(useTimeStr)) {
            if (TextUtils.isEmpty(useTime.getRightTextContent())) {
                if (dayDatas.size() > 1) {
                    useTime.setRightText(dayDatas.get(dayDatas.size() - 2));
                } else if (dayDatas.size() == 1) {
                    useTime.setRightText(dayDatas.get(0));
                } else {
                    useTime.setRightText("");
                }
            }
        } else {
            useTime.setRightText(MedicineCovertUtil.convertDayTimeNetToLocal(useTimeStr));
        }
        // An empty remark takes the presenter's remark even when that is empty; a typed remark is
        // replaced only when the presenter has a non-empty one.
        if (TextUtils.isEmpty(inputRemark.getText().toString())) {
            inputRemark.setText(remark);
        } else if (!TextUtils.isEmpty(remark)) {
            inputRemark.setText(remark);
        }
        if (TextUtils.isEmpty(dateSelectView.getRightTextContent())) {
            // The start date defaults to the first ten characters of the presenter's date and is
            // only set when the field is empty.
            dateSelectView.setRightText(presenter.getDate().substring(0, 10));
        }
    }
    
    /**
     * 时间Item点击方法
     */
    private void showDateSelectDialog() {
        // Shown before it is configured, so the title and default date are applied to a dialog
        // that is already visible.
        NumberDateSelectDialog dateSelectDialog = new NumberDateSelectDialog(this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择时间");
        // selectDate is set only by this dialog's own confirmation, so the first opening starts at
        // today even in edit mode. Later openings parse year, month and day from fixed positions
        // 0-4, 5-7 and 8-10.
        if (TextUtils.isEmpty(selectDate)) {
            dateSelectDialog.setDefaultDate(CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
        } else {
            dateSelectDialog.setDefaultDate(selectDate.substring(0, 4), selectDate.substring(5, 7), selectDate.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, date) -> {
            selectDate = date;
            dateSelectView.setRightText(date);
            dateSelectDialog.cancel();
        });
    }
    
    /**
     * 滚轮选择dialog 初始化 eg 方法 天数 给药途径
     */
    private void showSingleWheelDialog(String defaultValue, int dialogType) {
        // dialogType picks both the title and the option list: 0 manufacturer, 1 method, 2 route,
        // 3 day count; any other value leaves the title unset.
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        switch (dialogType) {
            case 0:
                singleSelectDialog.setTitleContent("选择生产厂家");
                break;
            case 1:
                singleSelectDialog.setTitleContent("选择用药方法");
                break;
            case 2:
                singleSelectDialog.setTitleContent("选择给药途径");
                break;
            case 3:
                singleSelectDialog.setTitleContent("选择用药天数");
                break;
            default:
        }
        singleSelectDialog.setDatas(presenter.getSingleDatas(dialogType));
        singleSelectDialog.setDetault(defaultValue);
        
        singleSelectDialog.setClickSureListener((index, item) -> {
            
            // A type 0 choice is accepted but written nowhere; the dialog is closed for every
            // type.
            switch (dialogType) {
                case 0:
                    break;
                case 1:
                    useFunction.setRightText(item);
                    break;
                case 2:
                    givePath.setRightText(item);
                    break;
                case 3:
                    // The "自定义" entry opens free input instead of being stored. Any other day
                    // count must pass canUseMaxTime, or a hint naming the first current medicine
                    // and the maximum is shown and the field is left unchanged.
                    if (item.equals("自定义")) {
                        showWidgetDayTimeDialog();
                    } else {
                        if (presenter.canUseMaxTime(item)) {
                            useTime.setRightText(item);
                        } else {
                            showTextHint(presenter.getCurrentMedicine().get(0).getName() + "用药天数不可超过" + presenter.getMaxTime() + "天");
                        }
                    }
                    break;
                default:
            }
            singleSelectDialog.cancel();
        });
    }
    
    /**
     * 自定义输入用药天数dialog初始化
     */
    private void showWidgetDayTimeDialog() {
        // Input is limited to four characters and uses input style 1.
        TitleDoubleMenuInputDialog doubleMenuInputDialog = new TitleDoubleMenuInputDialog(this);
        doubleMenuInputDialog.show();
        doubleMenuInputDialog.setCancelText(getString(R.string.cancel));
        doubleMenuInputDialog.setSurelText(getString(R.string.sure));
        doubleMenuInputDialog.setDialogTitle("用药天数");
        doubleMenuInputDialog.setInputLength(4);
        doubleMenuInputDialog.setDialogInputStyle(1);
        doubleMenuInputDialog.setClickAgreeListener(v -> {
            String input = doubleMenuInputDialog.getInputContent();
            // "天" is appended before the check and before storing, so an input of 30 is checked
            // and shown as "30天", in the same form as the wheel options. On rejection the dialog
            // stays open for correction.
            if (presenter.canUseMaxTime(input + "天")) {
                useTime.setRightText(input + "天");
                doubleMenuInputDialog.cancel();
            } else {
                showTextHint(presenter.getCurrentMedicine().get(0).getName() + "用药天数不可超过" + presenter.getMaxTime() + "天");
            }
        });
    }
    
    /**
     * 点击事件
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        // ClickProxy wraps this handler; ids that no branch matches, such as the manufacturer
        // clear icon, do nothing.
        int viewId = v.getId();
        if (viewId == R.id.medicine_name) {
            // Changing the name clears the dose first, since the dose options depend on the name.
            doseView.setText("");
            showDropView(nameView);
        } else if (viewId == R.id.medicine_dose) {
            // The dose list is rebuilt for the current name before it is shown.
            presenter.getFilterDoseDatas(nameView.getText().toString());
            showDropView(doseView);
        } else if (viewId == R.id.start_time_view) {
            showDateSelectDialog();
        } else if (viewId == R.id.medicine_user_function) {
            showSingleWheelDialog(useFunction.getRightTextContent(), 1);
        } else if (viewId == R.id.medicine_give_path) {
            showSingleWheelDialog(givePath.getRightTextContent(), 2);
        } else if (viewId == R.id.medicine_time) {
            showSingleWheelDialog(useTime.getRightTextContent(), 3);
        } else if (viewId == R.id.add_user_detail) {
            presenter.addDetailCount();
        } else if (viewId == R.id.delete_medicine) {
            showDeleteDialog();
        } else if (viewId == R.id.clear_name_icon) {
            nameView.setText("");
        } else if (viewId == R.id.clear_dose_icon) {
            doseView.setText("");
        } else if (viewId == R.id.clear_remark_icon) {
            inputRemark.setText("");
        }
    });
    
    /**
     * 药品名称数据点击事件
     */
    private AdapterView.OnItemClickListener nameItemClickListener = (parent, view, position, id) -> {
        // position indexes the presenter's name list directly, so that list must keep the same
        // order as the adapter's items.
        nameView.setText(presenter.getNameDatas().get(position));
        nameView.setSelection(nameView.getText().toString().length());
        nameView.clearFocus();
        List<String> doseList = presenter.getFilterDoseDatas(nameView.getText().toString());
        // With exactly one dose for the name, the dose is filled in and the defaults and details
        // are shown at once. Otherwise the dose dropdown is opened so the user can choose, and
        // focus moves to the dose field in both cases.
        if (doseList.size() == 1) {
            doseView.setText(doseList.get(0));
            doseView.setSelection(doseView.getText().toString().length());
            userDetailContainer.setVisibility(View.VISIBLE);
            showSelectMedicineOtherInfo();
            presenter.showMedicineDetail();
            if (keybordIsOpen) {
                InputUtil.closeKeybord();
            }
        } else {
            showDropView(doseView);
        }
        doseView.requestFocus();
    };
    /**
     * 药品剂量数据点击事件
     */
    private AdapterView.OnItemClickListener doseItemClickListener = (parent, view, position, id) -> {
        // As with names, position indexes the presenter's dose list. Selecting a dose completes
        // the choice, so both fields lose focus and the defaults are filled.
        doseView.setText(presenter.getDoseDatas().get(position));
        doseView.setSelection(doseView.getText().toString().length());
        doseView.clearFocus();
        nameView.clearFocus();
        userDetailContainer.setVisibility(View.VISIBLE);
        showSelectMedicineOtherInfo();
        presenter.showMedicineDetail();
        if (keybordIsOpen) {
            InputUtil.closeKeybord();
        }
    };
    /**
     * 输入框焦点变换时调用
     */
    private View.OnFocusChangeListener inputFocusListener = (v, hasFocus) -> {
        int viewId = v.getId();
        if (viewId == R.id.medicine_name) {
            // The name dropdown opens on both gaining and losing focus, while the dose dropdown
            // opens only on gaining focus.
            showDropView(nameView);
        } else if (viewId == R.id.medicine_dose) {
            if (!hasFocus) {
                return;
            }
            showDropView(doseView);
        }
    };
    
    private void showDropView(AppCompatAutoCompleteTextView view) {
        // Text set before onResume, such as in initShowIntentData, fires the watchers; this guard
        // keeps those changes from opening a dropdown.
        if (isOnResuming) {
            view.showDropDown();
        }
    }
    
    /**
     * 设置判断键盘弹出的高度阈值
     */
    private void setKeyHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        // A drop in layout height of more than a third of the screen counts as the keyboard
        // opening; on a 1920-pixel-tall display the threshold is 640.
        keyHeight = metrics.heightPixels / 3;
    }
    
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        // A bottom of 0 on either side is ignored. A bottom moving up by more than keyHeight (e.g.
        // 1800 to 1000, a change of 800) means the keyboard opened, and the delete button
        // collapses to 0 height.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            keybordIsOpen = true;
            scrollParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            scrollParams.height = DimenUtil.dp2px(0);
            deleteView.setLayoutParams(scrollParams);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
            keybordIsOpen = false;
            if (intentMedicine != null) {
                scrollParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                scrollParams.height = DimenUtil.dp2px(49);
                deleteView.setLayoutParams(scrollParams);
            }
        }
    }
    
    @Override
    public String getMedicineName() {
        return nameView.getText().toString();
    }
    
    @Override
    public String getMedicineDose() {
        return doseView.getText().toString();
    }
    
    @Override
    public ScrollView getScrollContainer() {
        // Looked up on every call rather than cached.
        return findViewById(R.id.scroll_container);
    }
    
    @Override
    public void showChangeDetailTimeDialog(MedicineUseDetailBean bean, int currnetPos) {
        TimeDialog dialog = new TimeDialog(this);
        dialog.show();
        dialog.setTitleContent(getString(R.string.select_time));
        // use_time is read as hours at positions 0-2 and minutes at 3-5, and written back as
        // hour:minute:00.
        dialog.setInitHourAndMin(bean.getUse_time().substring(0, 2), bean.getUse_time().substring(3, 5));
        dialog.setClickSureListener((hour, minute) -> {
            // The bean is changed in place before the presenter refreshes the row at currnetPos.
            bean.setUse_time(hour + ":" + minute + ":00");
            dialog.cancel();
            presenter.refreshDetailItem(bean, currnetPos);
        });
    }
    
    @Override
    public String getMedicineUnit() {
        // Same label text as getPackage; both report the dose unit shown on screen.
        return listDostUnit.getText().toString();
    }
    
    @Override
    public void showDoseUnit(String unit) {
        listDostUnit.setText(unit);
    }
    
    @Override
    public List<CurrentMedicineBean> getIntentAllMedicine() {
        return intentAllMedicine;
    }
    
    @Override
    public CurrentMedicineBean getIntentMedicine() {
        return intentMedicine;
    }
    
    @Override
    public String getStartTime() {
        return dateSelectView.getRightTextContent();
    }
    
    @Override
    public String getMedicineFunction() {
        return useFunction.getRightTextContent();
    }
    
    @Override
    public String getGivePath() {
        return givePath.getRightTextContent();
    }
    
    @Override
    public String getUseDay() {
        return useTime.getRightTextContent();
    }
    
    @Override
    public String getPackage() {
        return listDostUnit.getText().toString();
    }
    
    @Override
    public String getRemark() {
        return inputRemark.getText().toString();
    }
    
    @Override
    public void saveOrEditSuccess(int action) {
        // Closes the screen for every action value.
        finish();
    }
    
    @Override
    public void onBackPressed() {
        // Leaving with unsaved changes asks first. Confirming saves with the add or edit action,
        // and declining closes without saving.
        if (presenter.isChanged()) {
            DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(this);
            dialog.show();
            dialog.setTitleContent("当前药单内容有所修改\n是否保存?");
            dialog.setDialogContentGone();
            dialog.setCancelText(getString(R.string.cancel));
            dialog.setSurelText(getString(R.string.sure));
            dialog.setClickAgreeListener(v -> {
                if (intentMedicine == null) {
                    presenter.editMedicine(1);
                } else {
                    presenter.editMedicine(2);
                }
            });
            dialog.setClickDisagreeListener(v -> {
                MedicineEditActivity.this.finish();
            });
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public String getPatientId() {
        return patientId;
    }
    
    @Override
    public String getPrescriptionDate() {
        // With no date passed in, the current date from CalendarUtil is used.
        if (TextUtils.isEmpty(prescriptionDate)) {
            return CalendarUtil.getDate();
        }
        return prescriptionDate;
    }
    
    @Override
    public String getProductor() {
        // No manufacturer is collected on this screen, so an empty string is always reported.
        return "";
    }
    
    @Override
    public Context getContext() {
        // The activity serves as the presenter's Context.
        return this;
    }
    
    private void showDeleteDialog() {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.show();
        dialog.setTitleContent("调整药单时，请及时通知患者");
        dialog.setDeleteBtnText("删除");
        dialog.setClickSureListener(position -> {
            // Only the dialog's first button, position 0, deletes; other positions do nothing.
            if (position == 0) {
                presenter.editMedicine(0);
            }
        });
    }
}
