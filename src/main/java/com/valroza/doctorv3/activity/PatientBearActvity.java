/*
 * Shows and edits one patient's pregnancy and childbirth record, with a list of per-baby rows
 * below the form. onCreate attaches a PatientPregenacyPresenter to this view, initDataLocal binds
 * the views and click handlers, and the first onResume asks the presenter for the record, which
 * comes back through showOtherInfo. showOtherInfo fills the form and rows and keeps a snapshot in
 * mPregnancyBaseBean and babysListDTOS, which onBackPressed compares against the form through
 * isNoChanged. Dialogs write picked values into the item views or into BabysListDTO rows.
 * editPregnancy validates the form and hands a parameter map to the presenter, and EventBus
 * messages trigger a save or a reload.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.PatientBearListAdapter;
import com.valroza.doctorv3.bean.BabysListDTO;
import com.valroza.doctorv3.bean.OperationEventBean;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.presenter.PatientPregenacyPresenter;
import com.valroza.doctorv3.view.PatientPregenacyView;
import com.valroza.doctorv3.widget.AdeptSelectDialog;
import com.valroza.doctorv3.widget.InputMsgDialog;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.ProtophySelectDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.webview.ItemDataViewHeight;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.wheelpicker.DoubleWheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者
 */
public class PatientBearActvity extends BaseActivity implements PatientPregenacyView, OnItemChildClickListener {

    /**
     * Its back button goes to onBackPressed, so leaving runs the unsaved-change check, and its
     * menu text submits the form through editPregnancy.
     */
    private TextToolBarLayout toolBarLayout;

    /**
     * Right text is one of the getTypeList labels; its position in that list drives
     * changeUiStatus, getStageType and the patient_type extra.
     */
    private ItemDataView stageItem;//生育状态

    /**
     * Its right text is sent as the "drug" parameter. It is written by showWillTypeDialog from the
     * edit clicks, and also by showBloodDialog and showAdeptDialog.
     */
    private ItemDataViewHeight bloodItem;


    /**
     * Clicking this item opens a chart screen rather than a date picker; getDisableDate reports
     * its text only while it is visible.
     */
    private ItemDataView dialysisDate;//发病时间
    /**
     * Holds a baby-count label from showHtsDialog; getHuaiSize turns it into the numeric baby_num
     * sent with it.
     */
    private ItemDataView willTransplantItem;//怀胎数
    private ItemDataView dialysisWayItem;
    private ItemDataView dialysisDurationItem;//胎妊数
    private ItemDataView dialysisRegisterDateItem;//登记时间

    private View viewAdd;

    /**
     * Tapping this container opens the ProtophySelectDialog; dieaseContent shows the comma-joined
     * names picked there.
     */
    private LinearLayout dieaseContainer;

    private TextView dieaseContent;//原发病

    /**
     * Created once on first use and reused, so protoClick always reads selections from this same
     * instance.
     */
    private ProtophySelectDialog typeSelectDialog;//原发病


    private SingleSelectDialog stateTypeDialog;//生育状态


    /**
     * Replaced by a new dialog on every call; the field only lets the sure listener cancel the
     * instance it belongs to.
     */
    private SingleSelectDialog huifuTypeDialog;//恢复时间
    /**
     * Recreated on each showHtsDialog call; its sure listener rebuilds the adapter rows.
     */
    private SingleSelectDialog sslectHTSDialog;//胎数
    /**
     * One picker shared by three date items; the type argument passed to showDateSelectDialog
     * decides which item receives the picked date.
     */
    private DateSelectDialog registerDateSelectDialog;//备孕时间
    private DateSelectDialog registerDateSelectDialog2;//登记时间


    /**
     * Created in onCreate before super.onCreate runs, so it is already set during anything the
     * base class does while creating the screen.
     */
    private PatientPregenacyPresenter presenter;

    private ItemDataView itemTransplantDate;// 移植时间
    private ItemDataView itemMenstruationDate;//开始备孕时间
    private ItemDataView itemPregnanciesNumber;//配偶怀孕时间
    private int selectType = 0;
    private RecyclerView operationListView;
    /**
     * Rows are BabysListDTO objects that the dialogs change in place and then push back with
     * setData(position, item); the adapter's data list is what editPregnancy sends as "babysList".
     */
    private PatientBearListAdapter adapter;
    /**
     * Replaced in initDataLocal by the "patient_id" extra; editPregnancy adds it to the request
     * only when it is not empty.
     */
    private String patientId = "";
    /**
     * Starts true; the shared onClick proxy and the add button both refuse to open anything while
     * it is false and show a hint instead.
     */
    private boolean isCanEdit = true;
    private View line_view;

    @Override
    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    /**
     * The presenter must get this view before super.onCreate, since the base creation steps can
     * already lead to presenter calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new PatientPregenacyPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);

    }

    /**
     * Layout resource handed to the base activity, which inflates it before initDataLocal looks up
     * the views.
     */
    @Override
    protected int initView() {
        return R.layout.activity_patient_bear_status;
    }

