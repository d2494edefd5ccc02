/*
 * Screen for entering or editing one pregnancy or childbirth history record of a patient, with its
 * wording switched between the pregnancy and the fertility version by the "patient_sex" extra.
 * Intent extras give the patient, the list of selectable stages and, when editing, a
 * PregnancyBaseBean that showOtherInfo copies into the row widgets and into the per-baby
 * RecyclerView adapter. Every row tap goes through one edit-gated click handler, which opens a
 * pick dialog or a child screen. Child screens report back through onActivityResult with request
 * codes 5 to 8, and the lists they return are kept in the row views' tags. changeUiStatus shows or
 * hides rows for the chosen stage, and editPregnancy checks the rows, builds a parameter map and
 * passes it to PatientPregenacyPresenter, whose view callbacks such as finishResult end the
 * screen.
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
import com.valroza.doctorv3.adapter.PatientPregenacyListAdapter;
import com.valroza.doctorv3.bean.BabyFollowBean;
import com.valroza.doctorv3.bean.BabysListDTO;
import com.valroza.doctorv3.bean.PregantDrugBeam;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.bean.PregnantComplicationBean;
import com.valroza.doctorv3.presenter.PatientPregenacyPresenter;
import com.valroza.doctorv3.view.PatientPregenacyView;
import com.valroza.doctorv3.widget.InputMsgDialog;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.ItemDataViewAll;
import com.valroza.doctorv3.widget.ProtophySelectDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.webview.ItemDataViewHeight;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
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
import com.allaria.library.common.util.ActivityControl;
import com.allaria.library.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the presenter's PatientPregenacyView and as the child-click listener of the baby
 * list adapter. Form state lives in the row widgets' texts and tags, not in a model object, so
 * every method learns a current value by reading a row's right-hand text.
 */
public class AddPatientPregnancyActvity extends BaseActivity implements PatientPregenacyView, OnItemChildClickListener {

    private TextToolBarLayout toolBarLayout;
    /**
     * Built and bound to this view in onCreate. It receives the parameter map from editPregnancy
     * and the record id from the delete dialog.
     */
    private PatientPregenacyPresenter presenter;
    private ItemDataView stageItem;
    /**
     * Row for pregnancy complications. Its tag holds the List<PregnantComplicationBean> loaded
     * from the record or returned by request 6, and its text is their contents joined with '、'. It
     * is shown only while itemNormal reads "有".
     */
    private ItemDataViewHeight bloodItem;
    /**
     * Row for the pregnancy (baby) date, sent as baby_date. It is required for every listed stage
     * except the preparing one, and showSelectDateDialog checks it against today and against the
     * transplant date.
     */
    private ItemDataView dialysisDate;
    /**
     * Row for the fetal reduction choice. Its options depend on the fetus count row, and
     * getTaiSize turns its text into a number.
     */
    private ItemDataView willTransplantItem;
    private ItemDataView dialysisWayItem;
    /**
     * dialysisDurationItem holds the fetus count ("单胎" to "五胎"), which getHuaiSize maps to 1 to 5.
     * item_dialysis_ndbbh opens a trend chart screen for the urine protein quantity.
     */
    private ItemDataView dialysisDurationItem, item_dialysis_ndbbh;
    /**
     * Spouse row. It is filled by showDateSelectDialog2, sent as "spouse", and visible only while
     * itemHis reads "有".
     */
    private ItemDataView dialysisRegisterDateItem;
    /**
     * itemTransplantDate is the earliest date in the ordering check of editPregnancy. item_pcfy is
     * a yes/no row filled by showPcfy.
     */
    private ItemDataView itemTransplantDate, item_pcfy;
    private ItemDataView item_jgbh;
    private ItemDataView itemMenstruationDate;
    private ItemDataView itemPregnanciesNumber;
    private ItemDataView itemBeginPregnancyDate;
    private ItemDataView itemHospital;
    /**
     * Two yes/no rows. itemHis decides whether the spouse row is visible, and itemNormal decides
     * whether the complication row is visible.
     */
    private ItemDataView itemHis, itemNormal;
    private TextView dieaseContent;
    private LinearLayout dieaseContainer;
    private View viewAdd;
    /**
     * Created on first use and reused for the pregnancy date row. Its click listener is set again
     * on each open.
     */
    private DateSelectDialog dieaseDateDialog;

    private RecyclerView operationListView;
    private LinearLayout llBottomAdd;
    private LineTextView delete_medicine;
    private View line_view;

    /**
     * Shared by every date row that goes through showDateSelectDialog. Each open replaces the
     * listener, so the lambda always captures the type of the latest call.
     */
    private DateSelectDialog registerDateSelectDialog;
    private DateSelectDialog registerDateSelectDialog2;
    private SingleSelectDialog stateTypeDialog;
    private ProtophySelectDialog typeSelectDialog;
    private SingleSelectDialog sslectHTSDialog;
    private SingleSelectDialog huifuTypeDialog;
    private SingleSelectDialog dialysisTypeDialog;
    private PatientPregenacyListAdapter adapter;
    /**
     * Stage names from the "stage_list" extra. getTypeList wraps them for the stage dialog, and
     * getStageType reports the chosen stage's index in this array.
     */
    private String[] listType;
    private int selectType = 0;
    private ItemDataViewAll item_rsqjhy;
    /**
     * Starts as "" but is overwritten by the "patient_id" extra, which may be null. editPregnancy
     * then leaves patient_id out of the map.
     */
    private String patientId = "", patientSex;
    private String title = "";
    /**
     * Read from the "isAdd" extra. When set, showOtherInfo shows a toast and closes the screen
     * instead of leaving the form open.
     */
    private boolean isAdd = false;
    /**
     * Gate for every row tap in onClick. While false, a tap only shows a hint.
     */
    private boolean isCanEdit = true;

    private LinearLayout view_childbirth_fou;
    /**
     * Empty for a new record and set from the loaded record in showOtherInfo. It decides whether
     * editPregnancy sends an "id", and it is the id passed to deletePregnancy.
     */
    private String mId = "";
    /**
     * Record being edited, or null for a new one. Its presence picks the title and the delete
     * button in initDataLocal.
     */
    private PregnancyBaseBean mPregnancyBaseBean = null;
    /**
     * Set when the toolbar menu text is tapped, before editPregnancy runs, so that a later
     * showOtherInfo call shows the toast and finishes the screen.
     */
    private boolean isHasAdd = false;
    /**
     * Abortion rows for method, date and reason. Their values go into the map only while the stage
     * is "流产".
     */
    private ItemDataView itemLcfs, itemLcsj, itemLcyy;


    /**
     * Baby list parsed from the "DATA" extra or copied from the loaded record. The copy goes
     * through a Gson round trip, so edits made through the adapter's items do not change these
     * objects.
     */
    private List<BabysListDTO> babysListDTOS;

