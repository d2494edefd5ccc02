/*
 * Screen for adding or editing one medicine entry. The entry arrives as an AddMediniceBean in the
 * "data" intent extra and fills the labels and pickers. Saving from the toolbar writes the use
 * way, frequency, count and remark back into that same bean, posts it on the default EventBus and
 * finishes; deleting posts the same bean with its delete flag set. HistoryMedicineEditPresenter
 * filters the name and dose autocomplete lists and manages the usage-detail rows, reading form
 * values back through the HistoryMedicineEditView getters. A root-view layout listener, registered
 * in onResume and removed in onPause, infers whether the soft keyboard is open from large height
 * changes and resizes the delete row to match.
 */
package com.valroza.doctorv3.activity.hemodialysis.medicine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.AddMediniceBean;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import com.valroza.doctorv3.presenter.HistoryMedicineEditPresenter;
import com.valroza.doctorv3.view.HistoryMedicineEditView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.MedicineCovertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.dialog.TimeDialog;
import com.valroza.utils.dialog.TitleDoubleMenuInputDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditMedicineActivity extends BaseActivity implements HistoryMedicineEditView, View.OnLayoutChangeListener {
    private TextToolBarLayout toolBarLayout;
    private AppCompatAutoCompleteTextView nameView, doseView;//药品名 、药品剂量
    private ItemDataView useFunction, givePath, useTime;// 用法
    private LinearLayout userDetailContainer;//单次用药量条目
    private ImageView addDetailCount, clearNameIcon, clearDoseIcon, clearFactoryIcon;// 单词用药量条目、清除自动填充内容 「名字」、「剂量」、「厂家」
    private EditText inputRemark;
    private TextView listDostUnit, deleteView, medName;
    private ItemDataView item_guige, item_jiliang, item_num, item_dose;

    /**
     * Example: a 1920 px tall display gives 640, so only a shrink or growth of more than 640 px
     * counts as the keyboard opening or closing.
     */
    private int keyHeight = 0; // 判定软键盘弹起的高度差（屏幕高度的三分之一）
    private HistoryMedicineEditPresenter presenter;
    /**
     * selectDate stays null until the date dialog returns a value; when set, it must keep the
     * year, month and day at fixed character positions.
     */
    private String patientId, selectDate;
    private List<CurrentMedicineBean> intentAllMedicine;
    private CurrentMedicineBean intentMedicine;
    private boolean keybordIsOpen = false; // 本地用于记录软键盘的弹出状态 true = 弹起 false = 没有弹起
    /**
     * True only between onResume and onPause; showDropView checks it so dropdowns never open while
     * the activity is not in the foreground.
     */
    private boolean isOnResuming = false;

    /**
     * Taken from the "is_add" extra, default false; it picks the toolbar title and whether the
     * delete row gets its 49dp height.
     */
    private boolean isAdd = false;

    /**
     * The same instance is filled in, posted on save or delete, and read by the frequency picker
     * for its options.
     */
    private AddMediniceBean mAddMediniceBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists if the
        // base class runs the init hooks from inside onCreate.
        presenter = new HistoryMedicineEditPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        setKeyHeight();
    }

    @Override
    protected int initView() {
        return R.layout.activity_medicine_edit_history;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so keyboard tracking and dropdowns only react
        // while the screen is visible.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
        isOnResuming = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
        isOnResuming = false;
        // Hides the keyboard on leaving only if the layout listener last saw it open.
        if (keybordIsOpen) {
            InputUtil.closeKeybord();
        }
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        patientId = getIntent().getStringExtra("patient_id");

        isAdd = getIntent().getBooleanExtra("is_add", false);

        mAddMediniceBean = (AddMediniceBean) getIntent().getSerializableExtra("data");

        toolBarLayout = findViewById(R.id.toolbar);
        nameView = findViewById(R.id.medicine_name);
        doseView = findViewById(R.id.medicine_dose);
        medName = findViewById(R.id.tv_name);
        item_guige = findViewById(R.id.tv_guige);
        item_jiliang = findViewById(R.id.tv_jiliang);
        item_dose = findViewById(R.id.tv_dose);

        // item_num and useTime are bound to the same medicine_time view.
        item_num = findViewById(R.id.medicine_time);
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

        useTime.setInputStyle();

        item_guige.setGravty();
        item_jiliang.setGravty();
        item_dose.setGravty();
        useFunction.setGravty();
        givePath.setGravty();



        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The count field is the only required value; with it empty, nothing is written or
                // posted and the screen stays open.
                if(TextUtils.isEmpty(useTime.getRightTextContent())){
                    showTextHint("输入数量");
                    return;
                }


                // Writes into the bean received from the intent, so subscribers get the same
                // object with these four fields replaced.
                mAddMediniceBean.setWay(useFunction.getRightTextContent());
                mAddMediniceBean.setFrequency(givePath.getRightTextContent());
                mAddMediniceBean.setNumber(useTime.getRightTextContent());
                mAddMediniceBean.setRemark(inputRemark.getText().toString());

                EventBus.getDefault().post(mAddMediniceBean);
                finish();
            }
        });

        if(mAddMediniceBean != null){

            medName.setText(mAddMediniceBean.getName());
            item_guige.setRightText(mAddMediniceBean.getDose());
            item_jiliang.setRightText(mAddMediniceBean.getContent());
            item_dose.setRightText(mAddMediniceBean.getPackages());

            // Only the first entry of the use-way list is shown; a null or empty list leaves the
            // field as laid out.
            if(mAddMediniceBean.getUse_way() != null && mAddMediniceBean.getUse_way().size() > 0){
                useFunction.setRightText(mAddMediniceBean.getUse_way().get(0));
            }


            givePath.setRightText(mAddMediniceBean.getFrequency());
            useTime.setRightText(mAddMediniceBean.getNumber());
            inputRemark.setText(mAddMediniceBean.getRemark());
        }



        nameView.setOnClickListener(onClick);
        doseView.setOnClickListener(onClick);
        useFunction.setOnClickListener(onClick);
        givePath.setOnClickListener(onClick);
        useTime.setOnClickListener(onClick);
        addDetailCount.setOnClickListener(onClick);
        deleteView.setOnClickListener(onClick);
        clearNameIcon.setOnClickListener(onClick);
        clearDoseIcon.setOnClickListener(onClick);
        clearFactoryIcon.setOnClickListener(onClick);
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
                // Clearing the name hides its clear icon, while any text shows both the icon and
                // the usage-detail rows.
                if (s.toString().length() == 0) {
                    clearNameIcon.setVisibility(View.GONE);
                } else {
                    clearNameIcon.setVisibility(View.VISIBLE);
                    userDetailContainer.setVisibility(View.VISIBLE);
                }
                // Every edit to the name refilters the dose suggestions for the new name.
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
                // Dose filtering is keyed on the current name, not the dose text itself.
                presenter.getFilterDoseDatas(nameView.getText().toString());
                if (s.toString().length() == 0) {
                    clearDoseIcon.setVisibility(View.GONE);
                } else {
                    clearDoseIcon.setVisibility(View.VISIBLE);
                }
                showDropView(doseView);
            }
        });

        // 备注输入框内滚动时不让外层拦截触摸事件
        inputRemark.setOnTouchListener(
                (v, event) -> {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning false still lets the EditText handle the touch itself, so it
                    // scrolls its own text while the parent is told not to steal the gesture.
                    return false;
                });

        presenter.initUserDetailList(findViewById(R.id.medicine_use_detail));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        // In edit mode the delete row gets a 49dp height; when adding it stays in the layout at
        // zero height instead of being removed. The usage-detail rows start hidden in both cases.
        if (!isAdd) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = DimenUtil.dp2px(49);
            deleteView.setLayoutParams(lp);
            userDetailContainer.setVisibility(View.GONE);

            toolBarLayout.setTitleContent("编辑药品");
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = DimenUtil.dp2px(0);
            deleteView.setLayoutParams(lp);
            userDetailContainer.setVisibility(View.GONE);

            toolBarLayout.setTitleContent("添加药品");
        }
    }


    /**
     * Copies a CurrentMedicineBean into the form, mapping each null field to an empty string. The
     * interval and period values go through MedicineCovertUtil to their local display forms, and
     * an empty package falls back to "单次量".
     */
    private void initShowIntentData() {

        if (intentMedicine == null) {
            return;
        }

        nameView.setText(intentMedicine.getMname() == null ? "" : intentMedicine.getMname());
        doseView.setText(intentMedicine.getDose_name() == null ? "" : intentMedicine.getDose_name());
        useFunction.setRightText(intentMedicine.getUse_interval() == null ? "" :
                MedicineCovertUtil.convertMethodNetToLocal(intentMedicine.getUse_interval()));
        givePath.setRightText(intentMedicine.getUse_way() == null ? "" : intentMedicine.getUse_way());
        useTime.setRightText(intentMedicine.getPeriod_length() == null ? "" :
                MedicineCovertUtil.convertDayTimeNetToLocal(intentMedicine.getPeriod_length()));
        inputRemark.setText(intentMedicine.getRemark() == null ? "" : intentMedicine.getRemark());

        // The usage-detail rows are handed to the presenter, which owns that list.
        presenter.setMedicineUseData(intentMedicine.getUse_detail());

        listDostUnit.setText(TextUtils.isEmpty(intentMedicine.getPackages()) ? "单次量" : intentMedicine.getPackages());
    }

    private ClickProxy onClick = new ClickProxy(v -> {
        switch (v.getId()) {
            case R.id.medicine_name:
                // Tapping the name clears the dose first, since a dose chosen for the previous
                // name may not apply to the next one.
                doseView.setText("");
                showDropView(nameView);
                break;
            case R.id.medicine_dose:
                // Refilters before opening, so the dose dropdown reflects the name currently
                // typed.
                presenter.getFilterDoseDatas(nameView.getText().toString());
                showDropView(doseView);
                break;
            case R.id.medicine_factory_auto:
                break;
            case R.id.medicine_user_function:
                break;
            case R.id.medicine_give_path:
                break;
            case R.id.medicine_time:
                break;
            case R.id.add_user_detail:
                presenter.addDetailCount();
                break;
            case R.id.delete_medicine:
                showDeleteDialog();
                break;
            case R.id.clear_name_icon:
                // Setting empty text fires the name watcher, which hides this icon again.
                nameView.setText("");
                break;
            case R.id.clear_dose_icon:
                doseView.setText("");
                break;
            case R.id.clear_factory_icon:
                break;
        }
    });

    private AdapterView.OnItemClickListener nameItemClickListener = (parent, view, position, id) -> {
        // position indexes presenter.getNameDatas(), so the dropdown's entries must stay in that
        // list's order.
        nameView.setText(presenter.getNameDatas().get(position));
        nameView.setSelection(nameView.getText().toString().length());
        nameView.clearFocus();
        // getFilterDoseDatas both refreshes and returns the dose list for the chosen name; with
        // exactly one dose it is filled in directly, otherwise the dose dropdown is opened for a
        // choice.
        List<String> doses = presenter.getFilterDoseDatas(nameView.getText().toString());
        if (doses.size() == 1) {
            // This setText also fires the dose watcher, which refilters and asks to show the dose
            // dropdown.
            doseView.setText(doses.get(0));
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
     * Fills the pickers with presenter defaults after a medicine is picked. Option lists 1, 2 and
     * 3 feed use way, frequency and days.
     */
    private void showSelectMedicineOtherInfo() {
        List<String> functions = presenter.getSingleDatas(1);
        List<String> givePaths = presenter.getSingleDatas(2);
        List<String> times = presenter.getSingleDatas(3);
        String useRemark = presenter.getCurrentRemark();
        // The use way is only defaulted when the field is empty, while the frequency below is
        // always overwritten, with an empty string if there are no options.
        if (TextUtils.isEmpty(useFunction.getRightTextContent())) {
            if (functions.size() > 0) {
                useFunction.setRightText(functions.get(0));
            } else {
                useFunction.setRightText("");
            }
        }
        if (givePaths.size() > 0) {
            givePath.setRightText(givePaths.get(0));
        } else {
            givePath.setRightText("");
        }
        String defTime = presenter.getDefaultTime();
        // A presenter default time always wins; otherwise an empty days field takes the
        // second-to-last option, e.g. index 3 of 5 options, or the only option if there is one.
        if (TextUtils.isEmpty(defTime)) {
            if (TextUtils.isEmpty(useTime.getRightTextContent())) {
                if (times.size() > 1) {
                    useTime.setRightText(times.get(times.size() - 2));
                } else if (times.size() == 1) {
                    useTime.setRightText(times.get(0));
                } else {
                    useTime.setRightText("");
                }
            }
        } else {
            useTime.setRightText(MedicineCovertUtil.convertDayTimeNetToLocal(defTime));
        }
        // Net effect: the remark becomes the presenter's remark when that is non-empty, and is
        // otherwise left as it was.
        if (TextUtils.isEmpty(inputRemark.getText().toString())) {
            inputRemark.setText(useRemark);
        } else {
            if (!TextUtils.isEmpty(useRemark)) {
                inputRemark.setText(useRemark);
            }
        }
    }

    private AdapterView.OnItemClickListener doseItemClickListener = (parent, view, position, id) -> {
        // As with names, position indexes presenter.getDoseDatas().
        doseView.setText(presenter.getDoseDatas().get(position));
        doseView.setSelection(doseView.getText().toString().length());
        doseView.clearFocus();
        nameView.clearFocus();
        // A chosen dose shows the detail rows, fills default usage fields and asks the presenter
        // for the medicine's details before hiding the keyboard.
        userDetailContainer.setVisibility(View.VISIBLE);
        showSelectMedicineOtherInfo();
        presenter.showMedicineDetail();
        if (keybordIsOpen) {
            InputUtil.closeKeybord();
        }
    };

    private View.OnFocusChangeListener inputFocusListener = (v, hasFocus) -> {
        switch (v.getId()) {
            // The name dropdown opens on both gaining and losing focus; the dose dropdown only on
            // gaining it.
            case R.id.medicine_name:
                showDropView(nameView);
                break;
            case R.id.medicine_dose:
                if (!hasFocus) {
                    return;
                }
                showDropView(doseView);
                break;
            case R.id.medicine_factory_auto:
                break;
        }
    };

    private void showDateSelectDialog() {
        NumberDateSelectDialog numberDateSelectDialog = new NumberDateSelectDialog(this);
        numberDateSelectDialog.show();
        numberDateSelectDialog.setDialogTitle("选择时间");
        // With no earlier choice the dialog opens on today; otherwise it parses selectDate as year
        // at 0-3, month at 5-6 and day at 8-9, so a shorter string throws
        // StringIndexOutOfBoundsException.
        if (TextUtils.isEmpty(selectDate)) {
            numberDateSelectDialog.setDefaultDate(CalendarUtil.getYears(),
                    CalendarUtil.getMonths(),
                    CalendarUtil.getDays());
        } else {
            numberDateSelectDialog.setDefaultDate(selectDate.substring(0, 4),
                    selectDate.substring(5, 7),
                    selectDate.substring(8, 10));
        }
        numberDateSelectDialog.setClickListener(
                (oldYear, oldMonth, oldDay, newDate) -> {
                    // Only the returned date string is kept; the old year, month and day arguments
                    // are ignored.
                    selectDate = newDate;
                    numberDateSelectDialog.cancel();
                }
        );
    }

    private void showSingleWheelDialog(String defValue, int selectType) {
        SingleSelectDialog wheelDialog = new SingleSelectDialog(this);
        wheelDialog.show();
        // Only type 2 sets a title and options, taken from the bean's interval options; type 1
        // shows the dialog with just the default value.
        if (selectType == 2) {
            wheelDialog.setTitleContent("选择频次");
            wheelDialog.setDatas(mAddMediniceBean.getInterval_options());
        }
        wheelDialog.setDetault(defValue);
        wheelDialog.setClickSureListener(
                (index, selectValue) -> {
                    // The confirmed value goes to use way for type 1 or frequency for type 2; the
                    // dialog closes for any type.
                    switch (selectType) {
                        case 1:
                            useFunction.setRightText(selectValue);
                            break;
                        case 2:
                            givePath.setRightText(selectValue);
                            break;
                    }
                    wheelDialog.cancel();
                });
    }

    private void showWidgetDayTimeDialog() {
        TitleDoubleMenuInputDialog dialog = new TitleDoubleMenuInputDialog(this);
        dialog.show();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));
        dialog.setDialogTitle("用药天数");
        // Input is limited to 4 characters and the chosen input style.
        dialog.setInputLength(4);
        dialog.setDialogInputStyle(1);
        dialog.setClickAgreeListener(
                v -> {
                    String content = dialog.getInputContent();
                    // The unit "天" is appended before checking, e.g. input "30" is checked and
                    // stored as "30天". Past the presenter's maximum, a hint names the first
                    // current medicine and the limit, and the dialog stays open.
                    if (presenter.canUseMaxTime(content + "天")) {
                        useTime.setRightText(content + "天");
                        dialog.cancel();
                    } else {
                        showTextHint(presenter.getCurrentMedicine().get(0).getName() + "用药天数不可超过" + presenter.getMaxTime() + "天");
                    }
                }
        );
    }

    private void setKeyHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metric);
        // A third of the screen height is the threshold that separates a keyboard from smaller
        // layout changes.
        keyHeight = metric.heightPixels / 3;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        // 软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // With the keyboard up, the delete row is collapsed to zero height in both modes.
            keybordIsOpen = true;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = DimenUtil.dp2px(0);
            deleteView.setLayoutParams(lp);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            keybordIsOpen = false;
            // The 49dp delete row comes back when editing, as initDataLocal shows it.
            if (!isAdd) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = DimenUtil.dp2px(49);
                deleteView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public String getMedicineName() {
        // Returns the read-only name label filled from the bean, not the editable name field.
        return medName.getText().toString();
    }

    @Override
    public String getMedicineDose() {
        return doseView.getText().toString();
    }

    @Override
    public ScrollView getScrollContainer() {
        return (ScrollView) findViewById(R.id.scroll_container);
    }

    @Override
    public void showChangeDetailTimeDialog(MedicineUseDetailBean itemBean, int position) {
        TimeDialog dialog = new TimeDialog(this);
        dialog.show();
        dialog.setTitleContent(getString(R.string.select_time));
        // use_time must hold the hour at 0-1 and the minute at 3-4, as in "HH:mm:ss".
        dialog.setInitHourAndMin(itemBean.getUse_time().substring(0, 2),
                itemBean.getUse_time().substring(3, 5));
        dialog.setClickSureListener(
                (hour, min) -> {
                    // Seconds are fixed at 00, e.g. "08" and "30" give "08:30:00"; the row is
                    // refreshed through the presenter after the dialog closes.
                    itemBean.setUse_time(hour + ":" + min + ":00");
                    dialog.cancel();
                    presenter.refreshDetailItem(itemBean, position);
                }
        );
    }

    // 显示自动填充
    private void showDropView(AppCompatAutoCompleteTextView view) {
        // Dropdown requests made while paused are dropped, not queued.
        if (isOnResuming) {
            view.showDropDown();
        }
    }

    @Override
    public String getMedicineUnit() {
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
        // Returns the same unit label as getMedicineUnit.
        return listDostUnit.getText().toString();
    }

    @Override
    public String getRemark() {
        return inputRemark.getText().toString();
    }

    @Override
    public void saveOrEditSuccess(int requestType) {
        // Closes the screen whatever the request type.
        finish();
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getProductor() {
        // Manufacturer and start time are always reported as empty.
        return "";
    }

    @Override
    public String getStartTime() {
        return "";
    }

    private void showDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确认删除此药品吗");
        deleteDialog.setDeleteBtnText("删除");
        deleteDialog.setClickSureListener(
                option -> {
                    // Only option 0 deletes; the same bean is posted as on save, and subscribers
                    // tell the two apart by its delete flag.
                    if (option == 0) {
                        mAddMediniceBean.setIs_delete(true);
                        EventBus.getDefault().post(mAddMediniceBean);
                        finish();
                    }
                }
        );
    }

    // 点击软件返回键
    @Override
    public void onBackPressed() {
        // Focus is moved to the toolbar and the keyboard hidden before the default back handling
        // runs.
        toolBarLayout.requestFocus();
        InputUtil.closeKeybord(toolBarLayout);
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
