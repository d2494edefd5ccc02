/*
 * Shows and edits a patient's pregnancy or birth history: a list of past records run by a
 * presenter, plus a form of ItemDataView rows filled from pick-lists, date pickers, a blood-type
 * wheel and a condition picker. Every row click goes through one shared ClickProxy, which first
 * checks the edit flag and then opens the dialog for that row's view id; each dialog writes the
 * chosen text back into its row. The presenter reads the form through the PatientPregenacyView
 * getters, which return "" for rows that are not visible. Records are reloaded on every onResume,
 * and the add button opens AddPatientPregnancyActvity with the patient id, sex and stage list.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.presenter.PatientPregenacyHisPresenter;
import com.valroza.doctorv3.view.PatientPregenacyView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.ProtophySelectDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.wheelpicker.DoubleWheelPicker;
import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.UserInfo;
import com.allaria.library.common.util.ActivityControl;

import java.util.ArrayList;
import java.util.List;

public class PatientPregnancyHistoryActvity extends BaseActivity implements PatientPregenacyView {

    /**
     * Owns the record list; getBeans() supplies the loaded records that the date checks compare
     * against.
     */
    private PatientPregenacyHisPresenter presenter;
    private RecyclerView operationListView;
    /**
     * Index into getTypeList() used for the initial stage text; it is private and never
     * reassigned, so the stage row always starts at the first entry.
     */
    private int selectType = 0;

    private SingleSelectDialog stateTypeDialog;
    private SingleSelectDialog dialysisTypeDialog;
    private SingleSelectDialog sslectHTSDialog;
    private SingleSelectDialog huifuTypeDialog;
    private DateSelectDialog registerDateSelectDialog2;


    private TextView viewAdd;
    private View view;

    /**
     * Overwritten in initDataLocal by the "patient_id" extra, which is null when the intent lacks
     * it.
     */
    private String patientId = "";
    private String patientSex;

    private TextView dieaseContent;
    private DateSelectDialog registerDateSelectDialog;

    private DateSelectDialog dieaseDateDialog;
    private ProtophySelectDialog typeSelectDialog;
    private LinearLayout dieaseContainer;
    private ItemDataView stageItem;
    private ItemDataView bloodItem;
    private ItemDataView dialysisDate;
    private ItemDataView willTransplantItem;
    private ItemDataView dialysisWayItem;
    private ItemDataView dialysisDurationItem;
    private ItemDataView dialysisRegisterDateItem;
    private ItemDataView itemTransplantDate;
    private ItemDataView itemMenstruationDate;
    private ItemDataView itemPregnanciesNumber;
    /**
     * Both the row click handler and the add button check this before doing anything, so
     * setCanEdit(false) makes the whole form read-only.
     */
    private boolean isCanEdit = true;

    @Override
    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    /**
     * One listener shared by all eleven rows; the branch is chosen by the clicked view's id, and
     * the menstruation and pregnancies-number ids fall into empty branches.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        if (!isCanEdit) {
            showTextHint("请先点击编辑！");
            return;
        }
        int id = view.getId();
        if (id == R.id.item_stage) {
            showStageSelectDialog(stageItem.getRightTextContent());
        } else if (id == R.id.item_diease_container) {
            // Both branches open the picker with the stored condition data; when a condition is
            // already shown, its text is also passed to setSelect after show().
            if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
            } else {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
                typeSelectDialog.setSelect(dieaseContent.getText().toString());
            }
        } else if (id == R.id.item_blood) {
            showBloodDialog();
        } else if (id == R.id.item_will_transplant) {
            // The reduction options are built from the fetus-count row, so that row must be filled
            // first; TextUtils.isEmpty also covers null, which keeps the switch in
            // showWillTypeDialog from receiving null.
            if (TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())) {
                showTextHint("请先选择怀胎数");
                return;
            }
            showWillTypeDialog();
        } else if (id == R.id.item_dialysis_way) {
            showDialtsisTypeSelectDialog();
        } else if (id == R.id.dialysis_duration) {
                showHtsDialog();
        } else if (id == R.id.item_transplant_date) {
            // Type 2 makes showDateSelectDialog write the result into itemTransplantDate.
            showDateSelectDialog(itemTransplantDate.getRightTextContent(), 2);
        } else if (id == R.id.item_menstruation_date) {
            // no dialog for this item
        } else if (id == R.id.item_pregnancies_number) {
            // no dialog for this item
        } else if (id == R.id.dialysis_register_date) {
            showDateSelectDialog2(dialysisRegisterDateItem.getRightTextContent());
        } else if (id == R.id.item_disable_date) {
            if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                showSelectDateDialog();
            } else {
                showSelectDateDialog();
                // typeSelectDialog is only created inside showAddDieaseDialog, so it can still be
                // null here.
                if (typeSelectDialog != null) {
                    typeSelectDialog.setSelect(dieaseContent.getText().toString());
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists if the
        // base class runs initDataLocal during that call, which uses presenter.initList.
        presenter = new PatientPregenacyHisPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        // Layout resource id returned to BaseActivity.
        return R.layout.activity_patient_pregancy_history;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        ActivityControl.getInstance().add(this);
        patientId = getIntent().getStringExtra("patient_id");
        // A missing "patient_sex" extra leaves this null, which takes the non-female branch of
        // getTypeList and the default titles.
        patientSex = getIntent().getStringExtra("patient_sex");
        operationListView = findViewById(R.id.operation_list);
        viewAdd = findViewById(R.id.add_btn);
        viewAdd.setOnClickListener(new ClickProxy(v -> {
            if (!isCanEdit) {
                showTextHint("请先点击编辑！");
                return;
            }
            Intent intent = new Intent(this, AddPatientPregnancyActvity.class);
            intent.putExtra("isAdd", true);
            intent.putExtra("patient_sex", patientSex);
            // The stage list goes out as a String[]; getTypeList() builds a new list on each call,
            // once for the contents and once for the size.
            intent.putExtra("stage_list", getTypeList().toArray(new String[getTypeList().size()]));
            intent.putExtra("patient_id", patientId);
            goNext(intent);
        }));
        TextToolBarLayout toolbarLayout = findViewById(R.id.toolbar);
        toolbarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        presenter.initList(operationListView);
        stageItem = findViewById(R.id.item_stage);
        bloodItem = findViewById(R.id.item_blood);
        dialysisDate = findViewById(R.id.item_disable_date);
        willTransplantItem = findViewById(R.id.item_will_transplant);
        dialysisWayItem = findViewById(R.id.item_dialysis_way);
        dialysisDurationItem = findViewById(R.id.dialysis_duration);
        dialysisRegisterDateItem = findViewById(R.id.dialysis_register_date);
        viewAdd = findViewById(R.id.add_btn);
        dieaseContainer = findViewById(R.id.item_diease_container);
        dieaseContent = findViewById(R.id.item_right_text_diease);
        itemTransplantDate = findViewById(R.id.item_transplant_date);
        itemMenstruationDate = findViewById(R.id.item_menstruation_date);
        itemPregnanciesNumber = findViewById(R.id.item_pregnancies_number);
        stageItem.setOnClickListener(onClick);
        bloodItem.setOnClickListener(onClick);
        dieaseContainer.setOnClickListener(onClick);
        dialysisDate.setOnClickListener(onClick);
        willTransplantItem.setOnClickListener(onClick);
        dialysisWayItem.setOnClickListener(onClick);
        dialysisDurationItem.setOnClickListener(onClick);
        dialysisRegisterDateItem.setOnClickListener(onClick);
        itemTransplantDate.setOnClickListener(onClick);
        itemMenstruationDate.setOnClickListener(onClick);
        itemPregnanciesNumber.setOnClickListener(onClick);
        // With selectType at 0 this is the first stage entry, which is the same for both sexes.
        stageItem.setRightText(getTypeList().get(selectType));

        changeUiStatus();
        // Titles test for the male value, but getTypeList tests for the female value. For example,
        // a null sex shows the pregnancy-history title while the stage list uses the spouse
        // wording.
        toolbarLayout.setTitleContent(TextUtils.isEmpty(patientSex) ? "既往妊娠史" : patientSex.equals("男") ? "既往生育史" : "既往妊娠史");
        viewAdd.setText(TextUtils.isEmpty(patientSex) ? "新增妊娠史" : patientSex.equals("男") ? "新增生育史" : "新增妊娠史");
    }

    /**
     * Builds eleven month options and writes the confirmed one into itemMenstruationDate, creating
     * a fresh dialog on each call.
     */
    private void showYiTypeSelectDialog() {
        huifuTypeDialog = new SingleSelectDialog(this);
        huifuTypeDialog.show();
        huifuTypeDialog.setTitleContent("选择术后月经恢复时间");
        List<String> datas = new ArrayList<>();
        // i runs from 0 to 10, so the options are "1个月" through "11个月".
        for (int i = 0; i < 11; i++) {
            datas.add((i + 1) + "个月");
        }
        huifuTypeDialog.setDatas(datas);
        huifuTypeDialog.setDetault(itemMenstruationDate.getRightTextContent());
        huifuTypeDialog.setClickSureListener((position, content) -> {
            huifuTypeDialog.cancel();
            itemMenstruationDate.setRightText(content);
        });
    }

    @Override
    public void showOtherInfo(PregnancyBaseBean bean) {
        // A null bean returns before changeUiStatus runs.
        if (bean == null) {
            return;
        }
        changeUiStatus();
    }

    /**
     * Offers reduction choices based on the fetus count: a count of n gives n-1 options, so "三胎"
     * gives "减一胎" and "减二胎".
     */
    private void showWillTypeDialog() {
        // This local dialog shadows the field of the same name; the field itself is only assigned
        // in showHtsDialog.
        SingleSelectDialog sslectHTSDialog = new SingleSelectDialog(PatientPregnancyHistoryActvity.this);
        String rightTextContent = dialysisDurationItem.getRightTextContent();
        List<String> datas = new ArrayList<>();
        // "单胎", or any text not listed, matches no case and leaves the option list empty.
        switch (rightTextContent) {
            case "双胎":
                datas.add("减一胎");
                break;
            case "三胎":
                datas.add("减一胎");
                datas.add("减二胎");
                break;
            case "四胎":
                datas.add("减一胎");
                datas.add("减二胎");
                datas.add("减三胎");
                break;
            case "五胎":
                datas.add("减一胎");
                datas.add("减二胎");
                datas.add("减三胎");
                datas.add("减四胎");
                break;
        }
        // The dialog is shown only when there is at least one option; the title, data and listener
        // are still set on it either way.
        if (datas.size() > 0) {
            sslectHTSDialog.show();
        }

        sslectHTSDialog.setTitleContent("减胎");
        sslectHTSDialog.setDatas(datas);
        sslectHTSDialog.setDetault(willTransplantItem.getRightTextContent());
        sslectHTSDialog.setClickSureListener((position, content) -> {
            // SingleSelectDialog reports 1 for whichever option is confirmed, so any chosen option
            // is accepted and closes the dialog.
            if (position == 1) {
                willTransplantItem.setRightText(content);
                sslectHTSDialog.cancel();
                changeUiStatus();
            }
        });
    }

    private void showDialtsisTypeSelectDialog() {
        // A new dialog is created on every call and replaces the previous one held in the field.
        dialysisTypeDialog = new SingleSelectDialog(PatientPregnancyHistoryActvity.this);
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择怀孕方式");
        List<String> datas = new ArrayList<>();
        datas.add("自然受孕");
        datas.add("人工受孕");
        dialysisTypeDialog.setDatas(datas);
        dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
        dialysisTypeDialog.setClickSureListener((position, content) -> {
            dialysisTypeDialog.cancel();
            dialysisWayItem.setRightText(content);
            changeUiStatus();
        });
    }

    /**
     * The fetus count chosen here lands in dialysisDurationItem, which showWillTypeDialog and the
     * click guard both read.
     */
    private void showHtsDialog() {
        sslectHTSDialog = new SingleSelectDialog(PatientPregnancyHistoryActvity.this);
        sslectHTSDialog.show();
        sslectHTSDialog.setTitleContent("选择怀胎数");
        List<String> datas = new ArrayList<>();
        datas.add("单胎");
        datas.add("双胎");
        datas.add("三胎");
        datas.add("四胎");
        datas.add("五胎");
        sslectHTSDialog.setDatas(datas);
        sslectHTSDialog.setDetault(dialysisDurationItem.getRightTextContent());
        sslectHTSDialog.setClickSureListener((position, content) -> {
            sslectHTSDialog.cancel();
            dialysisDurationItem.setRightText(content);
            changeUiStatus();
        });

    }

    private void showStageSelectDialog(String select) {
        // Created once and reused; its data and listener are set again on every show.
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择怀孕状态");
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(select);
        stateTypeDialog.setClickSureListener((position, content) -> {
            // Picking the stage already shown just closes the list; a different stage asks for
            // confirmation, and the row changes only after agreeing.
            if (!content.equals(stageItem.getRightTextContent())) {
                showSureStateDialog(content);
            }
            stateTypeDialog.cancel();
        });
    }

    private void showSureStateDialog(String stateName) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(PatientPregnancyHistoryActvity.this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("是否为您更换健康状况为" + stateName + "?");
        // The row is updated only in the agree listener, so cancelling the confirmation keeps the
        // old stage.
        dialog.setClickAgreeListener(view1 -> {
            dialog.dismiss();
            stageItem.setRightText(stateName);
            changeUiStatus();
        });
    }

    /**
     * Shared date dialog whose type (1, 2, 3 or other) selects which error text is shown; on
     * success the chosen date goes to itemTransplantDate for type 2, else to dialysisDurationItem.
     */
    private void showDateSelectDialog(String date, int type) {
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = new DateSelectDialog(this);
        }
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(date)) {
            // Expects the stored text to put the year at characters 0–3, the month at 5–6 and the
            // day at 8–9; a non-empty string shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException.
            registerDateSelectDialog.setDefaultDate(date.substring(0, 4), date.substring(5, 7), date.substring(8, 10));
        }
        registerDateSelectDialog.setClickListener((year, month, day, date1) -> {
            // The birthday comes from the cached login info and is compared with the picked date;
            // when compareIsBig(birthday, date1) is true, types 1–3 show their own message and
            // keep the dialog open.
            UserInfo loginInfo = UserController.Companion.getInstance().getLoginResultCache();
            if(DateUtil.compareIsBig(loginInfo.getBirthday(),date1)) {
                if (type == 1) {
                    showTextHint("透析时间不能小于出生日期");
                    return;
                }else if (type == 2) {
                    showTextHint("移植时间不能小于出生日期");
                    return;
                }else if (type == 3) {
                    showTextHint("术后月经恢复时间不能小于出生日期");
                    return;
                }else {
                    // For any other type, this nested path runs only when the presenter holds no
                    // records.
                    if(presenter.getBeans().size() == 0){
                        if (!DateUtil.compareIsBig(date1, CalendarUtil.getDate())) {
                            if(!DateUtil.compareIsBig(loginInfo.getBirthday(),date1)) {
                                dialysisDurationItem.setRightText(date1);
                                registerDateSelectDialog.cancel();
                            }
                        }else {
                            if (type == 1) {
                                showTextHint("透析时间不能大于当前日期");
                                return;
                            }else if (type == 2) {
                                showTextHint("移植时间不能大于当前日期");
                                return;
                            }else if (type == 3) {
                                showTextHint("术后月经恢复时间不能大于当前日期");
                                return;
                            }
                        }
                    }
                }
            }else {
                // With no loaded records any such date is accepted; otherwise a date later than the
                // first record's abortion date is accepted.
                if(presenter.getBeans().size() == 0 || DateUtil.compareIsBig(date1,presenter.getBeans().get(0).getAbortion_date())){
                    (type == 2 ? itemTransplantDate : dialysisDurationItem).setRightText(date1);
                    registerDateSelectDialog.cancel();
                }else {
                    // Types other than 1–3 get no message here, and the dialog stays open with
                    // nothing written.
                    if (type == 1) {
                        showTextHint("透析时间不能小于最后一次手术时间");
                        return;
                    }else if (type == 2) {
                        showTextHint("移植时间不能小于最后一次手术时间");
                        return;
                    }else if (type == 3) {
                        showTextHint("术后月经恢复时间不能小于最后一次手术时间");
                        return;
                    }
                }
            }
        });
    }

    /**
     * A separate dialog instance for the register date, so its default date and listener do not
     * disturb registerDateSelectDialog; it only rejects dates after CalendarUtil.getDate().
     */
    private void showDateSelectDialog2( String date) {
        if (registerDateSelectDialog2 == null) {
            registerDateSelectDialog2 = new DateSelectDialog(this);
        }
        registerDateSelectDialog2.show();
        registerDateSelectDialog2.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(date)) {
            registerDateSelectDialog2.setDefaultDate(date.substring(0, 4), date.substring(5, 7), date.substring(8, 10));
        }
        registerDateSelectDialog2.setClickListener((year, month, day, date1) -> {
            // A date equal to today passes, because only a date for which compareIsBig reports it
            // as larger than today is rejected.
            if (!DateUtil.compareIsBig(date1, CalendarUtil.getDate())) {
                dialysisRegisterDateItem.setRightText(date1);
                registerDateSelectDialog2.cancel();
            } else {
                showTextHint("国家COTRS系统登记日期不能大于当前日期");
            }
        });
    }


    /**
     * Stage options by sex. getStageType sends the index into this list, so the order matters:
     * "已分娩" sends "2", and text not in the list sends "-1".
     */
    private List<String> getTypeList() {
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(patientSex) && patientSex.equals("女")) {
            strings.add("备孕中");
            strings.add("怀孕中");
            strings.add("已分娩");
            strings.add("流产");
        } else {
            strings.add("备孕中");
            strings.add("配偶怀孕中");
            strings.add("已生育");
            strings.add("配偶流产");
        }
        return strings;
    }

    private void showBloodDialog() {
        // Two-column wheel; the two picked strings are formatted through R.string.blood_str before
        // they reach the row.
        DoubleWheelPicker.getInstance().setTitle("选择血型")
                .setPlaySound(true).setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
                .setPickerListener((integers, strings) -> {
                    // When the second column contains "Rh-", the value is written only after the
                    // confirmation dialog is accepted.
                    if (strings[1].contains("Rh-")) {
                        showBloodNegativeDialog(getString(R.string.blood_str, strings[0], strings[1]));
                    } else {
                        bloodItem.setRightText(getString(R.string.blood_str, strings[0], strings[1]));
                    }
                }).build().show(getSupportFragmentManager(), "选择血型");
    }

    private void showBloodNegativeDialog(String bloodType) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(PatientPregnancyHistoryActvity.this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("您确定血型为" + bloodType + "吗？");
        dialog.setClickAgreeListener(view -> {
            bloodItem.setRightText(bloodType);
            dialog.dismiss();
        });
    }

    /**
     * The picker is created once, but its bean list and listener are replaced on every call; the
     * same list object is passed to showWidgetDieaseInput, so beans added there persist when the
     * picker reopens.
     */
    private void showAddDieaseDialog(List<ProtopathyDataBean> typeBeans) {
        if (typeSelectDialog == null) {
            typeSelectDialog = new ProtophySelectDialog(this);
        }
        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(typeBeans);
        typeSelectDialog.setClickListener(new ProtophySelectDialog.ClickListener() {

            @Override
            public void onClickCancel() {
                typeSelectDialog.cancel();
            }

            @Override
            public void onClickWidget() {
                typeSelectDialog.cancel();
                showWidgetDieaseInput(null, typeSelectDialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                // Confirming with nothing selected clears the condition text.
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    typeSelectDialog.cancel();
                    dieaseContent.setText("");
                } else {
                    // Selecting the "自定义" entry opens free-text input, with that bean as the
                    // position anchor for the new entry.
                    if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                        showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
                    } else {
                        // Joins the names of all selected beans with commas and drops the trailing
                        // comma, so A and B give "A,B". With none selected, the shown text is left
                        // unchanged.
                        StringBuilder select = new StringBuilder();
                        for (ProtopathyDataBean bean : typeSelectDialog.getTypeBeans()) {
                            if (bean.isSelected()) {
                                select.append(bean.getName() + ",");
                            }
                        }
                        String selectStr = select.toString();
                        if (selectStr.length() > 0) {
                            dieaseContent.setText(select.substring(0, selectStr.length() - 1));
                        }
                        // Saves the whole list, including selection flags and any custom entries,
                        // so the next DBManager.getProtoData() call returns it.
                        DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());
                    }
                    typeSelectDialog.cancel();
                }
                typeSelectDialog.cancel();

            }
        });
    }

    /**
     * Button 1 goes back to the picker with the list unchanged; button 2 validates and inserts.
     * Each validation failure returns early, so the input dialog stays open, while every other
     * path cancels it.
     */
    private void showWidgetDieaseInput(ProtopathyDataBean proper, List<ProtopathyDataBean> typeBeans) {
        InputWidgetDialog inputDieaseDialog = new InputWidgetDialog(PatientPregnancyHistoryActvity.this);
        inputDieaseDialog.show();
        inputDieaseDialog.setDialogTitle("自定义原发病");
        inputDieaseDialog.setInputHint("请输入原发病");
        inputDieaseDialog.setClickListener(button -> {
            if (button == 1) {
                showAddDieaseDialog(typeBeans);
            } else if (button == 2) {
                if (TextUtils.isEmpty(inputDieaseDialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                }
                // Whitespace-only input is rejected, but the text saved later is not trimmed.
                if (TextUtils.isEmpty(inputDieaseDialog.getInputContent().trim())) {
                    showTextHint("请输入原发病");
                    return;
                }
                for (ProtopathyDataBean bean : typeBeans) {
                    // The duplicate check compares the raw input with each name exactly, so
                    // different case or spacing is not treated as a duplicate.
                    if (inputDieaseDialog.getInputContent().equals(bean.getName())) {
                        showTextHint(bean.getName() + "已存在");
                        return;
                    }
                }
                ProtopathyDataBean addType = new ProtopathyDataBean();
                addType.setSelected(true);
                addType.setName(inputDieaseDialog.getInputContent());
                addType.setDescription(inputDieaseDialog.getInputContent());
                // Without an anchor the entry gets parent "0" and proId "23" and goes to the top.
                // With an anchor it copies the anchor's ids and is inserted at the anchor's index,
                // just ahead of it.
                if (proper == null) {
                    addType.setParent_id("0");
                    addType.setProId("23");
                    typeBeans.add(0, addType);
                } else {
                    addType.setParent_id(proper.getParent_id());
                    addType.setProId(proper.getProId());
                    typeBeans.add(typeBeans.indexOf(proper), addType);
                }
                // Reopens the picker on the same list, now containing the new entry already marked
                // selected.
                showAddDieaseDialog(typeBeans);
            }
            inputDieaseDialog.cancel();
        });

    }

    /**
     * Date picker for the dialysisDate row; dates after CalendarUtil.getDate() are rejected with a
     * hint and the dialog stays open.
     */
    private void showSelectDateDialog() {
        if (dieaseDateDialog == null) {
            dieaseDateDialog = new DateSelectDialog(this);
        }
        dieaseDateDialog.show();
        dieaseDateDialog.setDialogTitle("请选择时间");
        // The same fixed character positions as in showDateSelectDialog are assumed for the stored
        // date text.
        if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
            dieaseDateDialog.setDefaultDate(dialysisDate.getRightTextContent().substring(0, 4), dialysisDate.getRightTextContent().substring(5, 7), dialysisDate.getRightTextContent().substring(8, 10));
        }
        dieaseDateDialog.setClickListener((year, month, day, date) -> {
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                dialysisDate.setRightText(date);
                dieaseDateDialog.cancel();
            } else {
                showTextHint("怀胎时间不能大于当前日期");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so records added in AddPatientPregnancyActvity show up on
        // return.
        presenter.requestOperationData(getPatientId(), true);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getPatientSex() {
        return patientSex;
    }

    @Override
    public String getStageType() {
        // Sent as a string index into getTypeList(), so its value depends on both the row text and
        // the patient's sex.
        return "" + getTypeList().indexOf(stageItem.getRightTextContent());
    }

    @Override
    public String getStageTypeName() {
        return stageItem.getRightTextContent();
    }

    @Override
    public String getBloodType() {
        return bloodItem.getRightTextContent();
    }

    @Override
    public String getDisable() {
        // This getter and those below return "" when the row is not VISIBLE, so hidden fields are
        // never reported to the presenter.
        if (dieaseContainer.getVisibility() == View.VISIBLE) {
            return dieaseContent.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public String getDisableDate() {
        if (dialysisDate.getVisibility() == View.VISIBLE) {
            return dialysisDate.getRightTextContent();
        } else {
            return "";
        }
    }

    @Override
    public String getWilltransplant() {
        if (willTransplantItem.getVisibility() == View.VISIBLE) {
            return willTransplantItem.getRightTextContent();
        } else {
            return "";
        }
    }

    @Override
    public String getDialysisway() {
        if (dialysisWayItem.getVisibility() == View.VISIBLE) {
            return dialysisWayItem.getRightTextContent();
        } else {
            return "";
        }
    }

    @Override
    public String getDialysisDate() {
        if (dialysisDurationItem.getVisibility() == View.VISIBLE) {
            return dialysisDurationItem.getRightTextContent();
        } else {
            return "";
        }
    }

    @Override
    public String getRegisterDate() {
        if (dialysisRegisterDateItem.getVisibility() == View.VISIBLE) {
            return dialysisRegisterDateItem.getRightTextContent();
        } else {
            return "";
        }
    }

    @Override
    public void finishResult() {
        // RESULT_OK is set before onBackPressed so that the calling activity receives it.
        setResult(RESULT_OK);
        onBackPressed();
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showAddSuccessInfo() {

    }

    boolean firstIn = true;

    private void changeUiStatus() {

    }
}
