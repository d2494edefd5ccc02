/*
 * Screen for a patient's past childbirth history: the presenter fills a RecyclerView with existing
 * records, and a form of ItemDataView rows is edited through dialogs. onCreate binds the
 * presenter, initDataLocal finds and wires the views, and onResume reloads the list each time the
 * screen returns to the front. Each row tap passes the isCanEdit gate, opens a dialog, and writes
 * the choice into the row's right text, then calls changeUiStatus. The presenter reads values back
 * through the view getters, which return "" for hidden rows. Date pickers check picks against the
 * logged-in user's birthday, today, and the first record's abortion date.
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
import com.valroza.doctorv3.presenter.PatientBearHisPresenter;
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

import java.util.ArrayList;
import java.util.List;

public class PatientBearHistoryActvity extends BaseActivity implements PatientPregenacyView {
    private RecyclerView operationListView;
    private PatientBearHisPresenter presenter;
    private DateSelectDialog registerDateSelectDialog;
    private DateSelectDialog registerDateSelectDialog2;
    private ProtophySelectDialog typeSelectDialog;
    /**
     * Index into getTypeList(); 0 makes the stage row start at its first entry, "备孕中".
     */
    private int selectType = 0;
    private SingleSelectDialog stateTypeDialog;
    /**
     * Starts as "", but initDataLocal replaces it with the "patient_id" intent extra, which is
     * null when the extra is absent.
     */
    private String patientId = "";
    private SingleSelectDialog dialysisTypeDialog;
    private SingleSelectDialog sslectHTSDialog;
    /**
     * Gates the add button and every row in onClick. It starts true, so editing is allowed until
     * setCanEdit(false) is called.
     */
    private boolean isCanEdit = true;

    @Override
    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, and initDataLocal calls
        // presenter.initList, so it must be non-null by then.
        presenter = new PatientBearHisPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_patient_pregancy_history;
    }

    private ItemDataView stageItem;
    private ItemDataView dialysisWayItem;
    private ItemDataView bloodItem;
    private ItemDataView dialysisDurationItem;
    private ItemDataView dialysisRegisterDateItem;
    private View viewAdd;
    private View view;
    private LinearLayout dieaseContainer;
    private TextView dieaseContent;
    private ItemDataView dialysisDate;
    private ItemDataView willTransplantItem;
    private ItemDataView itemTransplantDate;
    private ItemDataView itemMenstruationDate;
    private ItemDataView itemPregnanciesNumber;

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Reads the same "patient_id" key that the add button passes on to EditPatientBearActvity.
        patientId = getIntent().getStringExtra("patient_id");
        operationListView = findViewById(R.id.operation_list);
        // ClickProxy wraps the handler; the edit gate comes first, so a read-only screen shows a
        // hint instead of opening the editor.
        findViewById(R.id.add_btn).setOnClickListener(new ClickProxy(v -> {
            if (!isCanEdit) {
                showTextHint("请先点击编辑！");
                return;
            }
            Intent it = new Intent(PatientBearHistoryActvity.this,EditPatientBearActvity.class);
            it.putExtra("patient_id",getPatientId());
            startActivity(it);
        }));
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        toolbar.setTitleContent("既往生育史");
        setText(R.id.add_btn,"新增生育史");
        // The presenter owns the list's setup; this activity only hands it the RecyclerView.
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

        // All eleven rows share one ClickProxy, and onClick dispatches on the view id.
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
        // Seeds the stage row from selectType, so it is never empty before the user picks.
        stageItem.setRightText(getTypeList().get(selectType));
        changeUiStatus();

    }

    @Override
    public void showOtherInfo(PregnancyBaseBean baseBean) {
        // A null bean is ignored. A non-null bean only triggers changeUiStatus, and none of its
        // fields are copied into the rows.
        if(baseBean == null){
            return;
        }



        changeUiStatus();
    }

    /**
     * Builds the fetal-reduction options from the fetus-count row: N fetuses give N-1 choices, so
     * "三胎" yields "减一胎" and "减二胎".
     */
    private void showWillTypeDialog(){
        SingleSelectDialog dialog = new SingleSelectDialog(this);

        String type = dialysisDurationItem.getRightTextContent();
        List<String> list = new ArrayList<>();
        // "单胎", an empty row, or any other text leaves the list empty.
        switch (type){
            case "单胎":
                break;
            case "双胎":
                list.add("减一胎");
                break;
            case "三胎":
                list.add("减一胎");
                list.add("减二胎");
                break;
            case "四胎":
                list.add("减一胎");
                list.add("减二胎");
                list.add("减三胎");
                break;
            case "五胎":
                list.add("减一胎");
                list.add("减二胎");
                list.add("减三胎");
                list.add("减四胎");
                break;
        }
        // The dialog is only shown when there is at least one option; the setters below still run
        // on the unshown dialog.
        if(list.size() > 0){
            dialog.show();
        }

        dialog.setTitleContent("减胎");
        dialog.setDatas(list);
        dialog.setDetault(willTransplantItem.getRightTextContent());
        dialog.setClickSureListener((which, str) -> {
            // Only which == 1 applies the pick; any other button value leaves the row and the
            // dialog as they are.
            if(which == 1){
                willTransplantItem.setRightText(str);
                dialog.cancel();
                changeUiStatus();
            }
        });
    }

    /**
     * Conception-method picker with two fixed options. A new dialog is built on each call, and the
     * current row text becomes the default.
     */
    private void showDialtsisTypeSelectDialog(){
        dialysisTypeDialog = new SingleSelectDialog(this);
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择怀孕方式");
        List<String> list = new ArrayList<>();
        list.add("自然受孕");
        list.add("人工受孕");

        dialysisTypeDialog.setDatas(list);
        dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
        // Applies the picked string whatever the value of which is.
        dialysisTypeDialog.setClickSureListener((which, str) -> {
            dialysisTypeDialog.cancel();
            dialysisWayItem.setRightText(str);
            changeUiStatus();
        });


    }

    /**
     * Fetus-count picker. Its value feeds showWillTypeDialog's option list, but changing it does
     * not clear the reduction row already set.
     */
    private void showHtsDialog() {
        sslectHTSDialog = new SingleSelectDialog(this);
        sslectHTSDialog.show();
        sslectHTSDialog.setTitleContent("选择怀胎数");
        List<String> list = new ArrayList<>();
        list.add("单胎");
        list.add("双胎");
        list.add("三胎");
        list.add("四胎");
        list.add("五胎");
        sslectHTSDialog.setDatas(list);
        sslectHTSDialog.setDetault(dialysisDurationItem.getRightTextContent());
        // Like the method picker, the choice is applied for any which value.
        sslectHTSDialog.setClickSureListener((which, str) -> {
            sslectHTSDialog.cancel();
            dialysisDurationItem.setRightText(str);
            changeUiStatus();
        });
    }

    /**
     * The stage dialog is built once and reused; each call resets its title, data and default.
     */
    private void showStageSelectDialog(String type){
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }

        stateTypeDialog.show();

        stateTypeDialog.setTitleContent("选择怀孕状态");
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(type);

        stateTypeDialog.setClickSureListener((which, str) -> {
            // Picking the value already shown does nothing. A different value goes through
            // showSureStateDialog and is not written directly.
            if (!str.equals(stageItem.getRightTextContent())) {
                showSureStateDialog(str);
            }
            stateTypeDialog.cancel();
        });
    }

    /**
     * 确认变更为post 健康状态？
     */
    private void showSureStateDialog(String statePost) {
        // Confirmation step. The stage row and changeUiStatus run only on agree; cancelling leaves
        // the old stage.
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();

        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("是否为您更换健康状况为" + statePost + "?");
        dialog.setClickAgreeListener(v -> {
            dialog.dismiss();
            stageItem.setRightText(statePost);
            changeUiStatus();
        });
    }

    /**
     * Shared picker for several date rows: type 2 targets itemTransplantDate, type 3
     * itemMenstruationDate, and any other value dialysisDurationItem. onClick only passes 2 or 3.
     */
    private void showDateSelectDialog(String defaultDate,int type) {
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = new DateSelectDialog(this);
        }

        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(defaultDate)) {

            // Expects a yyyy-MM-dd style default of at least ten characters; "yyyy-MM-dd" splits
            // into year, month and day at 0-4, 5-7 and 8-10. A shorter non-empty string throws
            // StringIndexOutOfBoundsException.
            registerDateSelectDialog.setDefaultDate(defaultDate.substring(0, 4), defaultDate.substring(5, 7), defaultDate.substring(8, 10));

        }
        registerDateSelectDialog.setClickListener((year, month, day, date) -> {
            // Birthday comes from the cached login result, not from the patient being edited.
            UserInfo userInfo = UserController.Companion.getInstance().getLoginResultCache();
            ItemDataView targetItem = type == 2 ? itemTransplantDate : (type == 3 ? itemMenstruationDate : dialysisDurationItem);
            // Lower bound by birth: a birthday later than the picked date is refused with a
            // per-type hint, and the dialog stays open.
            if (DateUtil.compareIsBig(userInfo.getBirthday(), date)) {
                if (type == 1){
                    showTextHint("透析时间不能小于出生日期");
                } else if (type == 2) {
                    showTextHint("移植时间不能小于出生日期");
                } else if (type == 3) {
                    showTextHint("术后月经恢复时间不能小于出生日期");
                }
                return;
            }
            // With no records loaded yet, the only upper bound is today. A future date shows a
            // hint; otherwise the date is written and the dialog closes.
            if (presenter.getBeans().size() == 0){
                if (DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                    if (type == 1) {
                        showTextHint("透析时间不能大于当前日期");
                    } else if (type == 2) {
                        showTextHint("移植时间不能大于当前日期");
                    } else if (type == 3) {
                        showTextHint("术后月经恢复时间不能大于当前日期");
                    }
                } else {
                    // Repeats the birthday check from above, which has already returned for that
                    // case, so the date is written here.
                    if (DateUtil.compareIsBig(userInfo.getBirthday(), date)) {
                        return;
                    }
                    targetItem.setRightText(date);
                    registerDateSelectDialog.cancel();
                }
                return;
            }

            // With records present, the picked date must be later than the abortion date of the
            // presenter's first bean. No check against today applies on this path.
            if (DateUtil.compareIsBig(date, presenter.getBeans().get(0).getAbortion_date())) {
                targetItem.setRightText(date);
                registerDateSelectDialog.cancel();
            } else {
                if (type == 1) {
                    showTextHint("透析时间不能小于最后一次手术时间");
                } else if (type == 2) {
                    showTextHint("移植时间不能小于最后一次手术时间");
                } else if (type == 3) {
                    showTextHint("术后月经恢复时间不能小于最后一次手术时间");
                }
            }
        });
    }

    /**
     * Separate picker for the registration-date row with only an upper bound: dates after today
     * are refused, and the dialog stays open.
     */
    private void showDateSelectDialog2(String defaultDate) {
        if (registerDateSelectDialog2 == null) {
            registerDateSelectDialog2 = new DateSelectDialog(this);
        }

        registerDateSelectDialog2.show();
        registerDateSelectDialog2.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(defaultDate)) {

            registerDateSelectDialog2.setDefaultDate(defaultDate.substring(0, 4), defaultDate.substring(5, 7), defaultDate.substring(8, 10));
        }
        registerDateSelectDialog2.setClickListener((year, month, day, date) -> {
            if (DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                showTextHint("国家COTRS系统登记日期不能大于当前日期");
                return;
            }
            dialysisRegisterDateItem.setRightText(date);
            registerDateSelectDialog2.cancel();


        });
    }

    /**
     * Fixed stage labels. Their order defines the codes getStageType returns, so reordering
     * changes the saved values.
     */
    private List<String> getTypeList() {
        List<String> typeList = new ArrayList<>();
        typeList.add("备孕中");
        typeList.add("怀孕中");
        typeList.add("已分娩");
        return typeList;
    }

    /**
     * 血型选择
     */
    private void showBloodDialog() {
        DoubleWheelPicker.getInstance()
                .setTitle("选择血型")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
                .setPickerListener((index, val) -> {
                    // Any Rh-negative pick needs explicit confirmation; other picks are written
                    // straight to the row using the blood_str format with both wheel values.
                    if (val[1].contains("Rh-")) {
                        showBloodNegativeDialog(getString(R.string.blood_str, val[0], val[1]));
                    } else {
                        bloodItem.setRightText(getString(R.string.blood_str, val[0], val[1]));
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "选择血型");
    }

    /***
     * 确认负性 血型
     */
    private void showBloodNegativeDialog(String bloodType) {
        // Confirmation for negative blood types; the row is only updated on agree.
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();

        doubleMenuDialog.setCancelText(getResources().getString(R.string.cancel));
        doubleMenuDialog.setSurelText(getResources().getString(R.string.sure));
        doubleMenuDialog.setDialogContent("您确定血型为" + bloodType + "吗？");
        doubleMenuDialog.setClickAgreeListener(view -> {
            bloodItem.setRightText(bloodType);
            doubleMenuDialog.dismiss();
        });
    }


    /**
     * Multi-select dialog for primary diseases, built once and reused. Each call replaces its bean
     * list with protoData.
     */
    private void showAddDieaseDialog(List<ProtopathyDataBean> protoData) {
        if (typeSelectDialog == null) {
            typeSelectDialog = new ProtophySelectDialog(this);
        }

        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(protoData);

        typeSelectDialog.setClickListener(new ProtophySelectDialog.ClickListener() {
            @Override
            public void onClickCancel() {
                typeSelectDialog.cancel();
            }

            @Override
            public void onClickWidget() {
                typeSelectDialog.cancel();
                // Jumps to custom input, passing the dialog's current list so that additions land
                // in the same list.
                showWidgetDieaseInput(null, typeSelectDialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                // Nothing selected clears the shown text; no save to the database happens on this
                // path.
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    typeSelectDialog.cancel();
                    dieaseContent.setText("");
                } else if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                    showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
                    typeSelectDialog.cancel();
                } else {
                    // Joins every selected name with a trailing comma and then strips the last
                    // character; selected A and B give "A,B," and then "A,B". With none selected,
                    // the text is left unchanged.
                    StringBuilder builder = new StringBuilder();
                    for(ProtopathyDataBean bean : typeSelectDialog.getTypeBeans()) {
                        if (bean.isSelected()) {
                            builder.append(bean.getName() + ",");
                        }
                    }
                    String dieaseString = builder.toString();
                    if (dieaseString.length() > 0) {
                        dieaseContent.setText(builder.substring(0, dieaseString.length() - 1));
                    }
                    // Saves the whole list, selections and custom entries included, so the next
                    // getProtoData read returns them.
                    DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());
                    typeSelectDialog.cancel();
                }
                typeSelectDialog.cancel();
            }
        });
    }




    /**
     * Custom disease entry. defaultData sets where the new bean goes; typeDatas is changed in
     * place and then shown again in the selection dialog.
     */
    private void showWidgetDieaseInput(ProtopathyDataBean defaultData, List<ProtopathyDataBean> typeDatas) {
        InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(this);
        inputWidgetDialog.show();
        inputWidgetDialog.setDialogTitle("自定义原发病");
        inputWidgetDialog.setInputHint("请输入原发病");

        inputWidgetDialog.setClickListener(which -> {
            if (which == 1) {
                // Button 1 returns to the selection dialog without adding anything.
                showAddDieaseDialog(typeDatas);
            } else if (which == 2) {
                // Empty or whitespace-only input keeps the dialog open with a hint, because the
                // return skips the cancel below.
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                }
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent().trim())) {
                    showTextHint("请输入原发病");
                    return;
                }
                // Duplicate check uses the untrimmed text and an exact match, so " A" is not
                // treated as equal to an existing "A".
                for (ProtopathyDataBean typeBean : typeDatas) {
                    if (inputWidgetDialog.getInputContent().equals(typeBean.getName())) {
                        showTextHint(typeBean.getName() + "已存在");
                        return;
                    }
                }
                ProtopathyDataBean typeBean = new ProtopathyDataBean();
                // New entries start selected, so they show up in the joined text once the user
                // confirms.
                typeBean.setSelected(true);
                typeBean.setName(inputWidgetDialog.getInputContent());
                typeBean.setDescription(inputWidgetDialog.getInputContent());
                // Without an anchor the bean gets parent "0" and proId "23" and goes to the head
                // of the list.
                if (defaultData == null) {
                    typeBean.setParent_id("0");
                    typeBean.setProId("23");
                    typeDatas.add(0, typeBean);
                } else {
                    typeBean.setParent_id(defaultData.getParent_id());
                    typeBean.setProId(defaultData.getProId());
                    // With an anchor the bean copies its parent and proId and is inserted at the
                    // anchor's index, pushing the anchor down one place.
                    typeDatas.add(typeDatas.indexOf(defaultData), typeBean);
                }

                showAddDieaseDialog(typeDatas);
            }
            inputWidgetDialog.cancel();
        });

    }

    private DateSelectDialog dieaseDateDialog;

    /**
     * Onset-date picker for dialysisDate. Picks after today are refused, and the dialog stays
     * open.
     */
    private void showSelectDateDialog() {
        if (dieaseDateDialog == null) {
            dieaseDateDialog = new DateSelectDialog(this);
        }

        dieaseDateDialog.show();
        dieaseDateDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {

            // The day part uses substring(8) to the end, so any text after the day is passed to
            // the dialog as well.
            dieaseDateDialog.setDefaultDate(dialysisDate.getRightTextContent().substring(0, 4),
                    dialysisDate.getRightTextContent().substring(5, 7),
                    dialysisDate.getRightTextContent().substring(8));
        }
        dieaseDateDialog.setClickListener((year, month, day, date) -> {
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                dialysisDate.setRightText(date);
                dieaseDateDialog.cancel();
                return;
            }
            showTextHint("发病时间不能大于当前日期");

        });
    }

    /**
     * Single dispatcher for all form rows; when editing is off, every tap shows the hint and
     * nothing opens.
     */
    private ClickProxy onClick = new ClickProxy(view->{
        if (!isCanEdit) {
            showTextHint("请先点击编辑！");
            return;
        }
        int id = view.getId();
        if (id == R.id.item_stage) {
            showStageSelectDialog(stageItem.getRightTextContent());
        } else if (id == R.id.item_diease_container) {
            // Both branches open the same dialog. A non-empty row then marks its current names as
            // selected in the dialog.
            if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
            } else {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
                typeSelectDialog.setSelect(dieaseContent.getText().toString());
            }
        } else if (id == R.id.item_blood) {
            showBloodDialog();
        } else if (id == R.id.item_will_transplant) {
            // The reduction choices depend on the fetus count, so it must be picked first.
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
            showDateSelectDialog(itemTransplantDate.getRightTextContent(),2);
        } else if (id == R.id.item_menstruation_date) {
            showDateSelectDialog(itemMenstruationDate.getRightTextContent(),3);
        } else if (id == R.id.item_pregnancies_number) {
            // no action for this item
        } else if (id == R.id.dialysis_register_date) {
            showDateSelectDialog2(dialysisRegisterDateItem.getRightTextContent());
        } else if (id == R.id.item_disable_date) {
            if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                showSelectDateDialog();
            } else {
                // Preselection needs an existing disease dialog, hence the null check, since this
                // row can be tapped before the disease dialog was ever built.
                showSelectDateDialog();
                if(typeSelectDialog != null)
                    typeSelectDialog.setSelect(dieaseContent.getText().toString());
            }
        }

    });

    @Override
    public void showAddSuccessInfo() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after returning from EditPatientBearActvity.
        presenter.requestOperationData(getPatientId(),true);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPatientSex() {
        // Callers receive null rather than a sex value.
        return null;
    }


    @Override
    public String getStageType() {
        // Converts the stage label to its index in getTypeList as a string: "怀孕中" gives "1", and
        // text not in the list gives "-1".
        return getTypeList().indexOf(stageItem.getRightTextContent())+ "";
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
        // This getter and those below return "" for a hidden row, so values in rows that are not
        // shown are not reported.
        if (dieaseContainer.getVisibility() == View.VISIBLE) {
            return dieaseContent.getText().toString();
        }
        return "";
    }

    @Override
    public String getDisableDate() {
        if (dialysisDate.getVisibility() == View.VISIBLE) {
            return dialysisDate.getRightTextContent();
        }
        return "";
    }

    @Override
    public String getWilltransplant() {
        if (willTransplantItem.getVisibility() == View.VISIBLE) {
            return willTransplantItem.getRightTextContent();
        }
        return "";
    }

    @Override
    public String getDialysisway() {
        if (dialysisWayItem.getVisibility() == View.VISIBLE) {
            return dialysisWayItem.getRightTextContent();
        }
        return "";
    }

    @Override
    public String getDialysisDate() {
        if (dialysisDurationItem.getVisibility() == View.VISIBLE) {
            return dialysisDurationItem.getRightTextContent();
        }
        return "";
    }

    @Override
    public String getRegisterDate() {
        if (dialysisRegisterDateItem.getVisibility() == View.VISIBLE) {
            return dialysisRegisterDateItem.getRightTextContent();
        }
        return "";
    }

    @Override
    public void finishResult() {
        // Sets RESULT_OK before going back, so a caller started for a result sees success.
        setResult(RESULT_OK);
        onBackPressed();
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    boolean firstIn = true;

    /**
     * Every selection callback ends here. With an empty body it leaves row visibility untouched,
     * so the getters' visibility checks see the layout's initial state.
     */
    private void changeUiStatus() {
    }

}
