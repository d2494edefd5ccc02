/*
 * Drives a form screen for adding or editing a transplant donor or recipient record, and
 * implements AddPatientView so AddPatientPresenter reads every field through the getters and
 * reports back through addSuccess, showDonorDeathBean and showDeleteDialog. onCreate binds the
 * presenter and registers for EventBus before initDataLocal wires the views, reads the fromType
 * and patient_id extras and, in edit mode, asks the presenter to load the record. Clicks go
 * through one ClickProxy dispatcher that opens pickers and dialogs, each writing its choice into a
 * row's right-hand text. changeTranStatus then shows or hides the operation, source and dialysis
 * sections from the transplant status, patient type and dialysis way. The toolbar menu saves, and
 * mPatientId decides between creating and editing.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorBean;
import com.valroza.doctorv3.bean.DonorDeathBean;
import com.valroza.doctorv3.bean.HlaAddBean;
import com.valroza.doctorv3.bean.ProtopathyBean;
import com.valroza.doctorv3.presenter.AddPatientPresenter;
import com.valroza.doctorv3.view.AddPatientView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.ProtophySelectDialog;
import com.valroza.doctorv3.widget.SlideButton;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.RxKeyboardTool;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectAddressDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.wheelpicker.DoubleWheelPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDDPatientActivity extends BaseActivity implements AddPatientView {

    private TextToolBarLayout toolBarLayout;
    /**
     * The right-hand text of each ItemDataView is the only copy of its value; the getters below
     * read it back when the presenter saves, so a row that was never filled yields whatever
     * getRightTextContent returns for empty.
     */
    private ItemDataView nameItem, sexItem, birthdayItem, ageItem,
            cardItem, bloodItem, optionDateItem, hospitalItem, doctorItem,
            addressItem, phoneItem, sourceType, patientType, translateType;
    private ImageView addDieaseBtn;
    private SlideButton openPhoneBtn;

    /**
     * dialysisDate holds the registration date set in showDateSelectDialog, dialysisDuration holds
     * the dialysis start date set in showDialySisDuraDialog, and dialysisType holds the dialysis
     * way; they are returned by getRegisterDate, getStartDate and getDialysisWay respectively.
     */
    private ItemDataView dialysisDate, dialysisType, dialysisDuration;

    /**
     * Both containers are shown or hidden only by changeTranStatus and its else branch, so their
     * visibility always reflects the last transplant-status, patient-type or dialysis-way choice.
     */
    private LinearLayout dialysisContainer, itemOperaContainer;

    private RecyclerView diseaseList;    //原发病列表

    private SelectAddressDialog addressDialog;
    /**
     * These date dialogs are rebuilt on every open, so each field only serves the lambda created
     * with it; none carries a selection over to the next open.
     */
    private NumberDateSelectDialog dateSelectDialog, optionDateDialog, registerDateSelectDialog, startDateDialog;
    private SelectHospitalDialog hospitalDialog;
    /**
     * sexDialog is created once and reused, while tranDialog and dialysisTypeDialog are rebuilt
     * each time with the current row text as their default.
     */
    private SingleSelectDialog sexDialog, tranDialog, dialysisTypeDialog;
    private ProtophySelectDialog typeSelectDialog;
    /**
     * selectDoctorId is filled from the doctor-picker result in onActivityResult; mPatientId comes
     * from the patient_id extra or from addSuccess after a first save, and a non-empty value
     * switches saving to editPatient and unlocks the HLA row.
     */
    private String selectDoctorId, mPatientId;

    //地址
    private String provinceId = "", cityId = "", regionId = "", provinceName = "", cityName = "", regionName = "";
    private String latitude = "", longitude = "";

    private int fromType = 0;//1 亲属活体移植 2 公民逝世后器官捐献

    private AddPatientPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists if the
        // base class reaches initDataLocal during that call, which uses presenter.initList and
        // presenter.getDDPatient.
        presenter = new AddPatientPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; onGetMessage only receives
        // HlaAddBean events between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_add_dd_patient;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Read before the views are set up because the switch at the end of this method uses it to
        // lock the source and patient-type rows; a missing extra gives 0, which leaves both rows
        // selectable.
        fromType = getIntent().getIntExtra("fromType", 0);
        toolBarLayout = findViewById(R.id.toolbar);
        nameItem = findViewById(R.id.item_name);
        sexItem = findViewById(R.id.item_sex);
        birthdayItem = findViewById(R.id.item_birthday);
        ageItem = findViewById(R.id.item_age);
        cardItem = findViewById(R.id.item_card);
        bloodItem = findViewById(R.id.item_blood);
        optionDateItem = findViewById(R.id.item_option_date);
        doctorItem = findViewById(R.id.item_option_doctor);
        hospitalItem = findViewById(R.id.item_option_hospital);
        phoneItem = findViewById(R.id.item_phone);
        addressItem = findViewById(R.id.item_address);
        addDieaseBtn = findViewById(R.id.add_btn);
        sourceType = findViewById(R.id.item_source_type);
        patientType = findViewById(R.id.item_patient_type);
        openPhoneBtn = findViewById(R.id.item_phone_open);
        diseaseList = findViewById(R.id.diease_list);
        translateType = findViewById(R.id.item_translate_type);

        dialysisDate = findViewById(R.id.dialysis_date);
        dialysisType = findViewById(R.id.dialysis_type);
        dialysisDuration = findViewById(R.id.dialysis_duration);
        dialysisContainer = findViewById(R.id.dialysis_container);
        itemOperaContainer = findViewById(R.id.option_container);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // Moving focus to the toolbar takes it off any edited field before the keyboard is
                // hidden and the screen is left.
                toolBarLayout.requestFocus();
                RxKeyboardTool.hideSoftInput(AddDDPatientActivity.this);
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // After a first successful save, addSuccess stores the new id, so a second tap on
                // the same menu edits that record instead of creating a duplicate.
                if (!TextUtils.isEmpty(mPatientId)) {
                    presenter.editPatient(mPatientId);
                } else {
                    presenter.saveNewPatient2();
                }
            }
        });
        presenter.initList(diseaseList);
        // Read after initList so the disease list adapter exists before getDDPatient can fill the
        // form in edit mode.
        mPatientId = getIntent().getStringExtra("patient_id");
        if (!TextUtils.isEmpty(mPatientId)) {
            presenter.getDDPatient(mPatientId);
            toolBarLayout.setTitleContent("编辑供者");
        } else {
            toolBarLayout.setTitleContent("新增供者");
        }

        // Every row shares the one onClick dispatcher, which branches on view id; the fromType
        // switch below and the source and patient-type dialogs may later replace the listener on
        // those two rows with null to lock them.
        sexItem.setOnClickListener(onClick);
        birthdayItem.setOnClickListener(onClick);
        bloodItem.setOnClickListener(onClick);
        hospitalItem.setOnClickListener(onClick);
        optionDateItem.setOnClickListener(onClick);
        addressItem.setOnClickListener(onClick);
        addDieaseBtn.setOnClickListener(onClick);
        doctorItem.setOnClickListener(onClick);
        sourceType.setOnClickListener(onClick);
        patientType.setOnClickListener(onClick);

        translateType.setOnClickListener(onClick);
        dialysisDate.setOnClickListener(onClick);
        dialysisType.setOnClickListener(onClick);
        dialysisDuration.setOnClickListener(onClick);
        phoneItem.setOnClickListener(onClick);
        // Restricts the name row to Chinese and English characters, at most 10 of them.
        nameItem.setInputCH_EN();
        nameItem.setInputMaxLength(10);
        cardItem.setInputListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke that forms a valid ID number overwrites birthday, age and sex
                // from the number itself; an invalid or partial number leaves the previous values
                // in place rather than clearing them.
                if (!TextUtils.isEmpty(s) && PatternUtil.isIDNumber(s.toString())) {
                    String birthday = PatternUtil.forgetBirthday(s.toString());

                    birthdayItem.setRightText(birthday);
                    ageItem.setRightText(DateUtil.getAge(birthday));
                    sexItem.setRightText(DateUtil.gender(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any toggle of the switch goes through changeSliderBtnStatus, which asks for confirmation
        // before the row is hidden.
        openPhoneBtn.setOnCheckedChangeListener((buttonView, isChecked) -> changeSliderBtnStatus());
        // Case 1 fixes the record as a living-related donor and case 2 as a deceased-donation
        // recipient, and both remove the click listeners so the user cannot change them; any other
        // fromType, such as the default 0, leaves both rows for the user to pick.
        switch (fromType) {
            case 1:
                sourceType.setOnClickListener(null);
                patientType.setOnClickListener(null);
                sourceType.setRightText("亲属活体移植");
                patientType.setRightText("供体");
                break;
            case 2:
                sourceType.setOnClickListener(null);
                patientType.setOnClickListener(null);
                sourceType.setRightText("公民逝世后器官捐献(DD)");
                patientType.setRightText("受体");
                break;
        }

    }

    /**
     * Runs on the main thread when an HlaAddBean is posted, for example after HLA data is added on
     * HlaActivity, and marks the phone row as added; a null event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(HlaAddBean addBean) {
        if (addBean != null) {
            phoneItem.setRightText("已添加");
        }
    }

    //开始透析时间  精确到天
    private void showDialySisDuraDialog(String defaultDate) {
        startDateDialog = new NumberDateSelectDialog(this);
        startDateDialog.show();
        startDateDialog.setDialogTitle("选择开始透析时间");
        if (!TextUtils.isEmpty(defaultDate)) {
            // The default date is cut by position, so defaultDate must be at least ten characters
            // in year-month-day form, e.g. "2023-05-07" gives "2023", "05" and "07"; a shorter
            // string would throw StringIndexOutOfBoundsException.
            startDateDialog.setDefaultDate(defaultDate.substring(0, 4)
                    , defaultDate.substring(5, 7)
                    , defaultDate.substring(8, 10));
        }
        startDateDialog.setClickListener((year, month, day, date) -> {
            // A date later than today keeps the dialog open with a hint; today or earlier is
            // stored and closes it.
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                dialysisDuration.setRightText(date);
                startDateDialog.cancel();
            } else {
                showTextHint("开始透析时间不能大于当前日期");
            }
        });
    }

    //登记时间
    private void showDateSelectDialog(String defaultDate) {
        registerDateSelectDialog = new NumberDateSelectDialog(this);
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("选择登记时间");
        if (!TextUtils.isEmpty(defaultDate)) {
            registerDateSelectDialog.setDefaultDate(defaultDate.substring(0, 4)
                    , defaultDate.substring(5, 7)
                    , defaultDate.substring(8, 10));
        }
        registerDateSelectDialog.setClickListener((year, month, day, date) -> {
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                // The registration date is written into dialysisDate, which getRegisterDate later
                // returns.
                dialysisDate.setRightText(date);
                registerDateSelectDialog.cancel();
            } else {
                showTextHint("登记时间不能大于当前日期");
            }
        });
    }


    private void showTranTypeSelectDialog(String type) {
        tranDialog = new SingleSelectDialog(this);
        tranDialog.show();
        tranDialog.setTitleContent("选择移植情况");
        List<String> typeDatas = new ArrayList<>();
        typeDatas.add("已移植");
        typeDatas.add("等待移植");
        typeDatas.add("等待再次移植");
        tranDialog.setDatas(typeDatas);
        // The current row text is passed as the default so reopening the dialog highlights the
        // existing choice.
        tranDialog.setDetault(type);
        tranDialog.setClickSureListener((position, content) -> {
            translateType.setRightText(content);
            // Visibility is recalculated from the freshly set transplant status together with the
            // current patient type, so choosing transplanted immediately swaps the dialysis
            // section for the operation section.
            changeTranStatus(translateType.getRightTextContent(), patientType.getRightTextContent());
            tranDialog.cancel();

        });


    }

    private void showDialtsisTypeSelectDialog(String type) {
        dialysisTypeDialog = new SingleSelectDialog(this);
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择透析方式");
        List<String> typeDatas = new ArrayList<>();
        typeDatas.add("血液透析");
        typeDatas.add("腹膜透析");
        typeDatas.add("未透析");
        dialysisTypeDialog.setDatas(typeDatas);
        dialysisTypeDialog.setDetault(type);
        dialysisTypeDialog.setClickSureListener((position, content) -> {
            dialysisType.setRightText(content);
            dialysisTypeDialog.cancel();
            // Re-evaluating here lets the start-date row appear or disappear as the dialysis way
            // changes between a dialysis option and not on dialysis.
            changeTranStatus(translateType.getRightTextContent(), patientType.getRightTextContent());


        });
    }

    private void changeTranStatus(String tranType, String patustType) {

        // Both the transplant status and the patient type must be chosen before any section is
        // shown; until then only the dialysis container is hidden, and the operation container and
        // source row keep their current visibility.
        if (!TextUtils.isEmpty(tranType) && !TextUtils.isEmpty(patustType)) {
            // Transplanted records show operation details and the organ source and hide dialysis,
            // whatever the patient type.
            if ("已移植".equals(tranType)) {
                dialysisContainer.setVisibility(View.GONE);
                itemOperaContainer.setVisibility(View.VISIBLE);
                sourceType.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(patustType)) {
                    itemOperaContainer.setVisibility(View.GONE);
                    sourceType.setVisibility(View.GONE);
                    // For a not-yet-transplanted record, donors have no dialysis section;
                    // recipients get it, e.g. waiting for transplant plus recipient plus
                    // hemodialysis shows the container with the start-date row.
                    if (patustType.contains("供")) {
                        dialysisContainer.setVisibility(View.GONE);
                    } else {
                        dialysisContainer.setVisibility(View.VISIBLE);
                        // 查看透析方式 ： 1.已透析：显示下方内容    2.未透析：隐藏
                        if (TextUtils.isEmpty(dialysisType.getRightTextContent()) || "未透析".equals(dialysisType.getRightTextContent())) {
                            dialysisDuration.setVisibility(View.GONE);
                        } else {
                            dialysisDuration.setVisibility(View.VISIBLE);
                        }

                    }

                }

            }
        } else {
            dialysisContainer.setVisibility(View.GONE);


        }
    }

    //显示原发病类型
    private void showAddDieaseDialog(List<ProtopathyDataBean> dataList) {
        // The selector is created once and refilled with dataList on each open, so a list edited
        // by the custom-input or date dialogs comes back with its selections intact.
        if (typeSelectDialog == null) {
            typeSelectDialog = new ProtophySelectDialog(this);
        }
        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(dataList);
        typeSelectDialog.setClickListener(new ProtophySelectDialog.ClickListener() {
            @Override
            public void onClickCancel() {
                typeSelectDialog.cancel();

            }

            //输入
            @Override
            public void onClickWidget() {
                typeSelectDialog.cancel();
                showWidgetDieaseInput(null, typeSelectDialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                // Confirming without a selection keeps the selector open; the custom entry leads
                // to free-text input, and any other entry moves on to choosing its start date.
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    showTextHint("请选择原发病");
                } else {
                    if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                        //自定义原发病
                        showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());

                    } else {
                        //选择时间
                        showSelectDateDialog(typeSelectDialog.getTypeBeans());
                    }
                    typeSelectDialog.cancel();
                }
            }
        });
    }


    //选择原发病时间
    private void showSelectDateDialog(List<ProtopathyDataBean> list) {
        // Built fresh each time; the list it receives is the same one the selector edited, so the
        // date lands on the entry the user selected.
        DateSelectDialog selectDialog = new DateSelectDialog(this);
        selectDialog.show();
        selectDialog.setDialogTitle("选择时间");
        selectDialog.setClickListener((year, month, day, date) -> {
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                // Only the first selected entry gets the date and goes to the presenter, and the
                // whole list, including any custom entries added earlier, is then written back
                // through DBManager.
                for (ProtopathyDataBean bean : list) {
                    if (bean.isSelected()) {
                        bean.setBegin_date(date);
                        presenter.addDieaseData(bean);
                        break;
                    }
                }
                DBManager.getInstance().saveProtoData(list);
                selectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
        // Cancelling the date step reopens the selector with the same list rather than discarding
        // the choice.
        selectDialog.setCancelListener(() -> showAddDieaseDialog(list));
    }

    private void showWidgetDieaseInput(ProtopathyDataBean oldBean, List<ProtopathyDataBean> list) {
        InputWidgetDialog widgetDialog = new InputWidgetDialog(this);
        widgetDialog.show();
        widgetDialog.setDialogTitle("自定义原发病");
        widgetDialog.setInputHint("请输入原发病");
        widgetDialog.setClickListener(position -> {
            // Position 1 returns to the selector; position 2 validates and adds the entry. The
            // empty and duplicate cases return before widgetDialog.cancel, so the input stays open
            // for correction.
            if (position == 1) {
                //取消返回原发病选择界面
                showAddDieaseDialog(list);
            } else if (position == 2) {
                //确定
                if (TextUtils.isEmpty(widgetDialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                } else {
                    //查找是否存在
                    for (ProtopathyDataBean dataBean : list) {
                        if (widgetDialog.getInputContent().equals(dataBean.getName())) {
                            showTextHint(dataBean.getName() + "已存在");
                            return;
                        }
                    }
                    // Clearing every selection first makes the new entry the only selected one, so
                    // the date step that follows attaches the date to it.
                    for (ProtopathyDataBean dataBean : list) {
                        dataBean.setSelected(false);
                    }
                    ProtopathyDataBean bean = new ProtopathyDataBean();
                    bean.setSelected(true);
                    bean.setName(widgetDialog.getInputContent());
                    bean.setDescription(widgetDialog.getInputContent());
                    // Without an old bean, the entry is placed at index 0 with parent id "0" and
                    // pro id "23". With one, it takes the old bean's ids and is inserted at that
                    // bean's index, pushing the custom item down one, e.g. from 3 to 4.
                    if (oldBean == null) {
                        bean.setParent_id("0");
                        bean.setProId("23");
                        list.add(0, bean);
                    } else {
                        bean.setParent_id(oldBean.getParent_id());
                        bean.setProId(oldBean.getProId());
                        int index = list.indexOf(oldBean);
                        list.add(index, bean);
                    }
                    // The selector is reopened showing the new entry already selected; it is not
                    // stored in DBManager until a date is chosen in showSelectDateDialog.
                    showAddDieaseDialog(list);
                }
            }
            widgetDialog.cancel();

        });
    }


    /***
     * 切换手机号按钮状态
     */
    private void changeSliderBtnStatus() {
        // Turning the switch off does not hide the row at once; it asks first, and only the agree
        // button hides the phone row.
        if (!openPhoneBtn.isChecked()) {
            showHintNoPhoneDialog();
        } else {
            phoneItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示暂无手机号提示
     */
    private void showHintNoPhoneDialog() {
        DoubleMenuTitleDialog doubleDialog = new DoubleMenuTitleDialog(this);
        doubleDialog.show();
        doubleDialog.setCancelText(getResources().getString(R.string.cancel));
        doubleDialog.setSurelText(getResources().getString(R.string.sure));
        doubleDialog.setTitleContent("暂无手机号吗？");
        doubleDialog.setDialogContent(getResources().getString(R.string.phone_hav_hint));
        doubleDialog.setClickAgreeListener(new ClickProxy(view -> {
            openPhoneBtn.setChecked(false);
            phoneItem.setVisibility(View.GONE);
            doubleDialog.dismiss();
        }));
        // Disagreeing turns the switch back on and shows the row again, undoing the toggle that
        // opened this dialog.
        doubleDialog.setClickDisagreeListener(new ClickProxy(v1 -> {
            openPhoneBtn.setChecked(true);
            phoneItem.setVisibility(View.VISIBLE);
            doubleDialog.dismiss();
        }));
    }


    private void showBloodDialog() {
        DoubleWheelPicker.getInstance()
                .setTitle("选择血型")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
                .setPickerListener((label, data) -> {
                    // data[0] and data[1] are the two wheel columns combined through
                    // R.string.blood_str; an Rh-negative second column needs confirmation before
                    // it is stored, while any other value is written straight away.
                    if (data[1].contains("Rh-")) {
                        showBloodNegativeDialog(getString(R.string.blood_str, data[0], data[1]));
                    } else {
                        bloodItem.setRightText(getString(R.string.blood_str, data[0], data[1]));
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "选择血型");
    }


    /***
     * 血型显示
     * @param blood 血型
     */
    private void showBloodNegativeDialog(String blood) {
        DoubleMenuDialog doubleDialog = new DoubleMenuDialog(this);
        doubleDialog.show();
        doubleDialog.setCancelText(getResources().getString(R.string.cancel));
        doubleDialog.setSurelText(getResources().getString(R.string.sure));
        doubleDialog.setDialogContent("您确定血型为" + blood + "吗？");
        // Only agreeing stores the Rh-negative value; no disagree listener is set here, so the row
        // keeps its previous blood type unless the user agrees.
        doubleDialog.setClickAgreeListener(view -> {
            bloodItem.setRightText(blood);
            doubleDialog.dismiss();
        });

    }


    private void showSelectSexDialog() {
        if (sexDialog == null) {
            sexDialog = new SingleSelectDialog(this);
        }
        sexDialog.show();
        sexDialog.setTitleContent("选择性别");
        List<String> sexDatas = new ArrayList<>();
        sexDatas.add("女");
        sexDatas.add("男");
        sexDialog.setDatas(sexDatas);
        // The default comes from the current sex row, which the ID-card watcher may already have
        // filled.
        sexDialog.setDetault(sexItem.getRightTextContent());
        sexDialog.setClickSureListener((position, content) -> {
            sexItem.setRightText(content);
            sexDialog.cancel();

        });
    }


    private void showHospitalItem() {
        if (hospitalDialog == null) {
            hospitalDialog = new SelectHospitalDialog(this);
        }
        hospitalDialog.show();
        // Only the hospital name is kept; the id passed to the listener is dropped, so
        // getOptionHos returns the name alone.
        hospitalDialog.setClickListener((id, name) -> {
            hospitalItem.setRightText(name);
        });
    }

    private void showBirthdayDialog() {
        dateSelectDialog = new NumberDateSelectDialog(this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择出生日期");
        String birthday = birthdayItem.getRightTextContent();
        // Pre-selects the stored birthday, which must be in the same year-month-day layout as the
        // other date dialogs for the substring cuts to work.
        if (!TextUtils.isEmpty(birthday)) {
            dateSelectDialog.setDefaultDate(birthday.substring(0, 4)
                    , birthday.substring(5, 7)
                    , birthday.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, date) -> {
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                // Birthday and age are written together so the age row always matches the birthday
                // picked here.
                birthdayItem.setRightText(year + "-" + month + "-" + day);
                ageItem.setRightText(DateUtil.getAge(year + "-" + month + "-" + day));
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    /**
     * No default is set, so the picker opens at its own initial date even when an operation date
     * already exists.
     */
    private void showOptionDateDialog() {
        optionDateDialog = new NumberDateSelectDialog(this);
        optionDateDialog.show();
        optionDateDialog.setDialogTitle("选择手术日期");
        optionDateDialog.setClickListener(((year, month, day, date) -> {
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                optionDateItem.setRightText(year + "-" + month + "-" + day);
                optionDateDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }

        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is recognised by the SELCT_DOCTOR_TYPE extra, not by requestCode, and the
        // DoctorBean is parsed from SELECT_DOCTOR_DATA before that type is checked.
        if (data != null) {
            String optionType = data.getStringExtra("SELCT_DOCTOR_TYPE");
            Bundle bundle = data.getExtras();
            DoctorBean bean = GsonConvertUtil.getInstance().strConvertObj(DoctorBean.class,
                    bundle.getString("SELECT_DOCTOR_DATA"));
            // Only an operation-doctor result updates the row and selectDoctorId, which
            // getOptionDoctorId returns and which is sent back to the picker on the next open.
            if ("SELCT_DOCTOR_OPERATION_TYPE".equals(optionType)) {
                //选择手术医生
                doctorItem.setRightText(bean.getReal_name());
                selectDoctorId = bean.getDoctor_id();
            }
        }

    }

    /**
     * Wrapped in ClickProxy and shared by every clickable row; each branch opens the picker or
     * screen for the clicked view's id.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        if (view.getId() == R.id.item_sex) {
            showSelectSexDialog();
        } else if (view.getId() == R.id.item_birthday) {
            showBirthdayDialog();
        } else if (view.getId() == R.id.item_blood) {
            showBloodDialog();
        } else if (view.getId() == R.id.item_option_date) {
            showOptionDateDialog();
        } else if (view.getId() == R.id.item_option_hospital) {
            showHospitalItem();
        } else if (view.getId() == R.id.item_address) {
            showAddressDialog();
        } else if (view.getId() == R.id.add_btn) {
            // The disease selector is always seeded from the list stored in DBManager, so custom
            // entries saved in earlier sessions appear again.
            showAddDieaseDialog(DBManager.getInstance().getProtoData());
        } else if (view.getId() == R.id.item_option_doctor) {
            //选择手术医生
            Intent intent = new Intent(this, OperationDoctorActivity.class);
            intent.putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_OPERATION_TYPE");
            intent.putExtra("SELCT_DOCTOR_ID", selectDoctorId);
            // 10003 is the request code for the doctor picker; its result arrives in
            // onActivityResult.
            goNextResult(intent, 10003);
        } else if (view.getId() == R.id.item_source_type) {
            showSelectSourceTypeDialog();
        } else if (view.getId() == R.id.item_patient_type) {
            showSelectPatientTypeDialog();
        } else if (view.getId() == R.id.item_translate_type) {
            showTranTypeSelectDialog(translateType.getRightTextContent());
        } else if (view.getId() == R.id.dialysis_date) {
            showDateSelectDialog(dialysisDate.getRightTextContent());
        } else if (view.getId() == R.id.dialysis_type) {
            showDialtsisTypeSelectDialog(dialysisType.getRightTextContent());
        } else if (view.getId() == R.id.dialysis_duration) {
            showDialySisDuraDialog(dialysisDuration.getRightTextContent());
        } else if (view.getId() == R.id.item_phone) {
            // The HLA screen needs a saved patient id, so before the first save this row only
            // shows a hint; once saved, it opens HlaActivity with the id, the current date and
            // fromType "999".
            if (TextUtils.isEmpty(mPatientId)) {
                showTextHint("请先点击保存");
            } else {
                Intent intent = new Intent(this, HlaActivity.class);
                intent.putExtra("patient_id", mPatientId);
                intent.putExtra("INTENT_DATE", DateUtil.getCurrentDate());
                intent.putExtra("fromType", "999");
                goNext(intent);

            }
        }
    });

    /**
     * Returns the selected entries in list order without changing the input; an input with nothing
     * selected gives an empty list, and a null input throws.
     */
    public List<ProtopathyDataBean> getSelectBeanList(List<ProtopathyDataBean> list) {
        List<ProtopathyDataBean> selectList = new ArrayList<>();
        for (ProtopathyDataBean bean : list) {
            if (bean.isSelected()) {
                selectList.add(bean);
            }
        }
        return selectList;

    }


    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new SelectAddressDialog(this);
        }
        addressDialog.show();
        addressDialog.setClickListener(((province, city, district) -> {
            // The displayed address is the three names joined with no separator, while the ids,
            // canonical names and coordinates are looked up from DBManager for the presenter to
            // read through the getters below.
            addressItem.setRightText(province + city + district);
            provinceId = DBManager.getInstance().getProvinceId(province);
            cityId = DBManager.getInstance().getCityId(province, city);
            regionId = DBManager.getInstance().getRegionId(province, city, district);
            provinceName = DBManager.getInstance().getProvinceNameById(province);
            cityName = DBManager.getInstance().getCityNameId(province, city);
            regionName = DBManager.getInstance().getRegionNameById(province, city, district);
            latitude = DBManager.getInstance().getRegionLatById(province, city, district);
            longitude = DBManager.getInstance().getRegionLonById(province, city, district);
        }));
    }

    @Override
    public String getInputName() {
        return nameItem.getRightTextContent();
    }

    @Override
    public String getSelectSex() {
        if (TextUtils.isEmpty(sexItem.getRightTextContent())) {
            return "";
        }
        // Any non-empty value other than female is reported as male, so an unexpected string from
        // the ID-card watcher or the loaded record still maps to one of the two.
        return "女".equals(sexItem.getRightTextContent()) ? "女" : "男";
    }

    @Override
    public boolean getHavPhone() {
        return openPhoneBtn.isChecked();
    }

    @Override
    public String getInputPhone() {
        return phoneItem.getRightTextContent();
    }

    @Override
    public String getOptionDate() {
        return optionDateItem.getRightTextContent();
    }

    @Override
    public String getOptionDoctor() {
        return doctorItem.getRightTextContent();
    }

    @Override
    public String getOptionHos() {
        return hospitalItem.getRightTextContent();
    }

    @Override
    public String getIsPregnancy() {
        // This form has no pregnancy fields, so both pregnancy getters report null to the
        // presenter.
        return null;
    }

    @Override
    public String getPregnancyStatus() {
        return null;
    }

    @Override
    public String getOptionDoctorId() {
        return selectDoctorId;
    }

    @Override
    public String getInputBirthday() {
        return birthdayItem.getRightTextContent();
    }

    @Override
    public String getInputCard() {
        return cardItem.getRightTextContent();
    }

    @Override
    public String getBloodType() {
        // Normalises an empty blood row to "", so the presenter never gets null from this getter.
        return TextUtils.isEmpty(bloodItem.getRightTextContent()) ? "" : bloodItem.getRightTextContent();
    }

    @Override
    public void addSuccess(String id) {
        // Storing the new id switches later saves to editPatient and makes the HLA row usable.
        mPatientId = id;
    }

    @Override
    public void showDeleteDialog(ProtopathyBean bean) {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.show();
        dialog.setTitleContent("确定要删除此项原发病吗？");
        dialog.setDeleteBtnText("删除");
        dialog.setClickSureListener(position -> {
            // Only position 0 deletes; every other button position leaves the disease entry alone.
            if (position == 0) {
                presenter.deleteProtopathyData(bean);
            }
        });
    }

    @Override
    public void showDonorDeathBean(DonorDeathBean bean) {
        // Only identity, blood and HLA status are filled from the loaded record; source, patient
        // type, transplant status and dialysis rows keep what initDataLocal set.
        nameItem.setRightText(bean.getReal_name());
        sexItem.setRightText(bean.getSex());
        birthdayItem.setRightText(bean.getBirthday());
        ageItem.setRightText(bean.getAge());
        bloodItem.setRightText(bean.getBlood_type());
        // The phone row is reused to show HLA status: "1" means HLA data exists and shows the
        // added label, and anything else clears the row.
        phoneItem.setRightText(!TextUtils.isEmpty(bean.getHla()) && bean.getHla().equals("1") ? "已添加" : "");

    }

    private void showSelectSourceTypeDialog() {
        SingleSelectDialog ddDialog = new SingleSelectDialog(this);
        ddDialog.show();
        ddDialog.setTitleContent("选择器官来源");
        List<String> sourceList = new ArrayList<>();
        sourceList.add("亲属活体移植");
        sourceList.add("公民逝世后器官捐献(DD)");
        ddDialog.setDatas(sourceList);
        // Choosing a source other than the living-related one forces the label to recipient and
        // locks the patient-type row. Only the living-related source lets the user pick donor or
        // recipient.
        ddDialog.setClickSureListener((position, content) -> {
            ddDialog.cancel();
            sourceType.setRightText(content);
            if (content.contains("亲属")) {
                patientType.setOnClickListener(onClick);
            } else {
                patientType.setOnClickListener(null);
                patientType.setRightText("受体");
            }

        });
    }

    /**
     * 供受体类别
     */
    private void showSelectPatientTypeDialog() {
        SingleSelectDialog ddDialog = new SingleSelectDialog(this);
        ddDialog.show();
        ddDialog.setTitleContent("选择供受体");
        List<String> sourceList = new ArrayList<>();
        sourceList.add("供体");
        sourceList.add("受体");
        ddDialog.setDatas(sourceList);
        ddDialog.setDetault(patientType.getRightTextContent());
        ddDialog.setClickSureListener((position, content) -> {
            ddDialog.cancel();
            patientType.setRightText(content);
            // A donor can only come from a living-related transplant, so the source row is forced
            // to that value and locked; choosing recipient makes the source selectable again.
            if (content.contains("供")) {
                sourceType.setOnClickListener(null);
                sourceType.setRightText("亲属活体移植");
            } else {
                sourceType.setOnClickListener(onClick);

            }
            // Refreshing visibility after every patient-type change hides dialysis for donors and
            // shows it for untransplanted recipients.
            changeTranStatus(translateType.getRightTextContent(), patientType.getRightTextContent());

        });


    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getAddress() {
        return addressItem.getRightTextContent();
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getRegionId() {
        return regionId;
    }

    @Override
    public String getPatientType() {
        String content = patientType.getRightTextContent();
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            // Maps the label to a code: anything containing recipient gives "2", any other
            // non-empty text, such as donor, gives "1", and an unset row gives "".
            return content.contains("受体") ? "2" : "1";
        }
    }

    @Override
    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public String getRegionName() {
        return regionName;
    }

    @Override
    public String getLatitude() {
        return latitude;
    }

    @Override
    public String getLongitude() {
        return longitude;
    }

    @Override
    public String getSouceType() {
        String content = sourceType.getRightTextContent();
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            // Maps the label to a code: the living-related source gives "2", the deceased-donation
            // source gives "1", and an unset row gives "".
            return content.contains("亲属") ? "2" : "1";
        }
    }

    @Override
    public String getTranType() {
        return translateType.getRightTextContent();
    }

    @Override
    public String getStartDate() {
        return dialysisDuration.getRightTextContent();
    }

    @Override
    public String getDialysisWay() {
        return dialysisType.getRightTextContent();
    }

    @Override
    public String getRegisterDate() {
        return dialysisDate.getRightTextContent();
    }


    @Override
    public boolean getSouceIsShow() {
        // The source row is only shown for transplanted records by changeTranStatus, so this tells
        // the presenter whether the source value applies.
        return sourceType.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the destroyed activity stops receiving HlaAddBean
        // events.
        EventBus.getDefault().unregister(this);
    }

}