    /**
     * The footer is inflated against the RecyclerView without attaching it, so it gets that
     * parent's layout params; child clicks inside rows go to onItemChildClick on this activity.
     */
    public void initList(RecyclerView recyclerView) {
        CrashLinearLayoutManager manager = new CrashLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new PatientBearListAdapter();
        View footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.setFooterView(footView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Registers with EventBus here, matched by the unregister in onDestroy. Listeners that read
     * stageItem are set before stageItem is bound, which works because they read it only when
     * clicked.
     */
    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        EventBus.getDefault().register(this);
        operationListView = findViewById(R.id.operation_list);
        findViewById(R.id.add_btn).setOnClickListener(new ClickProxy(v -> {
            if (!isCanEdit) {
                showTextHint("请先点击编辑！");
                return;
            }
            Intent intent = new Intent(this, PatientBearHistoryActvity.class);
            intent.putExtra("patient_id", getPatientId());
            // patient_type comes from where the current stage text sits in getTypeList.
            intent.putExtra("patient_type", getTypeList().indexOf(stageItem.getRightTextContent()) == 3 ? "1" : "2");
            startActivity(intent);
        }));
        // The list must be set up here because showOtherInfo and showHtsDialog call
        // adapter.setList later.
        initList(operationListView);
        toolBarLayout = findViewById(R.id.toolbar);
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
        line_view = findViewById(R.id.line_view);

        // Every form item shares one ClickProxy, which dispatches on the view id.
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


        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                PatientBearActvity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                PatientBearActvity.this.editPregnancy();
            }
        });

    }

    /**
     * Fills the map first and checks afterwards; any failed check only shows a hint and returns,
     * so nothing reaches the presenter. The stage and the preparation date are required. "type" is
     * always 0, and "id" is included only after showOtherInfo has loaded a record with a non-empty
     * id.
     */
    public void editPregnancy() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        if (!TextUtils.isEmpty(mId)) {
            params.put("id", mId);
        }
        if (!TextUtils.isEmpty(patientId)) {
            params.put("patient_id", patientId);
        }
        if (TextUtils.isEmpty(stageItem.getRightTextContent())) {
            showTextHint("请选择目前生育状态");
            return;
        }
        if (!TextUtils.isEmpty(stageItem.getRightTextContent())) {
            params.put("pregnant_status", stageItem.getRightTextContent());
        }
        if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent())) {
            params.put("transplant_date", itemTransplantDate.getRightTextContent());
        }
        if (TextUtils.isEmpty(itemMenstruationDate.getRightTextContent())) {
            showTextHint("请选择开始备孕时间");
            return;
        }
        if (!TextUtils.isEmpty(itemMenstruationDate.getRightTextContent())) {
            params.put("preparation_date", itemMenstruationDate.getRightTextContent());
        }
        if (!TextUtils.isEmpty(itemPregnanciesNumber.getRightTextContent())) {
            params.put("baby_date", itemPregnanciesNumber.getRightTextContent());
        }
        if (!TextUtils.isEmpty(bloodItem.getRightTextContent())) {
            params.put("drug", bloodItem.getRightTextContent());
        }
        if (!TextUtils.isEmpty(willTransplantItem.getRightTextContent())) {
            // Both forms of the count are sent, for example the label "双胎" as baby_option and 2 as
            // baby_num.
            params.put("baby_num", getHuaiSize());
            params.put("baby_option", willTransplantItem.getRightTextContent());
        }
        params.put("babysList", adapter.getData());


        // date1 is the transplant date, date2 the preparation date and date3 the spouse-pregnancy
        // date; the hint states the required order date1 < date2 < date3.
        String date1 = itemTransplantDate.getRightTextContent();
        String date2 = itemMenstruationDate.getRightTextContent();
        String date3 = itemPregnanciesNumber.getRightTextContent();


        // Each pair is checked only when both dates are filled; DateUtil.compareIsBig2 decides
        // whether the first date breaks the order.
        if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2) && DateUtil.compareIsBig2(date1, date2)) {
            showTextHint("请核对：移植时间<开始备孕时间<配偶怀孕时间");
            return;
        }

        if (!TextUtils.isEmpty(date2) && !TextUtils.isEmpty(date3) && DateUtil.compareIsBig2(date2, date3)) {
            showTextHint("请核对：移植时间<开始备孕时间<配偶怀孕时间");
            return;
        }

        // This outer pair still applies when date2 is empty, because both checks above are then
        // skipped.
        if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date3) && DateUtil.compareIsBig2(date1, date3)) {
            showTextHint("请核对：移植时间<开始备孕时间<配偶怀孕时间");
            return;
        }


        presenter.editPregnancy(params);
        //移植时间(1)<开始备孕时间(2)<配偶怀孕时间(3)

    }

    /**
     * Runs on the main thread. Data "1" asks the presenter to save, and "2" reloads the record
     * with false, where the first load passes true; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(OperationEventBean bean) {
        if ("1".equals(bean.getData())) {
            presenter.saveHealthInfo();
        } else if ("2".equals(bean.getData())) {
            presenter.requestOperationData(getPatientId(), false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty until a record is loaded; editPregnancy sends it as "id" only when non-empty.
     */
    private String mId = "";
    /**
     * Snapshot of the last loaded record. While it is null, onBackPressed finishes without asking
     * to save.
     */
    private PregnancyBaseBean mPregnancyBaseBean = null;

    /**
     * A null record is ignored and leaves the form as it is.
     */
    @Override
    public void showOtherInfo(PregnancyBaseBean pregnancyBaseBean) {
        if (pregnancyBaseBean == null) {
            return;
        }
        mId = pregnancyBaseBean.getId();
        mPregnancyBaseBean = pregnancyBaseBean;
        if (pregnancyBaseBean.getBabysList() != null) {
            // Converting the list to JSON and parsing it back gives babysListDTOS separate row
            // objects. Dialog edits to the adapter's rows therefore leave this snapshot alone, and
            // isNoChanged can compare the two.
            String content = GsonConvertUtil.getInstance().beanConvertJson(pregnancyBaseBean.getBabysList());
            babysListDTOS = GsonConvertUtil.getInstance().strConvertArray(BabysListDTO.class, content);
        } else {
            babysListDTOS = new ArrayList<>();
        }

        stageItem.setRightText(pregnancyBaseBean.getPregnant_status());
        itemTransplantDate.setRightText(pregnancyBaseBean.getTransplant_date());
        itemMenstruationDate.setRightText(pregnancyBaseBean.getPreparation_date());
        itemPregnanciesNumber.setRightText(pregnancyBaseBean.getBaby_date());
        willTransplantItem.setRightText(pregnancyBaseBean.getBaby_num());
        // Must follow setting the stage text, because changeUiStatus reads it to show or hide the
        // row list and count item.
        changeUiStatus();
        adapter.setList(pregnancyBaseBean.getBabysList());
        if (adapter.getData().size() == 1) {
            line_view.setVisibility(View.GONE);
        } else {
            line_view.setVisibility(View.GONE);
        }
    }

    /**
     * The labels match showHtsDialog's list, so each maps to its position plus one; for example
     * "三胎" gives 3. Empty or unknown text gives 0.
     */
    private int getHuaiSize() {
        String content = willTransplantItem.getRightTextContent();
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        switch (content) {
            case "单胎":
                return 1;
            case "双胎":
                return 2;
            case "三胎":
                return 3;
            case "四胎":
                return 4;
            case "五胎":
                return 5;
            default:
        }
        return 0;
    }

    /**
     * Opens a two-choice dialog, "无" and "有", preselected from bloodItem. Only confirming the
     * second entry writes it to bloodItem and closes the dialog; confirming the first does
     * neither.
     */
    private void showWillTypeDialog() {
        SingleSelectDialog familyTypeDialog = new SingleSelectDialog(this);
        List<String> types = new ArrayList<>();
        types.add("无");
        types.add("有");
        if (types.size() > 0) {
            familyTypeDialog.show();
        }
        familyTypeDialog.setTitleContent("请选择");
        familyTypeDialog.setDatas(types);
        familyTypeDialog.setDetault(bloodItem.getRightTextContent());
        familyTypeDialog.setClickSureListener((index, type) -> {
            if (index == 1) {
                bloodItem.setRightText(type);
                familyTypeDialog.cancel();
            }
        });
    }


    /**
     * Maps the four "减…胎" labels in willTransplantItem to 1 through 4, for example "减二胎" to 2;
     * empty or any other text gives 0.
     */
    private int getTaiSize() {
        String content = willTransplantItem.getRightTextContent();
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        switch (content) {
            case "减一胎":
                return 1;
            case "减二胎":
                return 2;
            case "减三胎":
                return 3;
            case "减四胎":
                return 4;
            default:
        }
        return 0;
    }

    /**
     * Offers the two conception choices and writes the confirmed one into dialysisWayItem; the
     * dialog is kept in a field so the listener can close it.
     */
    private void showDialtsisTypeSelectDialog() {
        dialysisTypeDialog = new SingleSelectDialog(this);
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择怀孕方式");
        List<String> types = new ArrayList<>();
        types.add("自然受孕");
        types.add("人工受孕");
        dialysisTypeDialog.setDatas(types);
        dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
        dialysisTypeDialog.setClickSureListener((index, type) -> {
            dialysisTypeDialog.cancel();
            dialysisWayItem.setRightText(type);
        });
    }

    /**
     * The loop builds eleven labels, "1个月" through "11个月" (i runs 0 to 10, plus one). The
     * confirmed one replaces itemMenstruationDate's text.
     */
    private void showYiTypeSelectDialog() {
        huifuTypeDialog = new SingleSelectDialog(this);
        huifuTypeDialog.show();
        huifuTypeDialog.setTitleContent("选择恢复时间");
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            types.add((i + 1) + "个月");
        }
        huifuTypeDialog.setDatas(types);
        huifuTypeDialog.setDetault(itemMenstruationDate.getRightTextContent());
        huifuTypeDialog.setClickSureListener((index, type) -> {
            huifuTypeDialog.cancel();
            itemMenstruationDate.setRightText(type);
        });
    }

    private SingleSelectDialog dialysisTypeDialog;//怀孕方式

    /**
     * Offers one to five babies. Confirming sets the count label and replaces all adapter rows
     * with index + 1 empty BabysListDTO objects; for example "双胎" has index 1 and gives 2 rows.
     * Any details already entered in rows are dropped. Both the count item and dialysis_duration
     * open this dialog.
     */
    private void showHtsDialog() {
        sslectHTSDialog = new SingleSelectDialog(this);
        sslectHTSDialog.show();
        sslectHTSDialog.setTitleContent("选择怀胎数");
        List<String> types = new ArrayList<>();
        types.add("单胎");
        types.add("双胎");
        types.add("三胎");
        types.add("四胎");
        types.add("五胎");
        sslectHTSDialog.setDatas(types);
        sslectHTSDialog.setDetault(dialysisDurationItem.getRightTextContent());
        sslectHTSDialog.setClickSureListener((index, type) -> {
            sslectHTSDialog.cancel();
            willTransplantItem.setRightText(type);
            List<BabysListDTO> datas = new ArrayList<>();
            for (int i = 0; i < types.indexOf(type) + 1; i++) {
                datas.add(new BabysListDTO());
            }
            adapter.setList(datas);
            if (adapter.getData().size() == 1) {
                line_view.setVisibility(View.GONE);
            } else {
                line_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picking the current stage just closes the dialog. Picking a different one asks for
     * confirmation first, so the stage text does not change until that is agreed.
     */
    private void showStageSelectDialog(String type) {
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择生育状态");
        List<String> types = getTypeList();
        stateTypeDialog.setDatas(types);
        stateTypeDialog.setDetault(type);
        stateTypeDialog.setClickSureListener((index, type1) -> {

            if (!type1.equals(stageItem.getRightTextContent())) {
                //弹窗提示
                showSureStateDialog(type1);
            }

            stateTypeDialog.cancel();
        });
    }

    /**
     * On agree, sets the new stage and reruns changeUiStatus so the list and count item match it;
     * cancel leaves the form unchanged.
     */
    private void showSureStateDialog(String type) {
        DoubleMenuDialog menuDialog = new DoubleMenuDialog(this);
        menuDialog.show();
        menuDialog.setCancelText(getResources().getString(R.string.cancel));
        menuDialog.setSurelText(getResources().getString(R.string.sure));
        menuDialog.setDialogContent("是否为您更换生育状态状况为" + type + "?");
        menuDialog.setClickAgreeListener(v -> {
            menuDialog.dismiss();
            stageItem.setRightText(type);
            changeUiStatus();
        });
    }

    /**
     * The default date is cut at fixed positions, 0-4, 5-7 and 8-10, so it must use a
     * four-digit-year, two-digit month and day layout of at least ten characters, or substring
     * throws. Callers pass today's date. A pick later than CalendarUtil.getDate() keeps the dialog
     * open and shows a hint chosen by type: 1 is the preparation date, 2 the transplant date, 3
     * the spouse-pregnancy date.
     */
    private void showDateSelectDialog(String defaultDate, int type) {
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = new DateSelectDialog(this);
        }

        registerDateSelectDialog.show();

        registerDateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(defaultDate)) {
            registerDateSelectDialog.setDefaultDate(defaultDate.substring(0, 4), defaultDate.substring(5, 7), defaultDate.substring(8, 10));
        }
        // The listener is replaced on every show, so the reused dialog always writes to the item
        // of the latest call.
        registerDateSelectDialog.setClickListener((startDate, endDate, rightDate, time) -> {
            if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {

                switch (type) {
                    case 1:
                        itemMenstruationDate.setRightText(time);
                        break;
                    case 2:
                        itemTransplantDate.setRightText(time);
                        break;
                    case 3:
                        itemPregnanciesNumber.setRightText(time);
                        break;
                }

                registerDateSelectDialog.cancel();
            } else {
                switch (type) {
                    case 1:
                        showTextHint("开始备孕时间不能大于当前日期");
                        break;
                    case 2:
                        showTextHint("移植时间不能大于当前日期");
                        break;
                    case 3:
                        showTextHint("配偶怀孕时间不能大于当前日期");
                        break;
                }
            }
        });
    }

    /**
     * Same flow as showDateSelectDialog, with its own lazily created picker, but it only fills
     * dialysisRegisterDateItem.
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
        registerDateSelectDialog2.setClickListener((startDate, endDate, rightDate, time) -> {
            if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
                dialysisRegisterDateItem.setRightText(time);
                registerDateSelectDialog2.cancel();
            } else {
                showTextHint("国家COTRS系统登记日期不能大于当前日期");
            }
        });
    }

    /**
     * Created on first use by showSelectDateDialog and reused afterwards.
     */
    private DateSelectDialog dieaseDateDialog;//发病时间

    /**
     * Index 0 is "preparing to conceive" and index 1 is "has given birth". getStageType and
     * changeUiStatus depend on this order.
     */
    private List<String> getTypeList() {
        List<String> types = new ArrayList<>();
        types.add("正在备孕");
        types.add("已生育");
        return types;
    }

    /**
     * The two wheel values are formatted into R.string.blood_str and written to bloodItem.
     */
    private void showBloodDialog() {
        DoubleWheelPicker.getInstance()
                .setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((name, datas) -> {
                    bloodItem.setRightText(getString(R.string.blood_str, datas[0], datas[1]));
                })
                .build().show(getSupportFragmentManager(), "选择血型");
    }

    /**
     * The blood type is written only after the user confirms it.
     */
    private void showBloodNegativeDialog(String type) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("您确定血型为" + type + "吗？");
        dialog.setClickAgreeListener(v -> {
            bloodItem.setRightText(type);
            dialog.dismiss();
        });
    }

    /**
     * Shared by every showing of typeSelectDialog. With no selection it clears the text. Selecting
     * "自定义" opens free-text input placed at that entry. Otherwise the selected names are joined
     * with commas and the trailing one is cut, so "A,B," becomes "A,B", and the whole list is
     * stored through DBManager.
     */
    private ProtophySelectDialog.ClickListener protoClick = new ProtophySelectDialog.ClickListener() {
        @Override
        public void onClickCancel() {
            typeSelectDialog.cancel();
        }

        @Override
        public void onClickWidget() {
            typeSelectDialog.cancel();
            // A null anchor makes showWidgetDieaseInput insert the new entry at the top of the
            // list.
            showWidgetDieaseInput(null, typeSelectDialog.getTypeBeans());
        }

        @Override
        public void onClickSure() {
            if (typeSelectDialog.getSelectTypeBean() == null) {
                typeSelectDialog.cancel();
                dieaseContent.setText("");
            } else {
                if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                    showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
                } else {
                    StringBuilder poor = new StringBuilder();
                    for (ProtopathyDataBean c : typeSelectDialog.getTypeBeans()) {
                        if (c.isSelected()) {
                            poor.append(c.getName() + ",");
                        }
                    }
                    String content = poor.toString();
                    // When no bean is flagged selected the joined text is empty and the shown text
                    // stays as it was.
                    if (content.length() > 0) {
                        dieaseContent.setText(poor.substring(0, content.length() - 1));
                    }
                    DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());
                }
                typeSelectDialog.cancel();
            }

            typeSelectDialog.cancel();
        }
    };


    /**
     * setTypeBeans runs after show, and the listener is re-attached each time, because the same
     * dialog instance is reused with new lists.
     */
    private void showAddDieaseDialog(List<ProtopathyDataBean> types) {
        if (typeSelectDialog == null) {
            typeSelectDialog = new ProtophySelectDialog(this);
        }
        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(types);
        typeSelectDialog.setClickListener(protoClick);
    }

    /**
     * Cancel (type 1) returns to the list. Confirm (type 2) rejects empty or whitespace-only input
     * and exact duplicates of existing names, each time leaving this dialog open. An accepted name
     * becomes a selected entry whose name and description both hold the input, and the list is
     * reopened.
     */
    private void showWidgetDieaseInput(ProtopathyDataBean adapterData, List<ProtopathyDataBean> adapterDatas) {
        InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(PatientBearActvity.this);
        inputWidgetDialog.show();
        inputWidgetDialog.setDialogTitle("自定义原发病");
        inputWidgetDialog.setInputHint("请输入原发病");
        inputWidgetDialog.setClickListener(type -> {
            if (type == 1) {
                showAddDieaseDialog(adapterDatas);
            } else if (type == 2) {
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                }
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent().trim())) {
                    showTextHint("请输入原发病");
                    return;
                }

                for (ProtopathyDataBean c : adapterDatas) {
                    if (inputWidgetDialog.getInputContent().equals(c.getName())) {
                        showTextHint(c.getName() + "已存在");
                        return;
                    }
                }
                ProtopathyDataBean adapter = new ProtopathyDataBean();
                adapter.setSelected(true);
                adapter.setName(inputWidgetDialog.getInputContent());
                adapter.setDescription(inputWidgetDialog.getInputContent());
                // With no anchor the entry gets parent "0" and proId "23" and goes first.
                // Otherwise it copies the anchor's parent and proId and takes the anchor's index,
                // which pushes the anchor down by one.
                if (adapterData == null) {
                    adapter.setParent_id("0");
                    adapter.setProId("23");
                    adapterDatas.add(0, adapter);
                } else {
                    adapter.setParent_id(adapterData.getParent_id());
                    adapter.setProId(adapterData.getProId());
                    adapterDatas.add(adapterDatas.indexOf(adapterData), adapter);
                }
                showAddDieaseDialog(adapterDatas);
            }
            inputWidgetDialog.cancel();
        });
    }

    /**
     * Opens at dialysisDate's own text when it has one, using the same fixed-position slicing as
     * showDateSelectDialog, and rejects dates after today.
     */
    private void showSelectDateDialog() {
        if (dieaseDateDialog == null) {
            dieaseDateDialog = new DateSelectDialog(this);
        }
        dieaseDateDialog.show();
        dieaseDateDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
            dieaseDateDialog.setDefaultDate(dialysisDate.getRightTextContent().substring(0, 4), dialysisDate.getRightTextContent().substring(5, 7), dialysisDate.getRightTextContent().substring(8, 10));
        }
        dieaseDateDialog.setClickListener((startDate, endDate, rightDate, time) -> {
            if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
                dialysisDate.setRightText(time);
                dieaseDateDialog.cancel();
            } else {
                showTextHint("发病时间不能大于当前日期");
            }
        });
    }

    /**
     * Limits the initial load to the first onResume; later reloads come through the EventBus "2"
     * message.
     */
    boolean firstIn = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstIn) {
            if (presenter != null) {
                presenter.requestOperationData(getPatientId(), true);
            }
            firstIn = false;
        }
    }

    //融合所有布局的点击事件
    private ClickProxy onClick = new ClickProxy(v -> {
        // Every form item is gated on edit mode before any dialog opens.
        if (!isCanEdit) {
            showTextHint("请先点击编辑！");
            return;
        }

        int i1 = v.getId();
        if (i1 == R.id.item_stage) {
            showStageSelectDialog(stageItem.getRightTextContent());//选择生育状态
        } else if (i1 == R.id.item_diease_container) {
            // Both branches load the stored list; when text is already shown, setSelect also marks
            // those names in the dialog.
            if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
            } else {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
                typeSelectDialog.setSelect(dieaseContent.getText().toString());
            }
        } else if (i1 == R.id.item_blood) {
            showWillTypeDialog();
        } else if (i1 == R.id.item_will_transplant) {
            showHtsDialog();
        } else if (i1 == R.id.dialysis_duration) {
            showHtsDialog();
        } else if (i1 == R.id.item_transplant_date) {
            // All three date items open the shared picker at today's date, not at the item's
            // current value.
            showDateSelectDialog(DateUtil.getCurrentDate(), 2);
        } else if (i1 == R.id.item_menstruation_date) {
            showDateSelectDialog(DateUtil.getCurrentDate(), 1);
        } else if (i1 == R.id.item_pregnancies_number) {
            showDateSelectDialog(DateUtil.getCurrentDate(), 3);
        } else if (i1 == R.id.dialysis_register_date) {
            showDateSelectDialog2(DateUtil.getCurrentDate());
        } else if (i1 == R.id.item_disable_date) {
            // Both chart items open InspectionItemLineActivity for one lab value, creatinine here
            // and urine protein below. The range runs from the preparation date to the
            // spouse-pregnancy date, and the unit is given for the axis.
            Intent intent = new Intent(this, InspectionItemLineActivity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("INSPECTION_TITLE", "肌酐(CRE)");
            intent.putExtra("WEB_TITLE", "肌酐变化");

            intent.putExtra("START_DATE", itemMenstruationDate.getRightTextContent());
            intent.putExtra("END_DATA", itemPregnanciesNumber.getRightTextContent());
            intent.putExtra("INSPECTION_DOSE", "μmol/L");
            intent.putExtra("OPREATION_ADD", true);
            goNext(intent);
        } else if (i1 == R.id.item_dialysis_way) {
            Intent intent = new Intent(this, InspectionItemLineActivity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("INSPECTION_TITLE", "尿蛋白定量");
            intent.putExtra("START_DATE", itemMenstruationDate.getRightTextContent());
            intent.putExtra("END_DATA", itemPregnanciesNumber.getRightTextContent());
            intent.putExtra("WEB_TITLE", "尿蛋白变化");
            intent.putExtra("INSPECTION_DOSE", "g/24h");
            intent.putExtra("OPREATION_ADD", true);
            goNext(intent);
        }
    });

    @Override
    public String getPatientId() {
        return patientId;
    }

    /**
     * Returns the stage's position in getTypeList as text: "0", "1", or "-1" when the text is not
     * in the list.
     */
    @Override
    public String getStageType() {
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

    /**
     * This and the following getters return "" unless their item is VISIBLE, so hidden items
     * contribute nothing to what the presenter reads.
     */
    @Override
    public String getDisable() {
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
    public void showAddSuccessInfo() {

    }

    @Override
    public void finishResult() {
        setResult(Activity.RESULT_OK);
        // The base back handling leaves without this class's change check, which would still
        // compare the form with the record loaded before the save.
        super.onBackPressed();
    }


    /**
     * Only the two known stages change visibility. Preparing hides the row list and the count
     * item, given birth shows them, and any other text leaves both as they were.
     */
    private void changeUiStatus() {
        String stage = stageItem.getRightTextContent();
        List<String> types = getTypeList();
        if (types.get(0).equals(stage)) {//备孕
            operationListView.setVisibility(View.GONE);
            willTransplantItem.setVisibility(View.GONE);
        } else if (types.get(1).equals(stage)) {//已生育
            operationListView.setVisibility(View.VISIBLE);
            willTransplantItem.setVisibility(View.VISIBLE);
        }


    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPatientSex() {
        return null;
    }

    /**
     * Snapshot rows paired with mPregnancyBaseBean. Both are set together in showOtherInfo, so
     * isNoChanged, which runs only when the record is non-null, finds this list set.
     */
    private List<BabysListDTO> babysListDTOS;

    /**
     * The rows come from this.adapter, the field, not the parameter. Each child id maps to a
     * dialog plus a type code naming the row field to edit, and other ids are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BabysListDTO item = this.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.user_tezy) {
            showSF(item, position, 1);
        } else if (id == R.id.user_telc) {
            showSF(item, position, 2);
        } else if (id == R.id.user_tezl) {
            showDXB(item, position, 1);
        } else if (id == R.id.user_tesg) {
            showDXB(item, position, 2);
        } else if (id == R.id.user_tetz) {
            showDXB(item, position, 3);
        } else if (id == R.id.user_xejx) {
            showXRJX(item, position);
        }
    }

    /**
     * Builds the dialog's choices from names cached in DBManager, then opens showAdeptDialog1 for
     * this row.
     */
    private void showScbfzDialog(BabysListDTO item, int position) {

        List<String> cashes = DBManager.getInstance().getScbfzData();
        List<AdeptSelectDialog.AdeptBean> dialogList = new ArrayList<>();
        for (String name : cashes) {
            AdeptSelectDialog.AdeptBean cashBean = new AdeptSelectDialog.AdeptBean(name);
            dialogList.add(cashBean);
        }
        String personal_history = "";
        if (!TextUtils.isEmpty(personal_history)) {
            for (String name : personal_history.split("、")) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                boolean isInsert = false;
                for (AdeptSelectDialog.AdeptBean cashBean : dialogList) {
                    if (cashBean.getContent().equals(name)) {
                        isInsert = true;
                        cashBean.setSelected(true);
                        break;
                    }
                }
                if (!isInsert) {
                    dialogList.add(0, new AdeptSelectDialog.AdeptBean(name));
                }
            }
        }

        showAdeptDialog1(dialogList, item, position);
    }

    /**
     * Merges the row's saved complications into the cached list. For example, with stored "A、B"
     * and a cache holding only A, A is marked selected and B is added at the top, also selected;
     * empty pieces such as those from "A、、B" are skipped.
     */
    private void showPgcbfzDialog(BabysListDTO item, int position) {

        List<String> cashes = DBManager.getInstance().getPgcbfzData();
        List<AdeptSelectDialog.AdeptBean> dialogList = new ArrayList<>();
        for (String name : cashes) {
            AdeptSelectDialog.AdeptBean cashBean = new AdeptSelectDialog.AdeptBean(name);
            dialogList.add(cashBean);
        }
        // Existing complications are stored joined by "、". Matching cached entries are
        // pre-selected, and unknown ones are added at the front, also selected.
        String personal_history = item.getChildbirth_complication_str();
        if (!TextUtils.isEmpty(personal_history)) {
            for (String name : personal_history.split("、")) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                boolean isInsert = false;
                for (AdeptSelectDialog.AdeptBean cashBean : dialogList) {
                    if (cashBean.getContent().equals(name)) {
                        isInsert = true;
                        cashBean.setSelected(true);
                        break;
                    }
                }
                if (!isInsert) {
                    dialogList.add(0, new AdeptSelectDialog.AdeptBean(name));
                    dialogList.get(0).setSelected(true);
                }
            }
        }
        showAdeptDialog2(dialogList, item, position);
    }

    /**
     * Opens at the row's childbirth date when set, using the same fixed-position slicing. A future
     * date is refused with a hint, and an accepted one is written to the row, which is then
     * redrawn.
     */
    private void showFMRQDialog(BabysListDTO item, int position) {
        DateSelectDialog scbfzDialog = new DateSelectDialog(PatientBearActvity.this);
        scbfzDialog.show();
        scbfzDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(item.getChildbirth_date())) {
            scbfzDialog.setDefaultDate(item.getChildbirth_date().substring(0, 4), item.getChildbirth_date().substring(5, 7), item.getChildbirth_date().substring(8, 10));
        }
        scbfzDialog.setClickListener((startDate, endDate, rightDate, time) -> {
            if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
                item.setChildbirth_date(time);
                this.adapter.setData(position, item);
                scbfzDialog.cancel();
            } else {
                showTextHint("分娩时间不能大于当前日期");
            }
        });
    }

    /**
     * Offers three delivery ways. Confirming stores the way and the row's left label, then redraws
     * the row.
     */
    private void showFMFS(BabysListDTO item, int position) {
        SingleSelectDialog signSelect = new SingleSelectDialog(PatientBearActvity.this);
        signSelect.show();
        signSelect.setTitleContent("选择分娩方式");
        List<String> contents = new ArrayList<>();
        contents.add("顺产");
        contents.add("剖宫产");
        contents.add("流产");
        signSelect.setDatas(contents);
        signSelect.setDetault(item.getChildbirth_way());
        signSelect.setClickSureListener((index, content) -> {
            signSelect.cancel();
            if (content.equals("剖宫产")) {
                item.setLeft_content("并发症");
            } else {
                item.setLeft_content("并发症");
            }
            item.setChildbirth_way(content);
            adapter.setData(position, item);
        });
    }

    /**
     * Stores the picked baby sex in the row and redraws it.
     */
    private void showTEXB(BabysListDTO item, int position) {
        SingleSelectDialog signSelect = new SingleSelectDialog(PatientBearActvity.this);
        signSelect.show();
        signSelect.setTitleContent("选择胎儿性别");
        List<String> contents = new ArrayList<>();
        contents.add("男");
        contents.add("女");
        signSelect.setDatas(contents);
        signSelect.setDetault(item.getBaby_sex());
        signSelect.setClickSureListener((index, content) -> {
            signSelect.cancel();
            item.setBaby_sex(content);
            adapter.setData(position, item);
        });
    }

    /**
     * The loop gives thirty choices, "1天" through "30天" (i runs 1 to 30).
     */
    private void showHDCXSJDialog(BabysListDTO item, int position) {
        SingleSelectDialog signSelect = new SingleSelectDialog(PatientBearActvity.this);
        signSelect.show();
        signSelect.setTitleContent("选择黄疸持续时间");
        List<String> contents = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            contents.add(i + "天");
        }
        signSelect.setDatas(contents);
        signSelect.setDetault(item.getJaundice_length());
        signSelect.setClickSureListener((index, content) -> {
            signSelect.cancel();
            item.setJaundice_length(content);
            adapter.setData(position, item);
        });
    }

    /**
     * The unit characters are removed from the wheel values before the text is rebuilt, so a value
     * with or without units gives the same result. For example, "38周" and "2天" store week "38",
     * day "2" and cycle "38周2天".
     */
    private void showHYZQDialog(BabysListDTO item, int position) {
        DoubleWheelPicker.getInstance()
                .setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((name, datas) -> {
                    String week = datas[0].replaceAll("周", "");
                    String day = datas[1].replaceAll("天", "");
                    item.setCycle(String.format("%s周%s天", week, day));
                    item.setCycle_week(week);
                    item.setCycle_day(day);
                    this.adapter.setData(position, item);
                })
                .build().show(getSupportFragmentManager(), "选择血型");
    }

    /**
     * type 1 edits intelligence, 2 height and 3 weight, each chosen from the same two options. The
     * title and preselection are set per type before the options.
     */
    private void showDXB(BabysListDTO item, int position, int type) {
        SingleSelectDialog signSelect = new SingleSelectDialog(PatientBearActvity.this);
        signSelect.show();
        switch (type) {
            case 1:
                signSelect.setTitleContent("选择胎儿智力状况");
                signSelect.setDetault(item.getIntelligence());
                break;
            case 2:
                signSelect.setTitleContent("选择胎儿身高状况");
                signSelect.setDetault(item.getBaby_height());
                break;
            case 3:
                signSelect.setTitleContent("选择胎儿体重状况");
                signSelect.setDetault(item.getBaby_weight());
                break;
        }
        List<String> contents = new ArrayList<>();
        contents.add("正常");
        contents.add("不正常");
        signSelect.setDatas(contents);
        signSelect.setClickSureListener((index, content) -> {
            signSelect.cancel();
            switch (type) {
                case 1:
                    item.setIntelligence(content);
                    break;
                case 2:
                    item.setBaby_height(content);
                    break;
                case 3:
                    item.setBaby_weight(content);
                    break;
            }
            this.adapter.setData(position, item);
        });

    }

    /**
     * Stores "无" or "有" as the row's deformity and redraws the row.
     */
    private void showXRJX(BabysListDTO item, int position) {
        SingleSelectDialog signSelect = new SingleSelectDialog(PatientBearActvity.this);
        signSelect.show();
        signSelect.setTitleContent("选择小儿畸形");
        List<String> contents = new ArrayList<>();
        contents.add("无");
        contents.add("有");
        signSelect.setDatas(contents);
        signSelect.setDetault(item.getDeformity());
        signSelect.setClickSureListener((index, content) -> {
            signSelect.cancel();
            item.setDeformity(content);
            adapter.setData(position, item);
        });


    }

    /**
     * type 1 edits full term and type 2 miscarriage. The option order differs, yes first for 1 and
     * no first for 2, but the chosen text itself is stored, so order only changes what is shown
     * first.
     */
    private void showSF(BabysListDTO item, int position, int type) {
        SingleSelectDialog signSelect = new SingleSelectDialog(PatientBearActvity.this);
        signSelect.show();
        switch (type) {
            case 1:
                signSelect.setTitleContent("选择小儿是否足月");
                signSelect.setDetault(item.getFull_term());
                break;
            case 2:
                signSelect.setTitleContent("选择小儿是否流产");
                signSelect.setDetault(item.getMiscarriage());
                break;
        }


        List<String> contents = new ArrayList<>();
        if (type == 1) {
            contents.add("是");
            contents.add("否");
        } else {
            contents.add("否");
            contents.add("是");
        }
        signSelect.setDatas(contents);
        signSelect.setClickSureListener((index, content) -> {
            signSelect.cancel();
            switch (type) {
                case 1:
                    item.setFull_term(content);
                    break;
                case 2:
                    item.setMiscarriage(content);
                    break;
            }
            adapter.setData(position, item);
        });


    }

    /**
     * type 1 edits the score, 2 the weight (with numeric input), 3 special events. Empty input is
     * refused with a hint and keeps the dialog open; otherwise the row is updated and redrawn.
     */
    private void showInputText(BabysListDTO item, int position, int type) {
        InputMsgDialog msgDialog = new InputMsgDialog(PatientBearActvity.this);
        msgDialog.show();
        String hint = "";
        switch (type) {
            case 1:
                msgDialog.initInputData(item.getScore_score());
                hint = "请输入胎儿评分";
                break;
            case 2:
                msgDialog.initInputData(item.getBaby_weight());
                msgDialog.setInputNumber(true);
                hint = "请输入胎儿体重";
                break;
            case 3:
                msgDialog.initInputData(item.getSpecialEvents());
                hint = "请输入特殊事件";
                break;
        }
        msgDialog.initHintData(hint);
        msgDialog.setCancelText(getString(R.string.cancel));
        msgDialog.setClickAgreeListener(v -> {
            if (!TextUtils.isEmpty(msgDialog.getInputContent())) {
                switch (type) {
                    case 1:
                        item.setScore_score(msgDialog.getInputContent());
                        break;
                    case 2:
                        item.setBaby_weight(msgDialog.getInputContent());
                        break;
                    case 3:
                        item.setSpecialEvents(msgDialog.getInputContent());
                        break;
                }
                adapter.setData(position, item);
                msgDialog.cancel();
            } else {
                showTextHint("请输入内容");
            }
        });
    }

    /**
     * On sure, the non-empty selected names are joined with "、", for example A and B give "A、B",
     * and written to bloodItem; no selection clears it. Every entry, selected or not, is then
     * stored through saveRsbfzData so custom entries come back next time.
     */
    private void showAdeptDialog(List<AdeptSelectDialog.AdeptBean> dialogList) {
        AdeptSelectDialog adeptSelectDialog = new AdeptSelectDialog(PatientBearActvity.this);
        adeptSelectDialog.show();
        adeptSelectDialog.setDatas(dialogList);
        adeptSelectDialog.setTitleStr("妊娠并发症");
        adeptSelectDialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                adeptSelectDialog.cancel();
                showWidetAdeptDialog(adeptSelectDialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                adeptSelectDialog.cancel();
                List<AdeptSelectDialog.AdeptBean> selectBeans = adeptSelectDialog.getSelectTypeBean();
                if (selectBeans.size() == 0) {
                    bloodItem.setRightText("");
                } else {
                    String content = "";
                    for (AdeptSelectDialog.AdeptBean cashBean : selectBeans) {
                        if (TextUtils.isEmpty(cashBean.getContent())) {
                            continue;
                        }
                        content += cashBean.getContent() + "、";
                    }
                    content = content.substring(0, content.length() - 1);
                    bloodItem.setRightText(content);
                }

                List<AdeptSelectDialog.AdeptBean> adeptBeans = adeptSelectDialog.getTypeBeans();
                List<String> personal = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean cashBean : adeptBeans) {
                    personal.add(cashBean.getContent());
                }
                DBManager.getInstance().saveRsbfzData(personal);
            }
        });
    }

    /**
     * Cancel (type 1) reopens the list unchanged. Otherwise empty or exactly duplicate input is
     * refused, entries are capped at 30 characters, and an accepted one is added at the top,
     * selected, before the list reopens.
     */
    private void showWidetAdeptDialog(List<AdeptSelectDialog.AdeptBean> dialogList) {
        InputWidgetDialog newDialog = new InputWidgetDialog(PatientBearActvity.this);
        newDialog.show();
        newDialog.setInputHint("请输入妊娠并发症");
        newDialog.setDialogTitle("自定义妊娠并发症");
        newDialog.setInputLength(30);
        newDialog.setClickListener(type -> {
            if (1 == type) {
                newDialog.cancel();
                showAdeptDialog(dialogList);
            } else {
                String newDieaseContent = newDialog.getInputContent();
                if (TextUtils.isEmpty(newDieaseContent)) {
                    showTextHint("请输入妊娠并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean cashBean : dialogList) {
                    if (newDieaseContent.equals(cashBean.getContent())) {
                        showTextHint(newDieaseContent + "已经存在");
                        return;
                    }
                }
                newDialog.cancel();
                AdeptSelectDialog.AdeptBean cashBean = new AdeptSelectDialog.AdeptBean(newDieaseContent);
                cashBean.setSelected(true);
                dialogList.add(0, cashBean);
                showAdeptDialog(dialogList);
            }

        });
    }

    /**
     * Same flow as showAdeptDialog, but the joined text goes to the row's
     * childbirth_complication_str and the full list is stored through saveScbfzData.
     */
    private void showAdeptDialog1(List<AdeptSelectDialog.AdeptBean> dialogList, BabysListDTO item, int position) {
        AdeptSelectDialog adeptSelectDialog = new AdeptSelectDialog(PatientBearActvity.this);
        adeptSelectDialog.show();
        adeptSelectDialog.setDatas(dialogList);
        adeptSelectDialog.setTitleStr("并发症");
        adeptSelectDialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                adeptSelectDialog.cancel();
                showWidetAdeptDialog1(adeptSelectDialog.getTypeBeans(), item, position);
            }

            @Override
            public void onClickSure() {
                adeptSelectDialog.cancel();
                List<AdeptSelectDialog.AdeptBean> selectBeans = adeptSelectDialog.getSelectTypeBean();
                if (selectBeans.size() == 0) {
                    item.setChildbirth_complication_str("");
                } else {
                    String content = "";
                    for (AdeptSelectDialog.AdeptBean cashBean : selectBeans) {
                        if (TextUtils.isEmpty(cashBean.getContent())) {
                            continue;
                        }
                        content += cashBean.getContent() + "、";
                    }
                    content = content.substring(0, content.length() - 1);
                    item.setChildbirth_complication_str(content);
                    PatientBearActvity.this.adapter.setData(position, item);
                }

                List<AdeptSelectDialog.AdeptBean> adeptBeans = adeptSelectDialog.getTypeBeans();
                List<String> personal = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean cashBean : adeptBeans) {
                    personal.add(cashBean.getContent());
                }
                DBManager.getInstance().saveScbfzData(personal);
            }
        });
    }

    /**
     * Custom-entry input for showAdeptDialog1, with the same length cap, duplicate check and
     * return path.
     */
    private void showWidetAdeptDialog1(List<AdeptSelectDialog.AdeptBean> dialogList, BabysListDTO item, int position) {
        InputWidgetDialog newDialog = new InputWidgetDialog(PatientBearActvity.this);
        newDialog.show();
        newDialog.setInputHint("请输入并发症");
        newDialog.setDialogTitle("自定义并发症");
        newDialog.setInputLength(30);
        newDialog.setClickListener(type -> {
            if (1 == type) {
                newDialog.cancel();
                showAdeptDialog1(dialogList, item, position);
            } else {
                String newDieaseContent = newDialog.getInputContent();
                if (TextUtils.isEmpty(newDieaseContent)) {
                    showTextHint("请输入并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean cashBean : dialogList) {
                    if (newDieaseContent.equals(cashBean.getContent())) {
                        showTextHint(newDieaseContent + "已经存在");
                        return;
                    }
                }
                newDialog.cancel();
                AdeptSelectDialog.AdeptBean cashBean = new AdeptSelectDialog.AdeptBean(newDieaseContent);
                cashBean.setSelected(true);
                dialogList.add(0, cashBean);
                showAdeptDialog1(dialogList, item, position);
            }

        });
    }

    /**
     * Same flow as showAdeptDialog1, but the list is stored through savePgcbfzData, which is the
     * cache showPgcbfzDialog reads back.
     */
    private void showAdeptDialog2(List<AdeptSelectDialog.AdeptBean> dialogList, BabysListDTO item, int position) {
        AdeptSelectDialog adeptSelectDialog = new AdeptSelectDialog(PatientBearActvity.this);
        adeptSelectDialog.show();
        adeptSelectDialog.setDatas(dialogList);
        adeptSelectDialog.setTitleStr("刨宫产并发症");
        adeptSelectDialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                adeptSelectDialog.cancel();
                showWidetAdeptDialog2(adeptSelectDialog.getTypeBeans(), item, position);
            }

            @Override
            public void onClickSure() {
                adeptSelectDialog.cancel();
                List<AdeptSelectDialog.AdeptBean> selectBeans = adeptSelectDialog.getSelectTypeBean();
                if (selectBeans.size() == 0) {
                    item.setChildbirth_complication_str("");
                } else {
                    String content = "";
                    for (AdeptSelectDialog.AdeptBean cashBean : selectBeans) {
                        if (TextUtils.isEmpty(cashBean.getContent())) {
                            continue;
                        }
                        content += cashBean.getContent() + "、";
                    }
                    content = content.substring(0, content.length() - 1);
                    item.setChildbirth_complication_str(content);
                    PatientBearActvity.this.adapter.setData(position, item);
                }

                List<AdeptSelectDialog.AdeptBean> adeptBeans = adeptSelectDialog.getTypeBeans();
                List<String> personal = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean cashBean : adeptBeans) {
                    personal.add(cashBean.getContent());
                }
                DBManager.getInstance().savePgcbfzData(personal);
            }
        });
    }

    /**
     * Custom-entry input for showAdeptDialog2, with the same length cap, duplicate check and
     * return path.
     */
    private void showWidetAdeptDialog2(List<AdeptSelectDialog.AdeptBean> dialogList, BabysListDTO item, int position) {
        InputWidgetDialog newDialog = new InputWidgetDialog(PatientBearActvity.this);
        newDialog.show();
        newDialog.setInputHint("请输入剖宫产并发症");
        newDialog.setDialogTitle("自定义剖宫产并发症");
        newDialog.setInputLength(30);
        newDialog.setClickListener(type -> {
            if (1 == type) {
                newDialog.cancel();
                showAdeptDialog2(dialogList, item, position);
            } else {
                String newDieaseContent = newDialog.getInputContent();
                if (TextUtils.isEmpty(newDieaseContent)) {
                    showTextHint("请输入剖宫产并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean cashBean : dialogList) {
                    if (newDieaseContent.equals(cashBean.getContent())) {
                        showTextHint(newDieaseContent + "已经存在");
                        return;
                    }
                }
                newDialog.cancel();
                AdeptSelectDialog.AdeptBean cashBean = new AdeptSelectDialog.AdeptBean(newDieaseContent);
                cashBean.setSelected(true);
                dialogList.add(0, cashBean);
                showAdeptDialog2(dialogList, item, position);
            }

        });
    }

    /**
     * Leaves at once when no record was loaded or nothing differs from the snapshot; otherwise
     * asks whether to save.
     */
    @Override
    public void onBackPressed() {
        if (mPregnancyBaseBean != null) {
            if (isNoChanged()) {
                finish();
            } else {
                showSaveDataDialog();
            }
        } else {
            finish();
        }
    }

    /**
     * Compares the five header items with the snapshot record, then the row counts, then each row
     * pairwise by index. A row differs only when one of the six fields checked in is_equals_object
     * differs.
     */
    private boolean isNoChanged() {


        if (!is_equals(stageItem.getRightTextContent(), mPregnancyBaseBean.getPregnant_status())) {
            return false;
        }

        if (!is_equals(itemTransplantDate.getRightTextContent(), mPregnancyBaseBean.getTransplant_date())) {
            return false;
        }

        if (!is_equals(itemMenstruationDate.getRightTextContent(), mPregnancyBaseBean.getPreparation_date())) {
            return false;
        }

        if (!is_equals(itemPregnanciesNumber.getRightTextContent(), mPregnancyBaseBean.getBaby_date())) {
            return false;
        }
        if (!is_equals(willTransplantItem.getRightTextContent(), mPregnancyBaseBean.getBaby_num())) {
            return false;
        }


        if (babysListDTOS.size() != adapter.getData().size()) {
            return false;
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!is_equals_object(adapter.getData().get(i), babysListDTOS.get(i))) {
                    return false;
                }
            }
        }


        return true;
    }

    private boolean is_equals_object(BabysListDTO target, BabysListDTO source) {
        if (!is_equals(target.getFull_term(), source.getFull_term())) {
            return false;
        }
        if (!is_equals(target.getMiscarriage(), source.getMiscarriage())) {
            return false;
        }
        if (!is_equals(target.getIntelligence(), source.getIntelligence())) {
            return false;
        }
        if (!is_equals(target.getBaby_height(), source.getBaby_height())) {
            return false;
        }
        if (!is_equals(target.getBaby_weight(), source.getBaby_weight())) {
            return false;
        }
        if (!is_equals(target.getDeformity(), source.getDeformity())) {
            return false;
        }

        return true;
    }

    /**
     * Null and "" count as equal, so null against "" gives true, but " " against "" gives false,
     * because TextUtils.isEmpty does not trim.
     */
    private boolean is_equals(String target, String source) {
        if (TextUtils.isEmpty(target)) {
            target = "";
        }
        if (TextUtils.isEmpty(source)) {
            source = "";
        }
        return TextUtils.equals(target, source);
    }


    /**
     * Save runs editPregnancy, which may stop on a validation hint and leave the screen open.
     * Discard goes through the base back handling, since this class's onBackPressed would run the
     * change check again and reopen this dialog.
     */
    public void showSaveDataDialog() {
        DoubleMenuDialog menuDialog = new DoubleMenuDialog(PatientBearActvity.this);
        menuDialog.show();
        menuDialog.setDialogContent("当前内容有所修改\n是否保存?");
        menuDialog.setSurelText(getResources().getString(R.string.save));
        menuDialog.setCancelText(getResources().getString(R.string.dont_save));
        menuDialog.setClickAgreeListener(new ClickProxy(v -> {
            menuDialog.cancel();
            editPregnancy();
        }));
        menuDialog.setClickDisagreeListener(new ClickProxy(v -> {
            PatientBearActvity.super.onBackPressed();
            menuDialog.cancel();
        }));
    }
}