    /**
     * Single handler for every row. It dispatches by view id, and ClickProxy wraps the lambda that
     * Android calls.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        // Rejects every edit while isCanEdit is false, before the view id is looked at.
        if (!isCanEdit()) {
            showTextHint("请先点击编辑！");
            return;
        }
        int i = v.getId();
        if (i == R.id.item_stage) {
            showStageSelectDialog(stageItem.getRightTextContent());

        } else if (i == R.id.item_diease_container) {
            // Both branches open the same disease picker. The second one also pre-selects the
            // names already shown in dieaseContent.
            if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
            } else {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
                typeSelectDialog.setSelect(dieaseContent.getText().toString());
            }
        } else if (i == R.id.item_blood) {
            Intent intent = new Intent(AddPatientPregnancyActvity.this, AddComplicationsPregnancyActivity.class);
            // Sends the current complication list from the row tag as JSON, or an empty list if no
            // tag is set yet, so the child screen always gets a valid JSON array.
            intent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(bloodItem.getTag() != null ? bloodItem.getTag() : new ArrayList<>()));
            // Request code 6 routes the returned "data_list" into bloodItem in onActivityResult.
            goNextResult(intent, 6);
        } else if (i == R.id.item_will_transplant) {
            // The reduction options come from the fetus count, so the count has to be chosen
            // first. Otherwise showWillTypeDialog would build an empty option list.
            if (TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())) {
                showTextHint("请先选择怀胎数");
                return;
            }
            showWillTypeDialog();

        } else if (i == R.id.item_dialysis_way) {
            showDialtsisTypeSelectDialog();

        } else if (i == R.id.dialysis_duration) {
            showHtsDialog();

        } else if (i == R.id.item_transplant_date) {
            // The transplant date picker opens on today rather than on the row's current value.
            // Type 2 writes the result into itemTransplantDate.
            showDateSelectDialog(DateUtil.getCurrentDate(), 2);

        } else if (i == R.id.item_pregnancy_date) {
            // Type 4 writes into itemBeginPregnancyDate. The picker opens on today as well.
            showDateSelectDialog(DateUtil.getCurrentDate(), 4);

        } else if (i == R.id.item_menstruation_date) {
            // The menstruation row is filled with a month count from a list, not with a date.
            showYiTypeSelectDialog();

        } else if (i == R.id.item_pregnancies_number) {
            //无操作

        } else if (i == R.id.dialysis_register_date) {
            // The spouse row uses its own date dialog, so the shared dialog's listener is not
            // overwritten.
            showDateSelectDialog2(DateUtil.getCurrentDate());

        } else if (i == R.id.item_disable_date) {
            // Opens the pregnancy date picker, which also checks the date against the transplant
            // date.
            showSelectDateDialog();

        } else if (i == R.id.item_pcfy) {
            showPcfy();

        } else if (i == R.id.item_rsqjhy) {
            Intent intent = new Intent(AddPatientPregnancyActvity.this, AddDrugPregnancyActivity.class);
            // The drug change list goes out as JSON from the row tag. Request code 5 brings the
            // edited list back.
            intent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(item_rsqjhy.getTag() != null ? item_rsqjhy.getTag() : new ArrayList<>()));
            goNextResult(intent, 5);
        } else if (i == R.id.item_jgbh) {
            // Opens the creatinine trend screen for the span from the transplant date to the
            // preparation date. It is started with goNext, so nothing comes back to this screen.
            Intent intent = new Intent(AddPatientPregnancyActvity.this, InspectionItemLineActivity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("INSPECTION_TITLE", "肌酐(CRE)");
            intent.putExtra("WEB_TITLE", "肌酐变化");
            intent.putExtra("INSPECTION_DOSE", "μmol/L");
            // Either bound can be an empty string when the row is not filled. The values are
            // passed on as they are.
            intent.putExtra("START_DATE", itemTransplantDate.getRightTextContent());
            intent.putExtra("END_DATA", itemBeginPregnancyDate.getRightTextContent());
            intent.putExtra("OPREATION_ADD", true);
            goNext(intent);
        } else if (i == R.id.item_dialysis_ndbbh) {
            Intent intent = new Intent(AddPatientPregnancyActvity.this, InspectionItemLineActivity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("INSPECTION_TITLE", "尿蛋白定量");
            intent.putExtra("WEB_TITLE", "尿蛋白变化");
            intent.putExtra("START_DATE", itemTransplantDate.getRightTextContent());
            intent.putExtra("END_DATA", itemBeginPregnancyDate.getRightTextContent());
            intent.putExtra("INSPECTION_DOSE", "g/24h");
            intent.putExtra("OPREATION_ADD", true);
            goNext(intent);
        } else if (i == R.id.user_lcfs) {
            showLcfsDialog();
        } else if (i == R.id.user_lcyy) {
            // Free-text dialog for the abortion reason. It stays open until a non-empty text is
            // confirmed.
            InputMsgDialog dialog = new InputMsgDialog(this);
            dialog.show();
            dialog.initHintData("流产原因");
            dialog.setCancelText(getString(R.string.cancel));
            dialog.setClickAgreeListener(view -> {
                if (!TextUtils.isEmpty(dialog.getInputContent())) {
                    itemLcyy.setRightText(dialog.getInputContent());
                    dialog.cancel();
                } else {
                    showTextHint("请输入内容");
                }
            });
        } else if (i == R.id.user_lcsj) {
            // Unlike the other date rows, the abortion date picker opens on the row's current
            // value, if there is one. Type 5 writes into itemLcsj.
            showDateSelectDialog(itemLcsj.getRightTextContent(), 5);

        } else if (i == R.id.dialysis_register_dates) {
            // showHistory(1) edits the spouse transplant history, and showHistory(2) edits whether
            // the pregnancy had anomalies. Each also toggles a dependent row.
            showHistory(1);
        } else if (i == R.id.item_will_rsqjyc) {
            showHistory(2);
        } else if (i == R.id.delete_medicine) {
            showDeleteDialog();
        }
    });

    /**
     * Confirms deletion of the current record. The title wording depends on whether patientSex is
     * exactly "男".
     */
    private void showDeleteDialog() {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.show();
        dialog.setTitleContent("您确定要删除该" + ("男".equals(patientSex) ? "生育史吗？" : "妊娠史吗？"));
        dialog.setDeleteBtnText("删除");
        dialog.setClickSureListener(style -> {
            // Only style 0, the delete button, calls the presenter. Any other style leaves the
            // record alone.
            if (style == 0) {
                presenter.deletePregnancy(mId);
            }
        });
    }


