/*
 * Form screen for adding or editing one childbearing-history record of a patient, which it sends
 * through PatientPregenacyPresenter. initDataLocal reads the patient id, an optional existing
 * record and a JSON list of baby entries from the Intent, then binds the rows. When a record is
 * present it fills the form, sets the edit title, shows the delete button and makes back
 * navigation compare the form against it. Row clicks open choice, date or input dialogs, and each
 * writes its answer into the row's right-hand text or into a BabysListDTO held by the adapter.
 * onSaveData reads those texts into a map, checks that the dates are in order and calls
 * editPregnancy, while the same rows answer the presenter's PatientPregenacyView getters.
 */
package com.valroza.doctorv3.activity;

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
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.LineTextView;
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
 * Acts as the presenter's view and as the listener for child-view clicks inside the baby rows
 * built by PatientBearListAdapter.
 */
public class EditPatientBearActvity extends BaseActivity implements PatientPregenacyView, OnItemChildClickListener {
    /**
     * Created and bound in onCreate, then used for save, delete and health-info calls.
     */
    private PatientPregenacyPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView operationListView;
    private PatientBearListAdapter adapter;
    /**
     * Form rows; each keeps its value as right-hand text, which onSaveData, onBackPressed and the
     * view getters read back.
     */
    private ItemDataView stageItem, willTransplantItem, dialysisWayItem, dialysisRegisterDateItem, itemTransplantDate, itemMenstruationDate, itemPregnanciesNumber, dialysisDate, dialysisDurationItem;
    private ItemDataViewHeight bloodItem;
    /**
     * stateTypeDialog is created once and reused, while the other dialogs are rebuilt each time
     * they are shown.
     */
    private SingleSelectDialog stateTypeDialog, dialysisTypeDialog, huifuTypeDialog, sslectHTSDialog;
    /**
     * Created lazily on first use and then reused, so the default date and click listener are
     * replaced on every show.
     */
    private DateSelectDialog registerDateSelectDialog, registerDateSelectDialog2;
    private LinearLayout dieaseContainer;
    private TextView dieaseContent;
    /**
     * Created lazily in showAddDieaseDialog; the disease-row click handler relies on it being
     * non-null right after that call.
     */
    private ProtophySelectDialog typeSelectDialog;
    private DateSelectDialog dieaseDateDialog;
    /**
     * Baby list parsed from the DATA extra; isNoChanged compares the adapter's rows against it in
     * index order. It stays null when the extra is missing or empty.
     */
    private List<BabysListDTO> babysListDTOS;
    private int selectType = 0;

    private LineTextView viewAdd;

    /**
     * Replaced in initDataLocal by the patient_id extra, and getStringExtra returns null when that
     * extra is absent.
     */
    private String patientId = "";
    /**
     * Checked first by the shared row click handler; while false, every row tap only shows a hint.
     */
    private boolean isCanEdit = true;