    @Override
    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean mCanEdit) {
        this.isCanEdit = mCanEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists when the
        // base class's creation steps run.
        presenter = new PatientPregenacyPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        // Layout id handed to BaseActivity, which inflates it.
        return R.layout.activity_patient_pregancy_edit;
    }

    /**
     * Sets up the baby list. It must run before showOtherInfo or any stage change, because those
     * call adapter methods.
     */
    public void initList(RecyclerView operationList) {
        operationList.setLayoutManager(new CrashLinearLayoutManager(operationList.getContext()));
        adapter = new PatientPregenacyListAdapter();
        // attachToRoot is false because the adapter adds the footer itself. The RecyclerView is
        // only used to build the layout params.
        View view = LayoutInflater.from(operationList.getContext()).inflate(R.layout.item_bottom, operationList, false);
        adapter.setFooterView(view);
        operationList.setAdapter(adapter);
        // Routes taps on child views inside each baby row to onItemChildClick of this activity.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // A missing "patient_sex" leaves patientSex null. Later checks then treat the patient as
        // not "女" and use the fertility wording.
        patientSex = getIntent().getStringExtra("patient_sex");
        patientId = getIntent().getStringExtra("patient_id");
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        String stage = getIntent().getStringExtra("stage");

        listType = getIntent().getStringArrayExtra("stage_list");
        title = getIntent().getStringExtra("title");

        // "INTENT_DATA" carries the record being edited. When it is absent, the screen runs in
        // new-record mode.
        mPregnancyBaseBean = getIntent() != null ? (PregnancyBaseBean) getIntent().getSerializableExtra("INTENT_DATA") : null;

        String mList = getIntent().getStringExtra("DATA");
        // "DATA" is an optional JSON array of babies, parsed into babysListDTOS with the same Gson
        // helper that writes such lists elsewhere.
        if (!TextUtils.isEmpty(mList)) {
            babysListDTOS = GsonConvertUtil.getInstance().strConvertArray(BabysListDTO.class, mList);
        }

        // The list is set up before the rows are looked up, so the adapter exists before
        // showOtherInfo runs further down.
        operationListView = findViewById(R.id.operation_list);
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
        itemBeginPregnancyDate = findViewById(R.id.item_pregnancy_date);
        itemHospital = findViewById(R.id.dialysis_register_hosiptal);
        delete_medicine = findViewById(R.id.delete_medicine);
        line_view = findViewById(R.id.line_view);
        view_childbirth_fou = findViewById(R.id.view_childbirth_fou);
        item_rsqjhy = findViewById(R.id.item_rsqjhy);
        item_pcfy = findViewById(R.id.item_pcfy);
        item_jgbh = findViewById(R.id.item_jgbh);
        item_dialysis_ndbbh = findViewById(R.id.item_dialysis_ndbbh);


        itemLcfs = findViewById(R.id.user_lcfs);
        itemLcyy = findViewById(R.id.user_lcyy);
        itemLcsj = findViewById(R.id.user_lcsj);
        itemHis = findViewById(R.id.dialysis_register_dates);
        itemNormal = findViewById(R.id.item_will_rsqjyc);
        llBottomAdd = findViewById(R.id.bottom_view);


        // Every row shares the one onClick handler. Rows without a branch there simply do nothing
        // after the edit gate.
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
        itemBeginPregnancyDate.setOnClickListener(onClick);
        itemBeginPregnancyDate.setOnClickListener(onClick);
        item_pcfy.setOnClickListener(onClick);
        item_rsqjhy.setOnClickListener(onClick);
        item_jgbh.setOnClickListener(onClick);
        item_dialysis_ndbbh.setOnClickListener(onClick);
        itemLcfs.setOnClickListener(onClick);
        itemLcyy.setOnClickListener(onClick);
        itemLcsj.setOnClickListener(onClick);
        itemHis.setOnClickListener(onClick);
        itemNormal.setOnClickListener(onClick);
        delete_medicine.setOnClickListener(onClick);

        // Preset stage from the extra. showOtherInfo replaces it when a record is being edited.
        stageItem.setRightText(stage);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // Back in the toolbar takes the same path as the system back key, through the
                // onBackPressed override.
                AddPatientPregnancyActvity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The flag must be set before editPregnancy, so that the presenter's later
                // showOtherInfo call closes the screen.
                isHasAdd = true;
                editPregnancy();
            }
        });

        // Edit mode fills the form from the record, shows the delete button and uses the title
        // passed in the intent.
        if (mPregnancyBaseBean != null) {
            showOtherInfo(mPregnancyBaseBean);
            llBottomAdd.setVisibility(View.GONE);
            delete_medicine.setVisibility(View.VISIBLE);
            toolBarLayout.setTitleContent(title);

        } else {
            // New-record mode hides both the bottom add area and delete. Its title is picked only
            // by whether patientSex equals "女".
            llBottomAdd.setVisibility(View.GONE);
            delete_medicine.setVisibility(View.GONE);
            toolBarLayout.setTitleContent(!TextUtils.isEmpty(patientSex) && patientSex.equals("女") ? "新增妊娠史" : "新增生育史");
        }
    }

    /**
     * Reads every row, checks the stage, the required pregnancy date and the date order, and sends
     * the map to presenter.editPregnancy. Any failed check shows a hint and returns without
     * sending, and rows left empty are mostly left out of the map.
     */
    public void editPregnancy() {
        Map<String, Object> params = new HashMap<>();
        // "id" is sent only when mId is set, that is when editing a loaded record. A new record
        // goes without it.
        if (!TextUtils.isEmpty(mId)) {

            params.put("id", mId);
        }
        // The record type is always sent as "1".
        params.put("type", "1");

        if (!TextUtils.isEmpty(patientId)) {
            params.put("patient_id", patientId);
        }

        //目前怀孕情况
        if (TextUtils.isEmpty(stageItem.getRightTextContent())) {
            // The stage is the only row that is always required. An empty stage stops the save
            // before anything else is read.
            showTextHint("请选择目前怀孕情况");
            return;
        } else {
            if (!TextUtils.isEmpty(stageItem.getRightTextContent())) {
                params.put("pregnant_status", stageItem.getRightTextContent());
            }
        }
        //移植日期
        if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent())) {
            // Optional dates are added only when filled, so an empty row is left out instead of
            // being sent as "".
            params.put("transplant_date", itemTransplantDate.getRightTextContent());
        }
        //开始备孕时间
        if (!TextUtils.isEmpty(itemBeginPregnancyDate.getRightTextContent())) {
            params.put("preparation_date", itemBeginPregnancyDate.getRightTextContent());
        }
        //术后月经恢复时间
        if (!TextUtils.isEmpty(itemMenstruationDate.getRightTextContent())) {
            params.put("menstrual_time", itemMenstruationDate.getRightTextContent());
        }

        // The pregnancy date is optional here. The stage check further down makes it required for
        // most stages.
        if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
            params.put("baby_date", dialysisDate.getRightTextContent());
        }
        if (!TextUtils.isEmpty(dialysisWayItem.getRightTextContent())) {
            params.put("baby_way", dialysisWayItem.getRightTextContent());
        }

        // itemNormal holds "无" or "有" for anomalies during pregnancy and is sent as "exclude".
        if (!TextUtils.isEmpty(itemNormal.getRightTextContent())) {
            params.put("exclude", itemNormal.getRightTextContent());
        }
        // The count is sent twice: as a number under "baby_num", for example "三胎" gives 3, and as
        // the label under "baby_option".
        if (!TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())) {
            params.put("baby_num", getHuaiSize());
            params.put("baby_option", dialysisDurationItem.getRightTextContent());
        }
        // reduce_baby is the number from getTaiSize, for example "减二胎" gives 2. When the row is
        // empty, reduce_option is sent as "" so a cleared choice reaches the presenter.
        if (!TextUtils.isEmpty(willTransplantItem.getRightTextContent())) {
            params.put("reduce_baby", getTaiSize());
            params.put("reduce_option", willTransplantItem.getRightTextContent());
        } else {
            params.put("reduce_option", "");
        }

        // Spouse is always put, even when the text is empty, unlike the rows around it.
        params.put("spouse", dialysisRegisterDateItem.getRightTextContent());
        if (!TextUtils.isEmpty(itemHospital.getRightTextContent())) {
            params.put("hospital", itemHospital.getRightTextContent());
        }
        if (!TextUtils.isEmpty(itemHis.getRightTextContent())) {
            params.put("spouse_transplant", itemHis.getRightTextContent());
        }

        // Every listed stage needs a pregnancy date. Only the preparing stage, or a stage outside
        // this list, can be saved without one.
        if (stageItem.getRightTextContent().equals("怀孕中")
                || stageItem.getRightTextContent().equals("已分娩")
                || stageItem.getRightTextContent().equals("流产")
                || stageItem.getRightTextContent().equals("配偶怀孕中")
                || stageItem.getRightTextContent().equals("配偶流产")
                || stageItem.getRightTextContent().equals("已生育")) {

            if (TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
                showTextHint("请选择怀胎时间");
                return;
            }
        }

        // Only the two birth stages send the baby list, which is the adapter's current data
        // including edits made in place.
        if (stageItem.getRightTextContent().equals("已分娩") || stageItem.getRightTextContent().equals("已生育")) {
            params.put("babysList", adapter.getData());
        } else if (stageItem.getRightTextContent().equals("流产")) {
            // The abortion fields are added only for the exact "流产" stage. Under "配偶流产" they are
            // not sent.
            if (!TextUtils.isEmpty(itemLcfs.getRightTextContent())) {
                params.put("abortion_way", itemLcfs.getRightTextContent());
            }
            if (!TextUtils.isEmpty(itemLcsj.getRightTextContent())) {
                params.put("abortion_date", itemLcsj.getRightTextContent());
            }
            if (!TextUtils.isEmpty(itemLcyy.getRightTextContent())) {
                params.put("abortion_reason", itemLcyy.getRightTextContent());
            }
        }

        //妊娠期的药物转换
        if (item_rsqjhy.getTag() != null) {
            params.put("drug", item_rsqjhy.getTag());
        }
        if (bloodItem.getTag() != null) {
            params.put("pregnant_complication", bloodItem.getTag());
        }
        // The pregnancy date comes from dialysisDate, despite the local name.
        String itemTransplantDateStr = itemTransplantDate.getRightTextContent();
        String itemBeginPregnancyDateStr = itemBeginPregnancyDate.getRightTextContent();
        String itemPregnanciesNumberStr = dialysisDate.getRightTextContent();
        // Each filled pair of dates is checked with DateUtil.compareIsBig2, and a true result
        // blocks the save with the same ordering hint. The separate transplant-to-pregnancy check
        // still holds when the preparation date in the middle is empty.
        if (!TextUtils.isEmpty(itemTransplantDateStr) && !TextUtils.isEmpty(itemBeginPregnancyDateStr)) {
            if (DateUtil.compareIsBig2(itemTransplantDateStr, itemBeginPregnancyDateStr)) {
                showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
                return;
            }
        }
        if (!TextUtils.isEmpty(itemBeginPregnancyDateStr) && !TextUtils.isEmpty(itemPregnanciesNumberStr)) {
            if (DateUtil.compareIsBig2(itemBeginPregnancyDateStr, itemPregnanciesNumberStr)) {
                showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
                return;
            }
        }

        if (!TextUtils.isEmpty(itemTransplantDateStr) && !TextUtils.isEmpty(itemPregnanciesNumberStr)) {
            if (DateUtil.compareIsBig2(itemTransplantDateStr, itemPregnanciesNumberStr)) {
                showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
                return;
            }
        }
        // All checks passed, so the map goes to the presenter. The screen closes through the
        // presenter's view callbacks.
        presenter.editPregnancy(params);
    }

    /**
     * Picker for the abortion method, pre-selected with the current row text. Confirming writes
     * the chosen label into itemLcfs.
     */
    private void showLcfsDialog() {
        SingleSelectDialog nowdown = new SingleSelectDialog(this);
        nowdown.show();
        nowdown.setTitleContent("选择流产方式");
        List<String> data = new ArrayList<>();
        data.add("自然流产");
        data.add("人工流产");
        nowdown.setDatas(data);
        nowdown.setDetault(itemLcfs.getRightTextContent());
        nowdown.setClickSureListener((style, s) -> {
            nowdown.cancel();
            itemLcfs.setRightText(s);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showOtherInfo(PregnancyBaseBean patientInfo) {
        // A null record changes nothing, so the current form stays as it is.
        if (patientInfo == null) {
            return;
        }

        mId = patientInfo.getId();

        mPregnancyBaseBean = patientInfo;

        // babysListDTOS gets a detached copy made by a Gson round trip. The adapter receives the
        // record's own list below.
        if (mPregnancyBaseBean.getBabysList() != null)
            babysListDTOS = GsonConvertUtil.getInstance().strConvertArray(BabysListDTO.class, GsonConvertUtil.getInstance().beanConvertJson(mPregnancyBaseBean.getBabysList()));
        else
            babysListDTOS = new ArrayList<>();


        stageItem.setRightText(patientInfo.getPregnant_status());//状态
        itemTransplantDate.setRightText(patientInfo.getTransplant_date());//移植时间
        itemBeginPregnancyDate.setRightText(patientInfo.getPreparation_date());//开始备孕时间
        itemMenstruationDate.setRightText(patientInfo.getMenstrual_time());//术后月经恢复时间
        itemHospital.setRightText(patientInfo.getHospital());//手术医院
        dialysisDate.setRightText(patientInfo.getBaby_date());//怀胎时间
        dialysisWayItem.setRightText(patientInfo.getBaby_way());//受孕方式
        dialysisDurationItem.setRightText(patientInfo.getBaby_option());//怀孕数
        willTransplantItem.setRightText(patientInfo.getReduce_option());//减胎
        itemNormal.setRightText(patientInfo.getExclude());

        // Builds the complication row text from the non-blank contents, for example two beans "A"
        // and "B" give "A、B". The full bean list, including blank entries, goes into the tag.
        List<String> pregantComplic = new ArrayList<>();
        if (mPregnancyBaseBean.getPregnant_complication() != null && mPregnancyBaseBean.getPregnant_complication().size() > 0) {
            for (PregnantComplicationBean pregantComplication : mPregnancyBaseBean.getPregnant_complication()) {
                if (!TextUtils.isEmpty(pregantComplication.getContent())) {
                    pregantComplic.add(pregantComplication.getContent());
                }
            }
            bloodItem.setTag(mPregnancyBaseBean.getPregnant_complication());
            bloodItem.setRightText(StringUtils.INSTANCE.listToString(pregantComplic, '、'));
        } else {
            bloodItem.setRightText("");
            bloodItem.setTag(null);
        }

        List<String> drug = new ArrayList<>();
        if (mPregnancyBaseBean.getDrug() != null && mPregnancyBaseBean.getDrug().size() > 0) {
            for (PregantDrugBeam pregantDrugBeam : mPregnancyBaseBean.getDrug()) {
                // A drug change is shown only when both its before and after names are filled. For
                // example, content "X" with after "Y" is shown as "从X换成Y".
                if (!TextUtils.isEmpty(pregantDrugBeam.getContent()) && !TextUtils.isEmpty(pregantDrugBeam.getAfter())) {
                    drug.add(String.format("从%s换成%s", pregantDrugBeam.getContent(), pregantDrugBeam.getAfter()));
                }
            }
            item_rsqjhy.setRightText(StringUtils.INSTANCE.listToString(drug, '、'));
            item_rsqjhy.setTag(mPregnancyBaseBean.getDrug());
        } else {
            item_rsqjhy.setRightText("");
            item_rsqjhy.setTag(null);
        }

        dialysisRegisterDateItem.setRightText(patientInfo.getSpouse());//配偶
        itemHis.setRightText(patientInfo.getSpouse_transplant());//配偶


        // The adapter shows the record's babies. Cell edits then change these objects in place.
        adapter.setList(patientInfo.getBabysList());

        // Row visibility is recomputed from the loaded stage before the divider and the close
        // logic below run.
        changeUiStatus();
        // The divider line is shown only when the list holds exactly one baby. The same rule is
        // repeated wherever the list changes.
        if (adapter.getData().size() == 1) {
            line_view.setVisibility(View.VISIBLE);
        } else {
            line_view.setVisibility(View.GONE);
        }
        // With isAdd set, a toast is shown and the screen always finishes. For the three ongoing
        // stages, all tracked activities are closed first and the pregnancy list screen is opened
        // again with the same stage list and patient.
        if (isAdd) {
            ToastUtils.showWidgetToast(this, 32);
            if (stageItem.getRightTextContent().equals("备孕中") || stageItem.getRightTextContent().equals("怀孕中") || stageItem.getRightTextContent().equals("配偶怀孕中")) {
                ActivityControl.getInstance().closeAll();
                Intent intent = new Intent(this, PatientPregnancyActvity.class);
                // Converts the stage list back to a String[] because the target screen reads
                // "stage_list" as an array extra.
                String[] listType = getTypeList().toArray(new String[getTypeList().size()]);
                intent.putExtra("stage_list", listType);
                intent.putExtra("patient_id", patientId);
                intent.putExtra("patient_sex", patientSex);
                goNext(intent);
            }
            finish();
        }

        // Set by the toolbar save, so the presenter's callback after a save closes the screen.
        if (isHasAdd) {
            ToastUtils.showWidgetToast(this, 32);
            finish();
        }

    }

    /**
     * Offers reduction choices matching the fetus count. For example, "三胎" offers "无", "减一胎" and
     * "减二胎". Confirming replaces the baby list with one blank entry per remaining fetus.
     */
    private void showWillTypeDialog() {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        String size = dialysisDurationItem.getRightTextContent();
        List<String> stringList = new ArrayList<>();

        // Counts outside "单胎" to "五胎" leave the list empty. The dialog is then configured but
        // never shown.
        switch (size) {
            case "单胎":
                stringList.add("无");
                break;
            case "双胎":
                stringList.add("无");
                stringList.add("减一胎");
                break;
            case "三胎":
                stringList.add("无");
                stringList.add("减一胎");
                stringList.add("减二胎");
                break;
            case "四胎":
                stringList.add("无");
                stringList.add("减一胎");
                stringList.add("减二胎");
                stringList.add("减三胎");
                break;
            case "五胎":

                stringList.add("无");
                stringList.add("减一胎");
                stringList.add("减二胎");
                stringList.add("减三胎");
                stringList.add("减四胎");
                break;
        }
        if (stringList.size() > 0) {
            dialog.show();
        }

        dialog.setTitleContent("减胎");
        dialog.setDatas(stringList);
        dialog.setDetault(willTransplantItem.getRightTextContent());
        dialog.setClickSureListener((style, s) -> {
            // Only style 1 applies the choice. Any other style leaves the row, the list and the
            // dialog as they are.
            if (style == 1) {
                willTransplantItem.setRightText(s);
                List<BabysListDTO> babysListDTOS = new ArrayList<>();
                // Remaining babies are the count minus the reduction. For example, "四胎" with "减一胎"
                // gives 4 - 1 = 3 blank entries, and "无" maps to 0, so all four stay. Baby entries
                // already entered are discarded.
                for (int i = 0; i < getHuaiSize() - getTaiSize(); i++) {
                    babysListDTOS.add(new BabysListDTO());
                }
                adapter.setList(babysListDTOS);

                if (adapter.getData().size() == 1)
                    line_view.setVisibility(View.VISIBLE);
                else
                    line_view.setVisibility(View.GONE);
                dialog.cancel();
            }

        });
    }

    /**
     * Maps the fetus count label to a number: "单胎" gives 1 up to "五胎", which gives 5. An empty row
     * or any other text gives 0.
     */
    private int getHuaiSize() {
        String size = dialysisDurationItem.getRightTextContent();
        if (TextUtils.isEmpty(size)) {
            return 0;
        }
        int count = 0;
        switch (size) {
            case "单胎":
                count = 1;
                break;
            case "双胎":
                count = 2;
                break;
            case "三胎":
                count = 3;
                break;
            case "四胎":
                count = 4;
                break;
            case "五胎":
                count = 5;
                break;

        }
        return count;
    }

    /**
     * Maps the reduction label to a number: "减一胎" gives 1 up to "减四胎", which gives 4. "无", an
     * empty row or any other text gives 0.
     */
    private int getTaiSize() {
        String size2 = willTransplantItem.getRightTextContent();
        if (TextUtils.isEmpty(size2)) {
            return 0;
        }
        int count2 = 0;
        switch (size2) {
            case "减一胎":
                count2 = 1;
                break;
            case "减二胎":
                count2 = 2;
                break;
            case "减三胎":
                count2 = 3;
                break;
            case "减四胎":
                count2 = 4;
                break;
        }
        return count2;
    }

    /**
     * Picker for the conception method, pre-selected with the current text. Confirming writes the
     * label into dialysisWayItem.
     */
    private void showDialtsisTypeSelectDialog() {
        dialysisTypeDialog = new SingleSelectDialog(this);
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择怀孕方式");
        List<String> typeList = new ArrayList<>();
        typeList.add("自然受孕");//0
        typeList.add("人工受孕");//1
        dialysisTypeDialog.setDatas(typeList);
        dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
        dialysisTypeDialog.setClickSureListener((style, s) -> {
            dialysisTypeDialog.cancel();
            dialysisWayItem.setRightText(s);

        });
    }

    /**
     * Offers the labels "1个月" to "12个月". i runs from 0 to 11 and is shown as i + 1.
     */
    private void showYiTypeSelectDialog() {
        huifuTypeDialog = new SingleSelectDialog(this);
        huifuTypeDialog.show();
        huifuTypeDialog.setTitleContent("选择恢复时间");
        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            typeList.add((i + 1) + "个月");
        }
        huifuTypeDialog.setDatas(typeList);
        huifuTypeDialog.setDetault(itemMenstruationDate.getRightTextContent());
        huifuTypeDialog.setClickSureListener((style, s) -> {
            huifuTypeDialog.cancel();
            itemMenstruationDate.setRightText(s);

        });
    }

    /**
     * Picking a fetus count resets the reduction and empties the baby list, because both depend on
     * the count. Only "单胎" gets its single blank baby entry at once, and it hides the reduction
     * row. Any other count waits for a reduction choice to build the list.
     */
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
        sslectHTSDialog.setClickSureListener((style, s) -> {
            sslectHTSDialog.cancel();
            // The reduction is cleared before the count changes, so a reduction larger than the
            // new count cannot remain.
            willTransplantItem.setRightText("");
            adapter.setList(null);
            if (s.equals("单胎")) {
                adapter.addData(new BabysListDTO());
                willTransplantItem.setVisibility(View.GONE);
            } else {
                willTransplantItem.setVisibility(View.VISIBLE);
            }
            // The count is written after the list is rebuilt. The divider check below then sees 1
            // entry for "单胎" and 0 for any other count.
            dialysisDurationItem.setRightText(s);
            if (adapter.getData().size() == 1) {
                line_view.setVisibility(View.VISIBLE);
            } else {
                line_view.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Stage picker, created on first use and reused. Its options are the intent's stage list.
     */
    private void showStageSelectDialog(String stage) {

        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择怀孕状态");
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(stage);
        stateTypeDialog.setClickSureListener((style, s) -> {
            // Visibility is recomputed only when the stage really changes. Picking the same stage
            // again leaves the rows as they are.
            if (!s.equals(stageItem.getRightTextContent())) {
                stageItem.setRightText(s);
                changeUiStatus();
            }
            stateTypeDialog.cancel();
        });

    }

    private void showSureStateDialog(String stage) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("是否为您更换怀孕状态状况为" + stage + "?");
        dialog.setClickAgreeListener(view -> dialog.dismiss());
    }

    /**
     * Shared date picker. type selects both the target row and the hint shown for a date after
     * today: 1 is the fetus count row, 2 the transplant date, 3 the menstruation row, 4 the
     * preparation date and 5 the abortion date.
     */
    private void showDateSelectDialog(String date, int type) {
        {
            if (registerDateSelectDialog == null) {
                registerDateSelectDialog = new DateSelectDialog(this);
            }
            registerDateSelectDialog.show();
            registerDateSelectDialog.setDialogTitle("请选择时间");

            // The default date is cut as characters 0-4, 5-7 and 8-10, so a non-empty value must
            // be at least ten characters in a yyyy?MM?dd shape, or substring throws.
            if (!TextUtils.isEmpty(date)) {
                registerDateSelectDialog.setDefaultDate(date.substring(0, 4), date.substring(5, 7), date.substring(8, 10));
            }
            registerDateSelectDialog.setClickListener((year, month, day, date1) -> {
                //所选日期不能大于当前日期
                if (DateUtil.compareIsBig(date1, CalendarUtil.getDate())) {
                    if (type == 1) {
                        showTextHint("透析时间不能大于当前日期");
                    } else if (type == 2) {
                        showTextHint("移植时间不能大于当前日期");
                    } else if (type == 3) {
                        showTextHint("术后月经恢复时间不能大于当前日期");
                    } else if (type == 4) {
                        showTextHint("开始备孕时间不能大于当前日期");
                    } else if (type == 5) {
                        showTextHint("流产时间不能大于当前日期");

                    }
                    return;
                }
                if (type == 1) {
                    dialysisDurationItem.setRightText(date1);
                } else if (type == 2) {
                    itemTransplantDate.setRightText(date1);
                } else if (type == 3) {
                    itemMenstruationDate.setRightText(date1);
                } else if (type == 4) {
                    itemBeginPregnancyDate.setRightText(date1);
                } else if (type == 5) {
                    itemLcsj.setRightText(date1);
                }
                // The dialog is closed only after a date is accepted.
                registerDateSelectDialog.cancel();

            });
        }

    }

    /**
     * Own date dialog for the spouse row, with the same ten-character default-date rule and the
     * same check against today.
     */
    private void showDateSelectDialog2(String date) {
        if (registerDateSelectDialog2 == null) {
            registerDateSelectDialog2 = new DateSelectDialog(this);
        }
        registerDateSelectDialog2.show();
        registerDateSelectDialog2.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(date)) {
            registerDateSelectDialog2.setDefaultDate(date.substring(0, 4), date.substring(5, 7), date.substring(8, 10));
        }
        registerDateSelectDialog2.setClickListener((year, month, day, date1) -> {
            if (DateUtil.compareIsBig(date1, CalendarUtil.getDate())) {
                showTextHint("国家COTRS系统登记日期不能大于当前日期");
                return;
            }
            dialysisRegisterDateItem.setRightText(date1);
            registerDateSelectDialog2.cancel();

        });

    }

    /**
     * Fixed-size view over listType. indexOf in getStageType and the stage dialog both read from
     * it.
     */
    private List<String> getTypeList() {
        return Arrays.asList(listType);
    }

    private void showBloodDialog() {
        DoubleWheelPicker.getInstance()
                .setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((style, s) -> {
                    bloodItem.setRightText(getString(R.string.blood_str, s[0], s[1]));
                })
                .build()
                .show(getSupportFragmentManager(), "选择血型");
    }

    private void showBloodNegativeDialog(String bloodTypeText) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("您确定血型为" + bloodTypeText + "吗？");
        dialog.setClickAgreeListener(view -> {
            bloodItem.setRightText(bloodTypeText);

            dialog.dismiss();

        });
    }

    /**
     * Disease picker. It is created on first use, and each call loads the given list and sets the
     * listener again. The list can be the database copy or a list just extended by
     * showWidgetDieaseInput.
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
                // The custom-entry button closes the picker and passes the picker's current list
                // along, so a new entry keeps the other selections.
                typeSelectDialog.cancel();
                showWidgetDieaseInput(null, typeSelectDialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                // Confirming with nothing selected clears the shown disease text instead of
                // keeping the old one.
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    typeSelectDialog.cancel();
                    dieaseContent.setText("");
                    return;
                }
                // A selected entry named "自定义" opens free text entry instead of confirming. That
                // entry's parent and proId are then given to the new item.
                if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                    showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
                } else {
                    // Joins every selected name with ',' and strips the last comma. For example,
                    // selected "A" and "B" give "A,B,", which is shown as "A,B". With no selected
                    // names the old text stays.
                    StringBuilder sb = new StringBuilder();
                    for (ProtopathyDataBean protophyDataBean : typeSelectDialog.getTypeBeans()) {
                        if (protophyDataBean.isSelected()) {
                            sb.append(protophyDataBean.getName() + ",");
                        }
                    }
                    String s = sb.toString();
                    if (s.length() > 0) {
                        dieaseContent.setText(sb.substring(0, s.length() - 1));
                    }
                    // Saves the whole list with its selected flags, so the next getProtoData call
                    // returns these selections and any custom entries.
                    DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());
                }
                typeSelectDialog.cancel();
            }
        });

    }

    /**
     * Free text entry for a custom disease. Style 1 goes back to the picker, and style 2 checks
     * and adds the text.
     */
    private void showWidgetDieaseInput(ProtopathyDataBean selectTypeBean, List<ProtopathyDataBean> protoDatas) {
        InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(this);
        inputWidgetDialog.show();
        inputWidgetDialog.setDialogTitle("自定义原发病");
        inputWidgetDialog.setInputHint("请输入原发病");
        inputWidgetDialog.setClickListener(style -> {
            if (style == 1) {
                showAddDieaseDialog(protoDatas);
            } else if (style == 2) {
                // Empty input and whitespace-only input are both refused, and the dialog stays
                // open so the text can be fixed.
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                }
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent().trim())) {
                    showTextHint("请输入原发病");
                    return;
                }
                // A name that matches an existing entry exactly is refused. Case and spacing
                // count, so "A " is not a match for "A".
                for (ProtopathyDataBean d : protoDatas) {
                    if (inputWidgetDialog.getInputContent().equals(d.getName())) {
                        showTextHint(d.getName() + "已存在");
                        return;
                    }
                }
                ProtopathyDataBean nd = new ProtopathyDataBean();
                nd.setSelected(true);
                nd.setName(inputWidgetDialog.getInputContent());
                nd.setDescription(inputWidgetDialog.getInputContent());
                // With no "自定义" entry selected, the new item gets parent "0" and proId "23" and
                // goes first in the list. Otherwise it takes the selected entry's parent and proId
                // and is inserted at that entry's index, just before it.
                if (selectTypeBean == null) {
                    nd.setParent_id("0");
                    nd.setProId("23");
                    protoDatas.add(0, nd);
                } else {
                    nd.setParent_id(selectTypeBean.getParent_id());
                    nd.setProId(selectTypeBean.getProId());
                    protoDatas.add(protoDatas.indexOf(selectTypeBean), nd);
                }
                // Reopens the picker on the extended list, with the new item already selected.
                // Nothing is saved to the database until the picker is confirmed.
                showAddDieaseDialog(protoDatas);
            }
            // Runs after both styles. Only the early returns of style 2 keep the input dialog
            // open.
            inputWidgetDialog.cancel();
        });
    }

    /**
     * Date picker for the pregnancy date row. It is checked against today and, when filled,
     * against the transplant date.
     */
    private void showSelectDateDialog() {
        if (dieaseDateDialog == null) {
            dieaseDateDialog = new DateSelectDialog(this);
        }

        dieaseDateDialog.show();
        dieaseDateDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
            // Unlike the other pickers, the day is taken from index 8 to the end of the text, so
            // the value only needs eight or more characters for the day part.
            dieaseDateDialog.setDefaultDate(dialysisDate.getRightTextContent().substring(0, 4), dialysisDate.getRightTextContent().substring(5, 7), dialysisDate.getRightTextContent().substring(8, dialysisDate.getRightTextContent().length()));
        }


        dieaseDateDialog.setClickListener((year, month, day, date) -> {
            /*时间控制条数:2条
             * @怀孕时间≤当前日期
             * @怀孕时间≥移植时间
             *
            * */
            if (DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                showTextHint("怀胎时间不能大于当前日期");
                return;
            }

            // With a transplant date present, the pick is kept only if DateUtil.compareIsBig
            // reports it later than that date. Without a transplant date, only the check against
            // today applies.
            if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent())) {
                if (!DateUtil.compareIsBig(date, itemTransplantDate.getRightTextContent())) {
                    showTextHint("怀胎时间不能大于移植日期");
                    return;
                }
                dialysisDate.setRightText(date);
            } else {
                dialysisDate.setRightText(date);
            }
            dieaseDateDialog.cancel();
        });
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
        return patientSex;
    }

    @Override
    public String getStageType() {
        // Reports the stage as its index in listType, as a string. For example, the third stage
        // gives "2", and a stage missing from the list gives "-1".
        return getTypeList().indexOf(stageItem.getRightTextContent()) + "";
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
        // The getters below return "" for any row that is not visible, so hidden rows report
        // nothing even if they still hold text.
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
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void showAddSuccessInfo() {

    }


    /**
     * Shows and hides rows for the current stage, then sets the titles by sex. Where a row is
     * shown in bulk and later hidden by a condition, the later, specific setVisibility call wins,
     * so the order of these calls matters.
     */
    private void changeUiStatus() {
        String content = stageItem.getRightTextContent();
        // An empty stage is treated like the preparing stage: every pregnancy, birth and spouse
        // row is hidden along with the baby list.
        if ("备孕中".equals(content) || TextUtils.isEmpty(content)) {
            //备孕中
            setViewGone(R.id.bottom_view, R.id.item_disable_date, R.id.item_dialysis_way, R.id.dialysis_duration, R.id.item_will_transplant, R.id.item_will_rsqjyc, R.id.item_blood, R.id.dialysis_register_hosiptal, R.id.dialysis_register_date, R.id.dialysis_register_dates, R.id.view_childbirth_fou, R.id.view_line);
            operationListView.setVisibility(View.GONE);


        } else if ("怀孕中".equals(content) || "配偶怀孕中".equals(content)) {

            //怀孕中
            setViewGone(R.id.dialysis_register_hosiptal, R.id.bottom_view);
            // The bulk show includes view_childbirth_fou, and it is hidden again on the next line.
            // The baby list stays hidden for ongoing pregnancies.
            setViewVisible(R.id.view_line, R.id.item_disable_date, R.id.item_dialysis_way, R.id.dialysis_duration, R.id.item_will_transplant, R.id.item_will_rsqjyc, R.id.item_blood, R.id.dialysis_register_date, R.id.dialysis_register_dates, R.id.view_childbirth_fou, R.id.line4);
            view_childbirth_fou.setVisibility(View.GONE);


            operationListView.setVisibility(View.GONE);

            // The complication row is shown only when the anomaly row says exactly "有". An empty
            // row or "无" hides it.
            if (TextUtils.isEmpty(itemNormal.getRightTextContent()) || !itemNormal.getRightTextContent().equals("有")) {
                bloodItem.setVisibility(View.GONE);
            } else {
                bloodItem.setVisibility(View.VISIBLE);
            }

            // The spouse row follows the spouse transplant history in the same way: it is visible
            // only for "有".
            if (TextUtils.isEmpty(itemHis.getRightTextContent()) || !itemHis.getRightTextContent().equals("有")) {
                dialysisRegisterDateItem.setVisibility(View.GONE);
            } else {
                dialysisRegisterDateItem.setVisibility(View.VISIBLE);
            }
        } else if ("流产".equals(content) || "配偶流产".equals(content)) {
            // Abortion stages show the abortion area and hide the hospital row. The reduction row
            // is shown only for counts above one.
            view_childbirth_fou.setVisibility(View.VISIBLE);
            //流产
            setViewVisible(R.id.view_line, R.id.item_disable_date, R.id.item_dialysis_way, R.id.dialysis_duration, R.id.item_will_transplant, R.id.item_will_rsqjyc, R.id.item_blood, R.id.dialysis_register_date, R.id.dialysis_register_dates, R.id.view_childbirth_fou, R.id.line4);
            setViewGone(R.id.bottom_view, R.id.dialysis_register_hosiptal);
            // An empty count or "单胎" hides the reduction row, because with one fetus there is
            // nothing to reduce.
            if (TextUtils.isEmpty(dialysisDurationItem.getRightTextContent()) || dialysisDurationItem.getRightTextContent().equals("单胎")) {
                willTransplantItem.setVisibility(View.GONE);
            } else {
                willTransplantItem.setVisibility(View.VISIBLE);
            }
            operationListView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(itemNormal.getRightTextContent()) || !itemNormal.getRightTextContent().equals("有")) {
                bloodItem.setVisibility(View.GONE);
            } else {
                bloodItem.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(itemHis.getRightTextContent()) || !itemHis.getRightTextContent().equals("有")) {
                dialysisRegisterDateItem.setVisibility(View.GONE);
            } else {
                dialysisRegisterDateItem.setVisibility(View.VISIBLE);
            }

        } else if ("已分娩".equals(content) || "已生育".equals(content)) {
            // 已分娩 及 已生育
            setViewGone(R.id.bottom_view);
            // Birth stages also show the hospital row, and they are the only stages that show the
            // baby list.
            setViewVisible(R.id.view_line, R.id.item_disable_date, R.id.item_dialysis_way, R.id.dialysis_duration, R.id.item_will_transplant, R.id.item_will_rsqjyc, R.id.item_blood, R.id.dialysis_register_hosiptal, R.id.dialysis_register_date, R.id.dialysis_register_dates, R.id.view_childbirth_fou);
            if (TextUtils.isEmpty(itemNormal.getRightTextContent()) || !itemNormal.getRightTextContent().equals("有")) {
                bloodItem.setVisibility(View.GONE);
            } else {
                bloodItem.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(itemHis.getRightTextContent()) || !itemHis.getRightTextContent().equals("有")) {
                dialysisRegisterDateItem.setVisibility(View.GONE);
            } else {
                dialysisRegisterDateItem.setVisibility(View.VISIBLE);
            }
            // The abortion area is hidden again after the bulk show, since it applies only to
            // abortion stages.
            view_childbirth_fou.setVisibility(View.GONE);
            if (TextUtils.isEmpty(dialysisDurationItem.getRightTextContent()) || dialysisDurationItem.getRightTextContent().equals("单胎")) {
                willTransplantItem.setVisibility(View.GONE);
            } else {
                willTransplantItem.setVisibility(View.VISIBLE);
            }
            operationListView.setVisibility(View.VISIBLE);
            if (adapter.getData().size() == 1) {
                line_view.setVisibility(View.VISIBLE);
            } else {
                line_view.setVisibility(View.GONE);
            }
        }
        // Any sex other than exactly "女", including null, hides the menstruation row and switches
        // three titles to the fertility wording.
        if (TextUtils.isEmpty(patientSex) || !patientSex.equals("女")) {
            itemMenstruationDate.setVisibility(View.GONE);
            itemPregnanciesNumber.setTitleText("移植后生育次数");
            stageItem.setTitleText("生育情况");
            item_rsqjhy.setTitleText("生育期的药物转换");
        } else {
            itemMenstruationDate.setVisibility(View.VISIBLE);
            itemPregnanciesNumber.setTitleText("移植后怀孕次数");
            stageItem.setTitleText("怀孕情况");
            item_rsqjhy.setTitleText("妊娠期的药物转换");
        }

    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Handles taps on views inside a baby row. position indexes the adapter data. The child
     * screens for follow-up (7) and complications (8) return position in their extras so
     * onActivityResult can update the same baby.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The outer field adapter is used rather than the parameter, so the typed getItem gives a
        // BabysListDTO.
        BabysListDTO mItem = this.adapter.getItem(position);
        int i = view.getId();
        if (i == R.id.user_fmrq) {
            showFMRQDialog(mItem, position);
        } else if (i == R.id.user_fmfs) {
            showFMFS(mItem, position);
        } else if (i == R.id.user_texb) {
            showTEXB(mItem, position);
        } else if (i == R.id.user_tepf) {
            showInputText(mItem, position, 1);
        } else if (i == R.id.user_tetz) {
            showInputText(mItem, position, 2);
        } else if (i == R.id.user_hyzq) {
            showHYZQDialog(mItem, position);
        } else if (i == R.id.user_hdcxsj) {
            // Opens the follow-up screen with the baby's current follow-up bean. Request 7 puts
            // the returned bean back on that baby.
            Intent intent = new Intent(this, FetalFollowUpActivity.class);
            intent.putExtra("babysListDTO", mItem.getBaby_follow());
            intent.putExtra("position", position);
            goNextResult(intent, 7);
        } else if (i == R.id.user_dxb) {
            showDXB(mItem, position);
        } else if (i == R.id.user_tssj) {
            showInputText(mItem, position, 3);
        } else if (i == R.id.user_xejx) {
            showXRJX(mItem, position);
        } else if (i == R.id.user_scbfz) {
            Intent intent = new Intent(this, AddPregnancyActivity.class);
            intent.putExtra("data_list", GsonConvertUtil.getInstance().beanConvertJson(mItem.getChildbirth_complication()));
            intent.putExtra("position", position);
            // Tells the complication screen whether this birth was "剖宫产". That is why showFMFS
            // clears the complications whenever the method changes.
            intent.putExtra("is_pgc", !TextUtils.isEmpty(mItem.getChildbirth_way()) && mItem.getChildbirth_way().equals("剖宫产"));
            goNextResult(intent, 8);
        }
    }

    /**
     * Date picker for one baby's delivery date. It makes a new dialog each time, so the captured
     * position always matches the tapped row.
     */
    private void showFMRQDialog(BabysListDTO parentItem, final int position) {
        {
            DateSelectDialog registerDateSelectDialog = new DateSelectDialog(this);
            registerDateSelectDialog.show();
            registerDateSelectDialog.setDialogTitle("请选择时间");

            if (!TextUtils.isEmpty(parentItem.getChildbirth_date())) {
                // Day is the rest of the text from index 8, so a stored date needs at least eight
                // characters.
                registerDateSelectDialog.setDefaultDate(parentItem.getChildbirth_date().substring(0, 4), parentItem.getChildbirth_date().substring(5, 7), parentItem.getChildbirth_date().substring(8));
            }
            registerDateSelectDialog.setClickListener((year, month, day, date1) -> {
                //分娩时间≤当前日期
                if (DateUtil.compareIsBig(date1, CalendarUtil.getDate())) {
                    showTextHint("分娩时间不能大于当前日期");
                    return;
                }
                parentItem.setChildbirth_date(date1);
                // setData replaces the item at position and refreshes that row. The item here is
                // the same object already in the list.
                adapter.setData(position, parentItem);

                registerDateSelectDialog.cancel();
            });
        }
    }

    /**
     * Picker for the delivery method. Any new choice also resets that baby's complications to an
     * empty list.
     */
    private void showFMFS(BabysListDTO parentItem, final int position) {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent("选择分娩方式");
        List<String> typeList = new ArrayList<>();
        typeList.add("顺产");//0
        typeList.add("剖宫产");//1
        dialog.setDatas(typeList);
        dialog.setDetault(parentItem.getChildbirth_way());
        dialog.setClickSureListener((style, s) -> {
            dialog.cancel();
            if (s.equals("剖宫产")) {
                parentItem.setLeft_content("并发症");
            } else {
                parentItem.setLeft_content("并发症");
            }
            parentItem.setChildbirth_way(s);
            // Complications chosen under one method are dropped here, so a list picked for one
            // method is not kept under another.
            parentItem.setChildbirth_complication(new ArrayList<>());
            adapter.setData(position, parentItem);

        });
    }

    /**
     * Picker for the baby's sex. Confirming writes the choice into the item and refreshes its row.
     */
    private void showTEXB(BabysListDTO parentItem, final int position) {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent("选择胎儿性别");
        List<String> typeList = new ArrayList<>();
        typeList.add("男");//0
        typeList.add("女");//1
        dialog.setDatas(typeList);
        dialog.setDetault(parentItem.getBaby_sex());
        dialog.setClickSureListener((style, s) -> {
            dialog.cancel();
            parentItem.setBaby_sex(s);
            adapter.setData(position, parentItem);

        });
    }

    private void showHDCXSJDialog(BabysListDTO parentItem, final int position) {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent("选择黄疸持续时间");
        List<String> typeList = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            typeList.add("" + i + "天");
        }

        dialog.setDatas(typeList);
        dialog.setDetault(parentItem.getJaundice_length());
        dialog.setClickSureListener((style, s) -> {
            dialog.cancel();
            parentItem.setJaundice_length(s);
            adapter.setData(position, parentItem);

        });
    }


    /**
     * Wheel picker for the gestation period. It strips the "周" and "天" units and stores them back
     * three ways. For example, "38周" and "2天" give cycle "38周2天", week "38" and day "2".
     */
    private void showHYZQDialog(BabysListDTO parentItem, final int position) {
        DoubleWheelPicker.getInstance()
                .setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((style, s) -> {
                    String week = s[0].replaceAll("周", "");
                    String day = s[1].replaceAll("天", "");
                    parentItem.setCycle(String.format("%s周%s天", week, day));
                    parentItem.setCycle_week(week);
                    parentItem.setCycle_day(day);
                    adapter.setData(position, parentItem);

                })
                .build()
                .show(getSupportFragmentManager(), "选择血型");

    }

    /**
     * Picker for the stool state, with "正常" or "异常" written into the item.
     */
    private void showDXB(BabysListDTO parentItem, final int position) {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent("选择大小便状态");
        List<String> typeList = new ArrayList<>();
        typeList.add("正常");//0
        typeList.add("异常");//1
        dialog.setDatas(typeList);
        dialog.setDetault(parentItem.getDefecation());
        dialog.setClickSureListener((style, s) -> {
            dialog.cancel();
            parentItem.setDefecation(s);
            adapter.setData(position, parentItem);

        });
    }

    /**
     * Picker for growth anomalies, with "无" or "有" stored as the baby's deformity value.
     */
    private void showXRJX(BabysListDTO parentItem, final int position) {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent("选择胎儿生长发育有无异常");
        List<String> typeList = new ArrayList<>();
        typeList.add("无");//0
        typeList.add("有");//1
        dialog.setDatas(typeList);
        dialog.setDetault(parentItem.getDeformity());
        dialog.setClickSureListener((style, s) -> {
            dialog.cancel();
            parentItem.setDeformity(s);
            adapter.setData(position, parentItem);

        });
    }


    /**
     * Yes/no picker shared by two rows. type 1 edits itemHis and type 2 edits itemNormal, and each
     * writes its row and then applies the same visibility rule as changeUiStatus.
     */
    private void showHistory(int type) {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent(type == 1 ? "选择配偶有无移植史" : "选择妊娠期间有无异常");
        List<String> typeList = new ArrayList<>();
        typeList.add("无");//0
        typeList.add("有");//1
        dialog.setDatas(typeList);
        dialog.setDetault(type == 1 ? itemHis.getRightTextContent() : itemNormal.getRightTextContent());
        dialog.setClickSureListener((style, s) -> {
            dialog.cancel();
            if (type == 1) {
                itemHis.setRightText(s);
                // Shows the spouse row only for "有". Choosing "无" hides it, though its text stays.
                dialysisRegisterDateItem.setVisibility(TextUtils.isEmpty(itemHis.getRightTextContent()) || !itemHis.getRightTextContent().equals("有") ? View.GONE : View.VISIBLE);
            } else {
                itemNormal.setRightText(s);
                // Shows the complication row only for "有". Any other answer hides it, though its
                // tag stays.
                bloodItem.setVisibility(TextUtils.isEmpty(itemNormal.getRightTextContent()) || !itemNormal.getRightTextContent().equals("有") ? View.GONE : View.VISIBLE);
            }

        });

    }

    /**
     * Yes/no picker that only writes item_pcfy's text.
     */
    private void showPcfy() {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent("选择有无排斥反应");
        List<String> typeList = new ArrayList<>();
        typeList.add("无");//0
        typeList.add("有");//1
        dialog.setDatas(typeList);
        dialog.setDetault(item_pcfy.getRightTextContent());
        dialog.setClickSureListener((style, s) -> {
            dialog.cancel();
            item_pcfy.setRightText(s);
        });
    }

    /**
     * Free text entry for one baby field. type 1 is the score, 2 the weight, which uses numeric
     * input, and 3 special events. The current value is prefilled, and the hint is set after the
     * switch picks it.
     */
    private void showInputText(BabysListDTO parentItem, final int position, int type) {
        InputMsgDialog dialog = new InputMsgDialog(this);
        dialog.show();
        String str = "";
        switch (type) {
            case 1:
                str = "请输入胎儿评分";
                dialog.initInputData(parentItem.getScore_score());
                break;
            case 2:
                str = "请输入胎儿体重";
                dialog.initInputData(parentItem.getBaby_weight());
                dialog.setInputNumber(true);
                break;
            case 3:
                str = "请输入特殊事件";
                dialog.initInputData(parentItem.getSpecialEvents());
                break;
        }
        dialog.initHintData(str);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setClickAgreeListener(view -> {
            // Empty input keeps the dialog open with a hint. A non-empty value is written to the
            // field chosen by type and the row is refreshed.
            if (!TextUtils.isEmpty(dialog.getInputContent())) {
                switch (type) {
                    case 1:
                        parentItem.setScore_score(dialog.getInputContent());
                        break;
                    case 2:
                        parentItem.setBaby_weight(dialog.getInputContent());
                        break;
                    case 3:
                        parentItem.setSpecialEvents(dialog.getInputContent());
                        break;
                }
                adapter.setData(position, parentItem);
                dialog.cancel();
            } else {
                showTextHint("请输入内容");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private boolean isNoChanged() {
        if (!is_equals(stageItem.getRightTextContent(), mPregnancyBaseBean.getPregnant_status()))//状态
            return false;
        if (!is_equals(itemTransplantDate.getRightTextContent(), mPregnancyBaseBean.getTransplant_date()))//移植时间
            return false;
        if (!is_equals(itemMenstruationDate.getRightTextContent(), mPregnancyBaseBean.getMenstrual_time()))//术后月经恢复时间
            return false;
        if (!is_equals(item_pcfy.getRightTextContent(), mPregnancyBaseBean.getExclude()))//术后排斥反应
            return false;
        if (!is_equals(dialysisDate.getRightTextContent(), mPregnancyBaseBean.getBaby_date()))//怀胎时间
            return false;
        if (!is_equals(dialysisWayItem.getRightTextContent(), mPregnancyBaseBean.getBaby_way()))//受孕方式
            return false;
        if (!is_equals(dialysisDurationItem.getRightTextContent(), mPregnancyBaseBean.getBaby_option()))//怀孕数
            return false;
        if (!is_equals(willTransplantItem.getRightTextContent(), mPregnancyBaseBean.getReduce_option()))//减胎
            return false;
        if (!is_equals(itemBeginPregnancyDate.getRightTextContent(), mPregnancyBaseBean.getPreparation_date()))//开始备孕时间
            return false;
        if (!is_equals(dialysisRegisterDateItem.getRightTextContent(), mPregnancyBaseBean.getSpouse()))//配偶
            return false;
        if (babysListDTOS.size() != adapter.getData().size())
            return false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!is_equals_object(adapter.getData().get(i), babysListDTOS.get(i)))
                return false;

        }
        return true;
    }

    private boolean is_equals_object(BabysListDTO d1, BabysListDTO d2) {
        if (!is_equals(d1.getChildbirth_date(), d2.getChildbirth_date()))//分娩日期
            return false;
        if (!is_equals(d1.getChildbirth_way(), d2.getChildbirth_way()))//分娩方式
            return false;
        if (!is_equals(d1.getBaby_sex(), d2.getBaby_sex()))//胎儿性别
            return false;
        if (!is_equals(d1.getScore_score(), d2.getScore_score()))//胎儿评分
            return false;
        if (!is_equals(d1.getBaby_weight(), d2.getBaby_weight()))//胎儿体重
            return false;
        if (!is_equals(d1.getCycle(), d2.getCycle()))//怀孕周期
            return false;
        if (!is_equals(d1.getJaundice_length(), d2.getJaundice_length()))//黄疸持继时间
            return false;
        if (!is_equals(d1.getDefecation(), d2.getDefecation()))//大小便状态
            return false;
        if (!is_equals(d1.getSpecialEvents(), d2.getSpecialEvents()))//特殊事件
            return false;
        if (!is_equals(d1.getDeformity(), d2.getDeformity()))//胎儿生长发育有无异常
            return false;

        return true;
    }

    private boolean is_equals(String data1, String data2) {
        String data_1 = TextUtils.isEmpty(data1) ? "" : data1;
        String data_2 = TextUtils.isEmpty(data2) ? "" : data2;
        return TextUtils.equals(data_1, data_2);
    }

    /**
     * Asks whether to save changes. Save runs editPregnancy. Don't-save skips the onBackPressed
     * override and goes straight to the base back handling, so no further prompt can run.
     */
    public void showSaveDataDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setDialogContent("当前内容有所修改\n是否保存?");
        dialog.setSurelText(getResources().getString(R.string.save));
        dialog.setCancelText(getResources().getString(R.string.dont_save));
        dialog.setClickAgreeListener(new ClickProxy(v -> {
            dialog.cancel();
            editPregnancy();
        }));
        dialog.setClickDisagreeListener(new ClickProxy(v -> {
            // AddPatientPregnancyActvity.super reaches BaseActivity's onBackPressed from inside
            // the lambda.
            AddPatientPregnancyActvity.super.onBackPressed();
            dialog.cancel();
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The follow-up screen returns the edited bean with the position it was given, and only
        // that baby's follow-up is replaced.
        if (requestCode == 7) {//跟踪胎儿时间
            int position = data.getIntExtra("position", -1);
            BabyFollowBean babyFollowBean = (BabyFollowBean) data.getSerializableExtra("babysListDTO");
            BabysListDTO babysListDTO = adapter.getItem(position);
            babysListDTO.setBaby_follow(babyFollowBean);
            adapter.setData(position, babysListDTO);
        } else if (requestCode == 6) {//妊娠期并发症

            // Complications come back as JSON. The parsed list goes into the row tag, including
            // entries with blank content, and only non-blank contents are joined into the text.
            String dataList = data.getStringExtra("data_list");
            if (!TextUtils.isEmpty(dataList)) {
                List<PregnantComplicationBean> pregnantComplicationBeans = GsonConvertUtil.getInstance().strConvertArray(PregnantComplicationBean.class, dataList);
                bloodItem.setTag(pregnantComplicationBeans);
                List<String> pregantComplic = new ArrayList<>();
                if (pregnantComplicationBeans != null && pregnantComplicationBeans.size() > 0) {
                    for (PregnantComplicationBean pregantComplication : pregnantComplicationBeans) {
                        if (!TextUtils.isEmpty(pregantComplication.getContent())) {
                            pregantComplic.add(pregantComplication.getContent());
                        }
                    }
                    bloodItem.setRightText(StringUtils.INSTANCE.listToString(pregantComplic, '、'));
                } else {
                    bloodItem.setRightText("");
                }

            } else {
                bloodItem.setRightText("");
            }
        } else if (requestCode == 8) {//分娩并发症
            // position echoes the tapped baby row. An empty or missing list stores an empty list
            // on that baby instead of null.
            String dataList = data.getStringExtra("data_list");
            int position = data.getIntExtra("position", -1);
            BabysListDTO babysListDTO = adapter.getItem(position);
            if (!TextUtils.isEmpty(dataList)) {
                List<PregnantComplicationBean> pregnantComplicationBeans = GsonConvertUtil.getInstance().strConvertArray(PregnantComplicationBean.class, dataList);
                List<String> pregantComplic = new ArrayList<>();
                if (pregnantComplicationBeans != null && pregnantComplicationBeans.size() > 0) {
                    for (PregnantComplicationBean pregantComplication : pregnantComplicationBeans) {
                        if (!TextUtils.isEmpty(pregantComplication.getContent())) {
                            pregantComplic.add(pregantComplication.getContent());
                        }
                    }
                    babysListDTO.setChildbirth_complication(pregnantComplicationBeans);
                } else {
                    babysListDTO.setChildbirth_complication(new ArrayList<>());
                }

            } else {
                babysListDTO.setChildbirth_complication(new ArrayList<>());
            }
            // Refreshes only that baby's row after its complications are replaced.
            adapter.setData(position, babysListDTO);
        } else if (requestCode == 5) {//药物转换

            // Drug changes come back as JSON. The parsed list goes into the row tag, and the text
            // shows only the entries whose before and after names are both filled.
            String dataList = data.getStringExtra("data_list");
            if (!TextUtils.isEmpty(dataList)) {
                List<PregantDrugBeam> converDrugBeanList = GsonConvertUtil.getInstance().strConvertArray(PregantDrugBeam.class, dataList);
                item_rsqjhy.setTag(converDrugBeanList);
                List<String> drug = new ArrayList<>();
                if (converDrugBeanList != null && converDrugBeanList.size() > 0) {
                    for (PregantDrugBeam pregantDrugBeam : converDrugBeanList) {
                        if (!TextUtils.isEmpty(pregantDrugBeam.getContent()) && !TextUtils.isEmpty(pregantDrugBeam.getAfter())) {
                            drug.add(String.format("从%s换成%s", pregantDrugBeam.getContent(), pregantDrugBeam.getAfter()));
                        }
                    }
                    item_rsqjhy.setRightText(StringUtils.INSTANCE.listToString(drug, '、'));
                } else {
                    item_rsqjhy.setRightText("");
                }
            } else {
                item_rsqjhy.setRightText("");
            }
        }
    }
}