    @Override
    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    //这个是为了判断是编辑，还是新增
    private String mId = "";
    /**
     * Non-null means edit mode. It selects the title, shows the delete button and is the baseline
     * that onBackPressed compares against.
     */
    private PregnancyBaseBean mPregnancyBaseBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is bound before super.onCreate, so any base-class setup that reaches it
        // during that call finds it already set.
        presenter = new PatientPregenacyPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        // The base class inflates this layout; every findViewById in initDataLocal expects its
        // ids.
        return R.layout.activity_edit_bear_status;
    }

    /**
     * Adds a footer view below the last baby row and routes taps on the rows' child views to
     * onItemChildClick.
     */
    public void initList(RecyclerView listRecycleView) {
        listRecycleView.setLayoutManager(new CrashLinearLayoutManager(listRecycleView.getContext()));
        adapter = new PatientBearListAdapter();
        View bottomView = LayoutInflater.from(listRecycleView.getContext()).inflate(R.layout.item_bottom, listRecycleView, false);
        adapter.setFooterView(bottomView);
        listRecycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Read before the views are bound, because the EventBus registration and the prefill below
        // depend on these extras.
        patientId = getIntent().getStringExtra("patient_id");
        // A record passed under INTENT_DATA switches the whole screen into edit mode.
        mPregnancyBaseBean = getIntent() != null ? (PregnancyBaseBean) getIntent().getSerializableExtra("INTENT_DATA") : null;
        String data = getIntent().getStringExtra("DATA");
        if (!TextUtils.isEmpty(data)) {
            // The parsed list is only a baseline for change detection; the rows shown come from
            // the record's own baby list in showOtherInfo.
            babysListDTOS = GsonConvertUtil.getInstance().strConvertArray(BabysListDTO.class, data);
        }
        // Registration here is paired with the unregister in onDestroy; onGetMessage receives
        // events only between the two calls.
        EventBus.getDefault().register(this);
        operationListView = (RecyclerView) findViewById(R.id.operation_list);
        // This button opens the delete confirmation, and ClickProxy wraps the lambda around the
        // tap.
        findViewById(R.id.add_btn).setOnClickListener(new ClickProxy(v -> {
            showDeleteDialog();
        }));
        // Must run before showOtherInfo below, because that method fills the adapter created here.
        initList(operationListView);

        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        stageItem = (ItemDataView) findViewById(R.id.item_stage);
        bloodItem = (ItemDataViewHeight) findViewById(R.id.item_blood);
        dialysisDate = (ItemDataView) findViewById(R.id.item_disable_date);
        willTransplantItem = (ItemDataView) findViewById(R.id.item_will_transplant);
        dialysisWayItem = (ItemDataView) findViewById(R.id.item_dialysis_way);
        dialysisDurationItem = (ItemDataView) findViewById(R.id.dialysis_duration);
        dialysisRegisterDateItem = (ItemDataView) findViewById(R.id.dialysis_register_date);
        // Refers to the same add_btn view bound above; its visibility is set by the edit/add
        // branch at the end of this method.
        viewAdd = (LineTextView) findViewById(R.id.add_btn);

        dieaseContainer = (LinearLayout) findViewById(R.id.item_diease_container);
        dieaseContent = (TextView) findViewById(R.id.item_right_text_diease);

        itemTransplantDate = (ItemDataView) findViewById(R.id.item_transplant_date);
        itemMenstruationDate = (ItemDataView) findViewById(R.id.item_menstruation_date);
        itemPregnanciesNumber = (ItemDataView) findViewById(R.id.item_pregnancies_number);
        line_view = findViewById(R.id.line_view);

        // All rows share one click handler, which checks isCanEdit and then branches on the view
        // id.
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

        // The stage row is hidden, but its text is still read by onSaveData, changeUiStatus and
        // getStageType.
        stageItem.setVisibility(View.GONE);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // Goes through this class's onBackPressed, so unsaved changes prompt the save
                // dialog.
                EditPatientBearActvity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                EditPatientBearActvity.this.onSaveData();
            }
        });
        // Edit mode fills the form and shows the delete button; add mode leaves every row empty.
        if (mPregnancyBaseBean != null) {
            showOtherInfo(mPregnancyBaseBean);
            viewAdd.setVisibility(View.VISIBLE);
            toolBarLayout.setTitleContent("编辑生育史");
        } else {
            viewAdd.setVisibility(View.GONE);
            toolBarLayout.setTitleContent("新增生育史");
        }
    }

    /**
     * Collects the row texts into the request map, requires the preparation date, checks that
     * transplant < preparation < spouse-pregnancy dates, and only then calls
     * presenter.editPregnancy. Any validation failure shows a hint and returns without sending
     * anything.
     */
    public void onSaveData() {
        Map<String, Object> map = new HashMap<>();
        // Fixed value sent with every save from this screen.
        map.put("type", 1);
        // Sending an id makes the request address the loaded record; in add mode mId is empty, so
        // the key is left out.
        if (!TextUtils.isEmpty(mId)) {
            map.put("id", mId);
        }
        if (!TextUtils.isEmpty(patientId)) {
            map.put("patient_id", patientId);
        }

        if (!TextUtils.isEmpty(stageItem.getRightTextContent())) {
            map.put("pregnant_status", stageItem.getRightTextContent());
        }
        if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent())) {
            map.put("transplant_date", itemTransplantDate.getRightTextContent());
        }
        // The preparation date is the only required row; the keys already added are discarded
        // together with the map when this returns.
        if (TextUtils.isEmpty(itemMenstruationDate.getRightTextContent())) {
            showTextHint("请选择开始备孕时间");
            return;
        }
        if (!TextUtils.isEmpty(itemMenstruationDate.getRightTextContent())) {
            map.put("preparation_date", itemMenstruationDate.getRightTextContent());
        }
        if (!TextUtils.isEmpty(itemPregnanciesNumber.getRightTextContent())) {
            map.put("baby_date", itemPregnanciesNumber.getRightTextContent());
        }
        if (!TextUtils.isEmpty(bloodItem.getRightTextContent())) {
            map.put("drug", bloodItem.getRightTextContent());
        }
        // baby_num and baby_option are sent only together; for example, the text for twins gives
        // baby_num 2 via getHuaiSize alongside the raw text.
        if (!TextUtils.isEmpty(willTransplantItem.getRightTextContent())) {
            map.put("baby_num", getHuaiSize());
            map.put("baby_option", willTransplantItem.getRightTextContent());
        }
        // The adapter's live list is sent even when it is empty, with the per-baby edits made
        // through the row dialogs.
        map.put("babysList", adapter.getData());
        String transplantdata = itemTransplantDate.getRightTextContent();//移植时间
        String menstruationData = itemMenstruationDate.getRightTextContent();//开始备孕时间
        String pregnanciesdate = itemPregnanciesNumber.getRightTextContent();//配偶怀孕

        // Each pair is checked only when both dates are set. A true result from
        // DateUtil.compareIsBig2 for the earlier-expected date against the later one aborts the
        // save.
        if (!TextUtils.isEmpty(transplantdata) && !TextUtils.isEmpty(menstruationData)) {
            if (DateUtil.compareIsBig2(transplantdata, menstruationData)) {
                showTextHint("请核对：移植时间<开始备孕时间<配偶怀孕时间");
                return;
            }
        }
        if (!TextUtils.isEmpty(menstruationData) && !TextUtils.isEmpty(pregnanciesdate)) {
            if (DateUtil.compareIsBig2(menstruationData, pregnanciesdate)) {
                showTextHint("请核对：移植时间<开始备孕时间<配偶怀孕时间");
                return;
            }
        }
        if (!TextUtils.isEmpty(transplantdata) && !TextUtils.isEmpty(pregnanciesdate)) {
            if (DateUtil.compareIsBig2(transplantdata, pregnanciesdate)) {
                showTextHint("请核对：移植时间<开始备孕时间<配偶怀孕时间");
                return;
            }

        }


        // What happens after the request, whether finishing or showing a result, is left to the
        // presenter's callbacks.
        presenter.editPregnancy(map);


    }

    /**
     * Delivered on the main thread, so the presenter call below runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(OperationEventBean bean) {
        // An event carrying "1" triggers presenter.saveHealthInfo.
        if ("1".equals(bean.getData())) {
            presenter.saveHealthInfo();
        } else if ("2".equals(bean.getData())) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration in initDataLocal.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showOtherInfo(PregnancyBaseBean pregnancyBaseBean) {
        // A null record leaves the form as it is and mId empty, so a later save is sent without an
        // id.
        if (pregnancyBaseBean == null) {
            return;
        }
        // Keeping the id makes onSaveData send it, and it is the id that showDeleteDialog deletes.
        mId = pregnancyBaseBean.getId();
        stageItem.setRightText(pregnancyBaseBean.getPregnant_status());
        itemTransplantDate.setRightText(pregnancyBaseBean.getTransplant_date());
        itemMenstruationDate.setRightText(pregnancyBaseBean.getPreparation_date());
        itemPregnanciesNumber.setRightText(pregnancyBaseBean.getBaby_date());
        willTransplantItem.setRightText(pregnancyBaseBean.getBaby_num());
        // Runs after the stage text is set, because it chooses row visibility from that text.
        changeUiStatus();
        // Replaces the adapter's rows with the record's babies, so edits made through the dialogs
        // change these objects.
        adapter.setList(pregnancyBaseBean.getBabysList());
        if (adapter.getData().size() == 1) {
            line_view.setVisibility(View.GONE);
        } else {
            line_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddSuccessInfo() {
        // Closes the screen directly, without the unsaved-changes check in onBackPressed.
        finish();
    }

    /**
     * Two-option choice for the preparation-medication row. The row's current text is passed as
     * the preselected default.
     */
    private void showWillTypeDialog() {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        List<String> datalist = new ArrayList<>();
        datalist.add("无");
        datalist.add("有");
        if (datalist.size() > 0) {
            dialog.show();
        }
        dialog.setTitleContent("请选择");
        dialog.setDatas(datalist);
        dialog.setDetault(bloodItem.getRightTextContent());
        dialog.setClickSureListener((position, s) -> {
            if (position == 1) {
                bloodItem.setRightText(s);
                dialog.cancel();
            }
        });
    }

    /**
     * Maps the baby-count text to a number for the baby_num key; for example, the text for
     * triplets gives 3, and any text outside the five listed gives 0.
     */
    private int getHuaiSize() {
        // Concatenating with "" turns a null text into the string "null", which is not empty and
        // so falls to the default 0.
        String will = "" + willTransplantItem.getRightTextContent();
        if (TextUtils.isEmpty(will)) {
            return 0;
        }
        switch (will) {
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
                return 0;
        }
    }

    private int getTaiSize() {
        String will = "" + willTransplantItem.getRightTextContent();
        if (TextUtils.isEmpty(will)) {
            return 0;
        }
        switch (will) {
            case "减一胎":
                return 1;
            case "减二胎":
                return 2;
            case "减三胎":
                return 3;
            case "减四胎":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Shared click handler for every form row. It dispatches by view id to a dialog or to the
     * inspection chart screen.
     */
    private ClickProxy onClick = new ClickProxy(view1 -> {
        // Blocks every row action while editing is disabled.
        if (!isCanEdit) {
            showTextHint("请先点击编辑！");
            return;
        }
        int viewId = view1.getId();
        if (viewId == R.id.item_stage) {
            showStageSelectDialog(stageItem.getRightTextContent());
        } else if (viewId == R.id.item_diease_container) {
            // Both branches open the same list; a non-empty disease text is then preselected,
            // which works because showAddDieaseDialog has just created typeSelectDialog.
            if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
            } else {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
                typeSelectDialog.setSelect(dieaseContent.getText().toString());
            }
        } else if (viewId == R.id.item_blood) {
            //选择框--备孕用药
            showWillTypeDialog();
        } else if (viewId == R.id.item_will_transplant) {
            showHtsDialog();
        } else if (viewId == R.id.dialysis_duration) {
            showHtsDialog();
        } else if (viewId == R.id.item_transplant_date) {
            // Each date dialog opens on today's date; the number picks which row receives the
            // result.
            showDateSelectDialog(DateUtil.getCurrentDate(), 2);
        } else if (viewId == R.id.item_menstruation_date) {
            showDateSelectDialog(DateUtil.getCurrentDate(), 1);
        } else if (viewId == R.id.item_pregnancies_number) {
            showDateSelectDialog(DateUtil.getCurrentDate(), 3);
        } else if (viewId == R.id.dialysis_register_date) {
            showDateSelectDialog2(DateUtil.getCurrentDate());
        } else if (viewId == R.id.item_disable_date) {
            // Opens the creatinine trend chart for this patient, limited to the range from the
            // preparation date to the spouse-pregnancy date.
            Intent intent3 = new Intent(this, InspectionItemLineActivity.class);
            intent3.putExtra("patient_id", getPatientId());
            intent3.putExtra("INSPECTION_TITLE", "肌酐(CRE)");
            intent3.putExtra("WEB_TITLE", "肌酐变化");
            intent3.putExtra("INSPECTION_DOSE", "μmol/L");
            intent3.putExtra("START_DATE", itemMenstruationDate.getRightTextContent());
            intent3.putExtra("END_DATA", itemPregnanciesNumber.getRightTextContent());
            intent3.putExtra("OPREATION_ADD", true);
            goNext(intent3);
        } else if (viewId == R.id.item_dialysis_way) {
            // Same chart screen for urine protein quantity, with the same date range and its own
            // unit.
            Intent intent = new Intent(this, InspectionItemLineActivity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("INSPECTION_TITLE", "尿蛋白定量");
            intent.putExtra("WEB_TITLE", "尿蛋白变化");
            intent.putExtra("START_DATE", itemMenstruationDate.getRightTextContent());
            intent.putExtra("END_DATA", itemPregnanciesNumber.getRightTextContent());
            intent.putExtra("INSPECTION_DOSE", "g/24h");
            intent.putExtra("OPREATION_ADD", true);
            goNext(intent);
        }
    });

    private void showDialtsisTypeSelectDialog() {
        dialysisTypeDialog = new SingleSelectDialog(this);
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择怀孕方式");
        List<String> typeList = new ArrayList<>();
        typeList.add("自然受孕");
        typeList.add("人工受孕");
        dialysisTypeDialog.setDatas(typeList);
        dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
        dialysisTypeDialog.setClickSureListener((position, s) -> {
            dialysisTypeDialog.cancel();
            dialysisWayItem.setRightText(s);

        });
    }

    //恢复时间
    private void showYiTypeSelectDialog() {
        huifuTypeDialog = new SingleSelectDialog(this);
        huifuTypeDialog.show();
        huifuTypeDialog.setTitleContent("选择恢复时间");
        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            typeList.add((i + 1) + "个月");
        }
        huifuTypeDialog.setDatas(typeList);
        huifuTypeDialog.setDetault(itemMenstruationDate.getRightTextContent());
        huifuTypeDialog.setClickSureListener((position, s) -> {
            huifuTypeDialog.cancel();
            itemMenstruationDate.setRightText(s);

        });
    }

    //怀胎数，按胎数生成对应个数的小儿信息
    private void showHtsDialog() {
        sslectHTSDialog = new SingleSelectDialog(this);
        sslectHTSDialog.show();
        sslectHTSDialog.setTitleContent("选择怀胎数");
        List<String> typeList = new ArrayList<>();
        typeList.add("单胎");
        typeList.add("双胎");
        typeList.add("三胎");
        typeList.add("四胎");
        typeList.add("五胎");
        sslectHTSDialog.setDatas(typeList);
        sslectHTSDialog.setDetault(dialysisDurationItem.getRightTextContent());
        sslectHTSDialog.setClickSureListener((position, s) -> {
            sslectHTSDialog.cancel();
            willTransplantItem.setRightText(s);
            List<BabysListDTO> list = new ArrayList<>();
            BabysListDTO bean;
            // The count is the choice's position plus one; for example, the third option gives
            // index 2, so 3 new rows are created.
            int count = typeList.indexOf(s) + 1;
            for (int i = 0; i < count; i++) {
                bean = new BabysListDTO();
                list.add(bean);
            }
            // setList swaps in the fresh list, so the old BabysListDTO objects are no longer sent
            // on save.
            adapter.setList(list);
            if (adapter.getData().size() == 1) {
                line_view.setVisibility(View.GONE);
            } else {
                line_view.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Opens the stage picker preselected with the current stage. Choosing the current value again
     * only closes it.
     */
    private void showStageSelectDialog(String currentType) {
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择生育状态");
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(currentType);
        stateTypeDialog.setClickSureListener((position, s) -> {
            // A different stage is not applied directly; it goes through the confirmation dialog
            // first.
            if (!s.equals(stageItem.getRightTextContent())) {
                showSureStateDialog(s);

            }
            stateTypeDialog.cancel();
        });
    }

    /**
     * Asks before switching stage, because the switch changes which rows are visible.
     */
    private void showSureStateDialog(String thisTitle) {

        DoubleMenuDialog sureStateDialog = new DoubleMenuDialog(this);
        sureStateDialog.show();
        sureStateDialog.setCancelText(getResources().getString(R.string.cancel));
        sureStateDialog.setSurelText(getResources().getString(R.string.sure));
        sureStateDialog.setDialogContent("是否为您更换生育状态状况为" + thisTitle + "?");
        sureStateDialog.setClickAgreeListener(view -> {
            sureStateDialog.dismiss();
            // The text is set before changeUiStatus, which reads it to choose what to show.
            stageItem.setRightText(thisTitle);
            changeUiStatus();

        });
    }

    //i：1 开始备孕时间，2 移植时间，3 配偶怀孕时间
    private void showDateSelectDialog(String birthday, int i) {
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = new DateSelectDialog(this);
        }
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(birthday)) {
            // The default is cut at fixed offsets, so the string must be at least 10 characters
            // with year, month and day at positions 0-4, 5-7 and 8-10; a shorter string throws
            // StringIndexOutOfBoundsException.
            registerDateSelectDialog.setDefaultDate(birthday.substring(0, 4), birthday.substring(5, 7), birthday.substring(8, 10));
        }
        registerDateSelectDialog.setClickListener((year, month, day, date) -> {
            //如果这次时间选择的没有超过现在的时间，那就选择成功
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                switch (i) {
                    case 1:
                        itemMenstruationDate.setRightText(date);
                        break;
                    case 2:
                        itemTransplantDate.setRightText(date);
                        break;
                    case 3:
                        itemPregnanciesNumber.setRightText(date);
                        break;
                }
                // The dialog closes only after an accepted date; a rejected one leaves it open
                // with a hint so another date can be picked.
                registerDateSelectDialog.cancel();
            } else {
                switch (i) {
                    case 1:
                        showTextHint("开始备孕不能大于当前日期");
                        break;
                    case 2:
                        showTextHint("开始备孕时间不能大于当前日期");
                        break;
                    case 3:
                        showTextHint("配偶怀孕时间不能大于当前日期");
                        break;
                }
            }
        });
    }

    /**
     * Same future-date rule as showDateSelectDialog, but for the registration-date row alone and
     * with its own reused dialog.
     */
    private void showDateSelectDialog2(String birthday) {
        if (registerDateSelectDialog2 == null) {
            registerDateSelectDialog2 = new DateSelectDialog(this);
        }
        registerDateSelectDialog2.show();
        registerDateSelectDialog2.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(birthday)) {
            registerDateSelectDialog2.setDefaultDate(birthday.substring(0, 4), birthday.substring(5, 7), birthday.substring(8, 10));
        }
        registerDateSelectDialog2.setClickListener((year, month, day, date) -> {
            //如果这次时间选择的没有超过现在的时间，那就选择成功
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                dialysisRegisterDateItem.setRightText(date);
                registerDateSelectDialog2.cancel();
            } else {
                showTextHint("国家COTRS系统登记日期不能大于当前日期");
            }
        });
    }

    /**
     * The order matters: changeUiStatus tests index 0 and 1, and getStageType sends the index.
     */
    private List<String> getTypeList() {
        List<String> list = new ArrayList<>();
        list.add("正在备孕");
        list.add("已生育");

        return list;
    }

    private void showBloodDialog() {
        DoubleWheelPicker.getInstance().setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((rawId, mutils) -> bloodItem.setRightText(getString(R.string.blood_str, mutils[0], mutils[1])))
                .build()
                .show(getSupportFragmentManager(), "选择血型");
    }

    private void showBloodNegativeDialog(String thisTitle) {

        DoubleMenuDialog mHintDialog = new DoubleMenuDialog(this);
        mHintDialog.show();
        mHintDialog.setCancelText(getResources().getString(R.string.cancel));
        mHintDialog.setSurelText(getResources().getString(R.string.sure));
        mHintDialog.setDialogContent("您确定血型为" + thisTitle + "吗？");
        mHintDialog.setClickAgreeListener(view -> {
            bloodItem.setRightText(thisTitle);
            mHintDialog.dismiss();
        });
    }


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
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    typeSelectDialog.cancel();
                    dieaseContent.setText("");
                } else {
                    if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                        showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (ProtopathyDataBean dataBean : typeSelectDialog.getTypeBeans()) {
                            if (dataBean.isSelected()) {
                                builder.append(dataBean.getName() + ",");
                            }
                        }
                        String nameStr = builder.toString();
                        if (nameStr.length() > 0) {
                            dieaseContent.setText(builder.substring(0, nameStr.length() - 1));
                        }
                        DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());
                    }
                    typeSelectDialog.cancel();
                }
                typeSelectDialog.cancel();
            }
        });

    }

    private void showWidgetDieaseInput(ProtopathyDataBean dataBean, List<ProtopathyDataBean> typeBeans) {
        InputWidgetDialog inputDieaseWidgetDialog = new InputWidgetDialog(this);
        inputDieaseWidgetDialog.show();
        inputDieaseWidgetDialog.setDialogTitle("自定义原发病");
        inputDieaseWidgetDialog.setInputHint("请输入原发病");
        inputDieaseWidgetDialog.setClickListener(type -> {
            if (type == 1) {
                showAddDieaseDialog(typeBeans);
            } else if (type == 2) {
                if (TextUtils.isEmpty(inputDieaseWidgetDialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                }
                if (TextUtils.isEmpty(inputDieaseWidgetDialog.getInputContent().trim())) {
                    showTextHint("请输入原发病");
                    return;
                }
                for (ProtopathyDataBean protopathyBean : typeBeans) {
                    if (inputDieaseWidgetDialog.getInputContent().equals(protopathyBean.getName())) {
                        showTextHint(protopathyBean.getName() + "已存在");
                        return;
                    }
                }
                ProtopathyDataBean mP = new ProtopathyDataBean();
                mP.setSelected(true);
                mP.setName(inputDieaseWidgetDialog.getInputContent());
                mP.setDescription(inputDieaseWidgetDialog.getInputContent());
                if (dataBean == null) {
                    mP.setParent_id("0");
                    mP.setProId("23");
                    typeBeans.add(0, mP);
                } else {
                    mP.setParent_id(dataBean.getParent_id());
                    mP.setProId(dataBean.getProId());
                    typeBeans.add(typeBeans.indexOf(dataBean), mP);
                }

                showAddDieaseDialog(typeBeans);
            }
            inputDieaseWidgetDialog.cancel();
        });
    }

    private void showSelectDateDialog() {
        if (dieaseDateDialog == null) {
            dieaseDateDialog = new DateSelectDialog(this);
        }
        dieaseDateDialog.show();
        dieaseDateDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
            dieaseDateDialog.setDefaultDate(dialysisDate.getRightTextContent().substring(0, 4), dialysisDate.getRightTextContent().substring(5, 7), dialysisDate.getRightTextContent().substring(8, 10));
        }
        dieaseDateDialog.setClickListener((year, month, day, date) -> {
            //如果这次时间选择的没有超过现在的时间，那就选择成功
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                dialysisDate.setRightText(date);
                dieaseDateDialog.cancel();
            } else {
                showTextHint("发病时间不能大于当前日期");
            }
        });
    }

    boolean firstIn = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstIn) {
            firstIn = false;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getPatientSex() {
        return null;
    }

    @Override
    public String getStageType() {
        // Sends the stage's position in getTypeList as text; for example, the second stage gives
        // "1", and a stage text not in the list gives "-1".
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
        // Each of these getters returns an empty string while its row is hidden, so hidden rows
        // never pass stale text to the presenter.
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
        // Sets RESULT_OK before leaving, so the calling screen can tell that a save finished.
        setResult(RESULT_OK);
        // The base back handling leaves without this class's change check, which would still
        // compare the form with the record loaded before the save.
        super.onBackPressed();
    }


    //修改界面状态
    private void changeUiStatus() {
        // Shows the baby list for both known stages and hides the baby-count row only while
        // preparing; any other stage text, including empty, leaves visibility unchanged.
        String thisState = stageItem.getRightTextContent();
        List<String> list = getTypeList();
        if (list.get(0).equals(thisState)) {//正在备孕：隐藏胎数
            operationListView.setVisibility(View.VISIBLE);
            willTransplantItem.setVisibility(View.GONE);
        } else if (list.get(1).equals(thisState)) {//已生育：显示胎数
            operationListView.setVisibility(View.VISIBLE);
            willTransplantItem.setVisibility(View.VISIBLE);
        }
    }

    private View line_view;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row object comes from the adapter field by position, and the dialogs opened below
        // edit it in place.
        BabysListDTO bean = this.adapter.getItem(position);
        int viewId = view.getId();
        //是否足月
        if (viewId == R.id.user_tezy) {
            // Type 1 edits full_term and type 2 edits miscarriage, through the same yes/no dialog.
            showSF(bean, position, 1);
        //是否流产
        } else if (viewId == R.id.user_telc) {
            showSF(bean, position, 2);
        } else if (viewId == R.id.user_xejx) {
            showXRJX(bean, position);
        } else if (viewId == R.id.user_tetz) {
            // showDXB codes: 3 for weight, 2 for height, 1 for intelligence, each with a
            // normal/abnormal choice.
            showDXB(bean, position, 3);
        } else if (viewId == R.id.user_tesg) {
            showDXB(bean, position, 2);
        } else if (viewId == R.id.user_tezl) {
            showDXB(bean, position, 1);
        }
    }

    /*
     * 并发症----展示选择弹窗
     * */
    private void showScbfzDialog(BabysListDTO bean, int position) {

        List<String> data = DBManager.getInstance().getScbfzData();
        List<AdeptSelectDialog.AdeptBean> typeBeans = new ArrayList<>();
        for (String da : data) {
            typeBeans.add(new AdeptSelectDialog.AdeptBean(da));
        }

        String defContent = bean.getChildbirth_complication_str();
        if (!TextUtils.isEmpty(defContent)) {
            String[] defList = defContent.split("、");
            for (String def : defList) {
                if (TextUtils.isEmpty(def)) continue;
                boolean flag = false;
                for (AdeptSelectDialog.AdeptBean tBean : typeBeans) {
                    if (tBean.getContent().equals(def)) {
                        tBean.setSelected(true);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    typeBeans.add(0, new AdeptSelectDialog.AdeptBean(def));
                    typeBeans.get(0).setSelected(true);
                }
            }
        }
        showAdeptDialog1(typeBeans, bean, position);
    }


    /*
     * 剖宫产并发症----展示选择弹窗
     * */
    private void showPgcbfzDialog(BabysListDTO bean, int position) {

        List<String> data = DBManager.getInstance().getPgcbfzData();
        List<AdeptSelectDialog.AdeptBean> typeBeans = new ArrayList<>();
        for (String da : data) {
            typeBeans.add(new AdeptSelectDialog.AdeptBean(da));
        }

        String defContent = bean.getChildbirth_complication_str();
        if (!TextUtils.isEmpty(defContent)) {
            String[] defList = defContent.split("、");
            for (String def : defList) {
                if (TextUtils.isEmpty(def)) continue;
                boolean flag = false;
                for (AdeptSelectDialog.AdeptBean tBean : typeBeans) {
                    if (tBean.getContent().equals(def)) {
                        tBean.setSelected(true);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    typeBeans.add(0, new AdeptSelectDialog.AdeptBean(def));
                    typeBeans.get(0).setSelected(true);
                }
            }
        }
        showAdeptDialog2(typeBeans, bean, position);
    }


    //分娩日期
    private void showFMRQDialog(BabysListDTO bean, int position) {
        DateSelectDialog mDateDialog = new DateSelectDialog(this);
        mDateDialog.show();
        mDateDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(bean.getChildbirth_date())) {
            // The default date comes from today rather than from the stored childbirth date.
            mDateDialog.setDefaultDate(DateUtil.getCurrentDate().substring(0, 4), DateUtil.getCurrentDate().substring(5, 7), DateUtil.getCurrentDate().substring(8, 10));
        }
        mDateDialog.setClickListener((year, month, day, date) -> {
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                bean.setChildbirth_date(date);
                adapter.setData(position, bean);
                mDateDialog.cancel();
            } else {
                showTextHint("分娩时间不能大于当前日期");
            }
        });
    }

    //分娩方式
    private void showFMFS(BabysListDTO bean, int position) {
        SingleSelectDialog singleSelectWidget = new SingleSelectDialog(this);
        singleSelectWidget.show();
        singleSelectWidget.setTitleContent("选择分娩方式");
        List<String> datas = new ArrayList<>();
        datas.add("顺产");
        datas.add("剖宫产");
        datas.add("流产");
        singleSelectWidget.setDatas(datas);
        singleSelectWidget.setDetault(bean.getChildbirth_way());
        singleSelectWidget.setClickSureListener((post, s) -> {
            singleSelectWidget.cancel();
            if (s.equals("剖宫产")) {
                bean.setLeft_content("并发症");
            } else {
                bean.setLeft_content("并发症");
            }
            bean.setChildbirth_way(s);
            adapter.setData(position, bean);
        });
    }

    //宝宝性别
    private void showTEXB(BabysListDTO bean, int position) {
        SingleSelectDialog singleSelectWidget = new SingleSelectDialog(this);
        singleSelectWidget.show();
        singleSelectWidget.setTitleContent("选择胎儿性别");
        List<String> datas = new ArrayList<>();
        datas.add("男");
        datas.add("女");
        singleSelectWidget.setDatas(datas);
        singleSelectWidget.setDetault(bean.getBaby_sex());
        singleSelectWidget.setClickSureListener((post, s) -> {
            singleSelectWidget.cancel();
            bean.setBaby_sex(s);
            adapter.setData(position, bean);
        });
    }

    //黄疸持续时间
    private void showHDCXSJDialog(BabysListDTO bean, int position) {
        SingleSelectDialog singleSelectWidget = new SingleSelectDialog(this);
        singleSelectWidget.show();
        singleSelectWidget.setTitleContent("选择黄疸持续时间");

        List<String> datas = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            datas.add(i + "天");
        }

        singleSelectWidget.setDatas(datas);
        singleSelectWidget.setDetault(bean.getJaundice_length());
        singleSelectWidget.setClickSureListener((post, s) -> {
            singleSelectWidget.cancel();
            bean.setJaundice_length(s);
            adapter.setData(position, bean);
        });
    }

    //怀孕周期
    private void showHYZQDialog(BabysListDTO bean, int position) {
        DoubleWheelPicker.getInstance().setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((rawId, mutils) -> {
                    String bd = mutils[0].replaceAll("周", "");
                    String ed = mutils[1].replaceAll("天", "");
                    bean.setCycle(String.format("%s周%s天", bd, ed));
                    bean.setCycle_week(bd);
                    bean.setCycle_day(ed);
                    adapter.setData(position, bean);
                })
                .build()
                .show(getSupportFragmentManager(), "选择血型");
    }

    //胎儿智力\身高\体重
    private void showDXB(BabysListDTO bean, int position, int itemId) {
        // itemId chooses both the title with its preselected value and the field that the answer
        // is written to.
        SingleSelectDialog singleSelectWidget = new SingleSelectDialog(this);
        singleSelectWidget.show();
        switch (itemId) {
            case 1:
                singleSelectWidget.setTitleContent("选择胎儿智力状况");
                singleSelectWidget.setDetault(bean.getIntelligence());
                break;
            case 2:
                singleSelectWidget.setTitleContent("选择胎儿身高状况");
                singleSelectWidget.setDetault(bean.getBaby_height());
                break;
            case 3:
                singleSelectWidget.setTitleContent("选择胎儿体重状况");
                singleSelectWidget.setDetault(bean.getBaby_weight());
                break;
        }
        List<String> datas = new ArrayList<>();
        datas.add("正常");
        datas.add("不正常");
        singleSelectWidget.setDatas(datas);

        singleSelectWidget.setClickSureListener((post, s) -> {
            singleSelectWidget.cancel();
            switch (itemId) {
                case 1:
                    bean.setIntelligence(s);
                    break;
                case 2:
                    bean.setBaby_height(s);
                    break;
                case 3:
                    bean.setBaby_weight(s);
                    break;
            }
            // The bean is already changed in place; setData refreshes that row on screen.
            adapter.setData(position, bean);
        });
    }

    /**
     * Two-option deformity choice, preselected with the bean's current value and written back to
     * it.
     */
    private void showXRJX(BabysListDTO bean, int position) {
        SingleSelectDialog singleSelectWidget = new SingleSelectDialog(this);
        singleSelectWidget.show();
        singleSelectWidget.setTitleContent("选择小儿畸形");
        List<String> datas = new ArrayList<>();
        datas.add("无");
        datas.add("有");
        singleSelectWidget.setDatas(datas);
        singleSelectWidget.setDetault(bean.getDeformity());
        singleSelectWidget.setClickSureListener((post, s) -> {
            singleSelectWidget.cancel();
            bean.setDeformity(s);
            adapter.setData(position, bean);
        });
    }

    /**
     * Yes/no choice for full term (itemID 1) or miscarriage (itemID 2).
     */
    private void showSF(BabysListDTO bean, int position, int itemID) {
        SingleSelectDialog singleSelectWidget = new SingleSelectDialog(this);
        singleSelectWidget.show();
        switch (itemID) {
            case 1:
                singleSelectWidget.setTitleContent("选择小儿是否足月");
                singleSelectWidget.setDetault(bean.getFull_term());
                break;
            case 2:
                singleSelectWidget.setTitleContent("选择小儿是否流产");
                singleSelectWidget.setDetault(bean.getMiscarriage());
                break;
        }
        List<String> datas = new ArrayList<>();
        // The option order differs by type, with "yes" listed first for full term and "no" first
        // for miscarriage; the stored value is the chosen text either way.
        if (itemID == 1) {
            datas.add("是");
            datas.add("否");
        } else {
            datas.add("否");
            datas.add("是");
        }
        singleSelectWidget.setDatas(datas);
        singleSelectWidget.setClickSureListener((post, s) -> {
            singleSelectWidget.cancel();
            switch (itemID) {
                case 1:
                    bean.setFull_term(s);
                    break;
                case 2:
                    bean.setMiscarriage(s);
                    break;
            }
            adapter.setData(position, bean);
        });
    }

    /*
    * 评分。
    * 特殊事件。
    * 体重
    * */
    private void showInputText(BabysListDTO bean, int position, int type) {
        InputMsgDialog inputDialog = new InputMsgDialog(this);
        inputDialog.show();
        String hint = "";
        switch (type) {
            case 1:
                hint = "请输入胎儿评分";
                inputDialog.initInputData(bean.getScore_score());
                break;
            case 2:
                hint = "请输入胎儿体重";
                inputDialog.initInputData(bean.getBaby_weight());
                inputDialog.setInputNumber(true);
                break;
            case 3:
                hint = "请输入特殊事件";
                inputDialog.initInputData(bean.getSpecialEvents());
                break;
        }
        inputDialog.initHintData(hint);
        inputDialog.setCancelText(getString(R.string.cancel));
        inputDialog.setClickAgreeListener(view -> {
            if (!TextUtils.isEmpty(inputDialog.getInputContent())) {
                switch (type) {
                    case 1:
                        bean.setScore_score(inputDialog.getInputContent());
                        break;
                    case 2:
                        bean.setBaby_weight(inputDialog.getInputContent());
                        break;
                    case 3:
                        bean.setSpecialEvents(inputDialog.getInputContent());
                        break;
                }
                adapter.setData(position, bean);
                inputDialog.cancel();
            } else {
                showTextHint("请输入内容");
            }
        });
    }

    private void showAdeptDialog(List<AdeptSelectDialog.AdeptBean> typeBeans) {
        AdeptSelectDialog adeptDialog = new AdeptSelectDialog(this);
        adeptDialog.show();
        adeptDialog.setDatas(typeBeans);
        adeptDialog.setTitleStr("妊娠并发症");
        adeptDialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                adeptDialog.cancel();
                showWidetAdeptDialog(adeptDialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                adeptDialog.cancel();

                List<AdeptSelectDialog.AdeptBean> selectList = adeptDialog.getSelectTypeBean();


                if (selectList.size() == 0) {
                    bloodItem.setRightText("");
                } else {
                    String selectMsg = "";
                    for (AdeptSelectDialog.AdeptBean tBean : selectList) {
                        if (TextUtils.isEmpty(tBean.getContent())) continue;
                        selectMsg += tBean.getContent() + "、";
                    }
                    selectMsg = selectMsg.substring(0, selectMsg.length() - 1);
                    bloodItem.setRightText(selectMsg);
                }
                List<AdeptSelectDialog.AdeptBean> allList = adeptDialog.getTypeBeans();
                List<String> tSaveList = new ArrayList<>();

                for (AdeptSelectDialog.AdeptBean tBean : allList) {
                    tSaveList.add(tBean.getContent());
                }
                DBManager.getInstance().saveRsbfzData(tSaveList);
            }
        });
    }

    private void showWidetAdeptDialog(List<AdeptSelectDialog.AdeptBean> typeBeans) {
        InputWidgetDialog inputDialog = new InputWidgetDialog(this);
        inputDialog.show();
        inputDialog.setInputHint("请输入妊娠并发症");
        inputDialog.setDialogTitle("自定义妊娠并发症");
        inputDialog.setInputLength(30);
        inputDialog.setClickListener(action -> {
            Boolean flag = false;
            if (1 == action) {
                inputDialog.cancel();
                showAdeptDialog(typeBeans);
            } else {
                String content = inputDialog.getInputContent();
                if (TextUtils.isEmpty(content)) {
                    showTextHint("请输入妊娠并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean tBean : typeBeans) {
                    if (content.equals(tBean.getContent())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    showTextHint(content + "已经存在");
                    return;
                }
                inputDialog.cancel();
                AdeptSelectDialog.AdeptBean tbean = new AdeptSelectDialog.AdeptBean(content);
                tbean.setSelected(true);
                typeBeans.add(0, tbean);
                showAdeptDialog(typeBeans);
            }
        });
    }

    //并发症
    private void showAdeptDialog1(List<AdeptSelectDialog.AdeptBean> typeBeans, BabysListDTO bean, int position) {
        AdeptSelectDialog adeptDialog = new AdeptSelectDialog(this);
        adeptDialog.show();
        adeptDialog.setDatas(typeBeans);
        adeptDialog.setTitleStr("并发症");
        adeptDialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                adeptDialog.cancel();
                showWidetAdeptDialog1(adeptDialog.getTypeBeans(), bean, position);
            }

            @Override
            public void onClickSure() {
                adeptDialog.cancel();

                List<AdeptSelectDialog.AdeptBean> selectList = adeptDialog.getSelectTypeBean();


                if (selectList.size() == 0) {
                    bean.setChildbirth_complication_str("");
                } else {
                    String selectMsg = "";
                    for (AdeptSelectDialog.AdeptBean tBean : selectList) {
                        if (TextUtils.isEmpty(tBean.getContent())) continue;
                        selectMsg += tBean.getContent() + "、";
                    }
                    selectMsg = selectMsg.substring(0, selectMsg.length() - 1);
                    bean.setChildbirth_complication_str(selectMsg);
                    adapter.setData(position, bean);
                }
                List<AdeptSelectDialog.AdeptBean> allList = adeptDialog.getTypeBeans();
                List<String> tSaveList = new ArrayList<>();

                for (AdeptSelectDialog.AdeptBean tBean : allList) {
                    tSaveList.add(tBean.getContent());
                }
                DBManager.getInstance().saveScbfzData(tSaveList);
            }
        });
    }

    private void showWidetAdeptDialog1(List<AdeptSelectDialog.AdeptBean> typeBeans, BabysListDTO bean, int position) {
        InputWidgetDialog inputDialog = new InputWidgetDialog(this);
        inputDialog.show();
        inputDialog.setInputHint("请输入并发症");
        inputDialog.setDialogTitle("自定义并发症");
        inputDialog.setInputLength(30);
        inputDialog.setClickListener(action -> {
            Boolean flag = false;
            if (1 == action) {
                inputDialog.cancel();
                showAdeptDialog1(typeBeans, bean, position);
            } else {
                String content = inputDialog.getInputContent();
                if (TextUtils.isEmpty(content)) {
                    showTextHint("请输入并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean tBean : typeBeans) {
                    if (content.equals(tBean.getContent())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    showTextHint(content + "已经存在");
                    return;
                }
                inputDialog.cancel();
                AdeptSelectDialog.AdeptBean tbean = new AdeptSelectDialog.AdeptBean(content);
                tbean.setSelected(true);
                typeBeans.add(0, tbean);
                showAdeptDialog1(typeBeans, bean, position);
            }
        });
    }


    //剖宫产
    private void showAdeptDialog2(List<AdeptSelectDialog.AdeptBean> typeBeans, BabysListDTO bean, int position) {
        AdeptSelectDialog adeptDialog = new AdeptSelectDialog(this);
        adeptDialog.show();
        adeptDialog.setDatas(typeBeans);
        adeptDialog.setTitleStr("刨宫产并发症");
        adeptDialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                adeptDialog.cancel();
                showWidetAdeptDialog2(adeptDialog.getTypeBeans(), bean, position);
            }

            @Override
            public void onClickSure() {
                adeptDialog.cancel();

                List<AdeptSelectDialog.AdeptBean> selectList = adeptDialog.getSelectTypeBean();


                if (selectList.size() == 0) {
                    bean.setChildbirth_complication_str("");
                } else {
                    String selectMsg = "";
                    for (AdeptSelectDialog.AdeptBean tBean : selectList) {
                        if (TextUtils.isEmpty(tBean.getContent())) continue;
                        selectMsg += tBean.getContent() + "、";
                    }
                    selectMsg = selectMsg.substring(0, selectMsg.length() - 1);
                    bean.setChildbirth_complication_str(selectMsg);
                    adapter.setData(position, bean);
                }
                List<AdeptSelectDialog.AdeptBean> allList = adeptDialog.getTypeBeans();
                List<String> tSaveList = new ArrayList<>();

                for (AdeptSelectDialog.AdeptBean tBean : allList) {
                    tSaveList.add(tBean.getContent());
                }
                DBManager.getInstance().savePgcbfzData(tSaveList);
            }
        });
    }

    private void showWidetAdeptDialog2(List<AdeptSelectDialog.AdeptBean> typeBeans, BabysListDTO bean, int position) {
        InputWidgetDialog inputDialog = new InputWidgetDialog(this);
        inputDialog.show();
        inputDialog.setInputHint("请输入剖宫产并发症");
        inputDialog.setDialogTitle("自定义剖宫产并发症");
        inputDialog.setInputLength(30);
        inputDialog.setClickListener(action -> {
            Boolean flag = false;
            if (1 == action) {
                inputDialog.cancel();
                showAdeptDialog2(typeBeans, bean, position);
            } else {
                String content = inputDialog.getInputContent();
                if (TextUtils.isEmpty(content)) {
                    showTextHint("请输入剖宫产并发症");
                    return;
                }
                for (AdeptSelectDialog.AdeptBean tBean : typeBeans) {
                    if (content.equals(tBean.getContent())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    showTextHint(content + "已经存在");
                    return;
                }
                inputDialog.cancel();
                AdeptSelectDialog.AdeptBean tbean = new AdeptSelectDialog.AdeptBean(content);
                tbean.setSelected(true);
                typeBeans.add(0, tbean);
                showAdeptDialog2(typeBeans, bean, position);
            }
        });
    }

    /*
     * 删除生育史
     * */
    private void showDeleteDialog() {
        // The delete uses mId, which only showOtherInfo sets; the button that opens this dialog is
        // visible only in edit mode.
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确认删除此条生育史吗");
        deleteDialog.setDeleteBtnText("删除");
        deleteDialog.setClickSureListener(post -> {
            // Position 0 is the delete button; any other position does nothing.
            if (post == 0) {
                presenter.deletePregnancy(mId);
            }
        });
    }

    /**
     * Decides whether leaving needs the save prompt. Edit mode compares the form with the loaded
     * record, and add mode checks whether any of the five entry rows has text.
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
            // In add mode the screen closes silently only when all five rows are empty; text in
            // any one of them brings up the save prompt.
            if (TextUtils.isEmpty(itemTransplantDate.getRightTextContent()) &&
                    TextUtils.isEmpty(itemMenstruationDate.getRightTextContent()) &&
                    TextUtils.isEmpty(itemPregnanciesNumber.getRightTextContent()) &&
                    TextUtils.isEmpty(bloodItem.getRightTextContent()) &&
                    TextUtils.isEmpty(willTransplantItem.getRightTextContent())) {
                finish();
            } else {
                showSaveDataDialog();
            }
        }
    }
    /**
     * 两个字符串都为空（null 或空串）时视为相等
     */
    private boolean is_equals(String s, String s1) {
        // Folds null into ""; for example, null compared with "" gives true, and "a" compared with
        // null gives false.
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        if (TextUtils.isEmpty(s1)) {
            s1 = "";
        }
        return TextUtils.equals(s, s1);
    }

    /**
     * 当前数据与传入的原数据相比没有改变时返回 true
     */
    private boolean isNoChanged() {
        // Returns false at the first differing field, checking four record fields and then the
        // baby rows.
        if (!is_equals(itemTransplantDate.getRightTextContent(), mPregnancyBaseBean.getTransplant_date())) {
            return false;
        }
        if (!is_equals(itemMenstruationDate.getRightTextContent(), mPregnancyBaseBean.getPreparation_date())) {
            return false;
        }
        if (!is_equals(itemPregnanciesNumber.getRightTextContent(), mPregnancyBaseBean.getBaby_date())) {
            return false;
        }
        if (!is_equals(willTransplantItem.getRightTextContent(), mPregnancyBaseBean.getBaby_num())) {//胎数
            return false;
        }

        // The baseline is the list from the DATA extra, and rows are compared pairwise by index,
        // so reordering counts as a change.
        if (babysListDTOS.size() != adapter.getData().size()) {
            return false;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!is_equals_object(adapter.getData().get(i), babysListDTOS.get(i))) {

                return false;
            }
        }
        return true;
    }

    /**
     * Compares only these six fields, so edits to any other baby field do not count as a change
     * here.
     */
    private boolean is_equals_object(BabysListDTO babysListDTO, BabysListDTO babysListDTO1) {
        if (!is_equals(babysListDTO.getFull_term(), babysListDTO1.getFull_term())) {
            return false;
        }
        if (!is_equals(babysListDTO.getMiscarriage(), babysListDTO1.getMiscarriage())) {
            return false;
        }
        if (!is_equals(babysListDTO.getIntelligence(), babysListDTO1.getIntelligence())) {
            return false;
        }
        if (!is_equals(babysListDTO.getBaby_height(), babysListDTO1.getBaby_height())) {
            return false;
        }
        if (!is_equals(babysListDTO.getBaby_weight(), babysListDTO1.getBaby_weight())) {
            return false;
        }
        if (!is_equals(babysListDTO.getDeformity(), babysListDTO1.getDeformity())) {
            return false;
        }
        return true;
    }

    /**
     * Save runs onSaveData, which may still stop on validation; Don't Save leaves without saving.
     */
    public void showSaveDataDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setDialogContent("当前内容有所修改\n是否保存?");
        dialog.setSurelText(getResources().getString(R.string.save));
        dialog.setCancelText(getResources().getString(R.string.dont_save));
        dialog.setClickAgreeListener(new ClickProxy(v -> {
            dialog.cancel();
            // The dialog is closed first, so a validation hint from onSaveData shows over the
            // form, which stays open.
            onSaveData();
        }));
        dialog.setClickDisagreeListener(new ClickProxy(v -> {
            // Calls the base back handling directly, skipping this class's onBackPressed so the
            // prompt does not come back.
            super.onBackPressed();
            dialog.cancel();
        }));
    }
}
