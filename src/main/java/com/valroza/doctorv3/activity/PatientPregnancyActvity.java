/*
 * Records one pregnancy or fertility episode for a patient. The screen reads the patient, the
 * status list and an optional record from the launching intent. The user fills labelled rows
 * through pickers, dialogs and child screens, and the collected values go to
 * PatientPregenacyPresenter as a map. Data comes in through showOtherInfo, either from the intent
 * object or from the presenter's request, and goes out through editPregnancy; results from child
 * screens return through onActivityResult, keyed by request codes 5 to 8. changeUiStatus decides
 * which rows are visible from the chosen status and two yes/no answers, so it must run after those
 * rows have their text.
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
import com.allaria.library.common.util.ActivityControl;
import com.allaria.library.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the presenter's view, answering its getters from the visible rows, and as the baby
 * list's child-click listener. Most row state lives in each widget's right-hand text. The
 * complication and drug rows also carry their structured lists in their view tags; editPregnancy
 * sends those tags and the child screens replace them.
 */
public class PatientPregnancyActvity extends BaseActivity implements PatientPregenacyView, OnItemChildClickListener {
    private RecyclerView operationListView;
    private PatientPregenacyPresenter presenter;
    private ItemDataView stageItem;                      //选择生育状态
    private TextToolBarLayout toolBarLayout;
    private ItemDataViewHeight bloodItem;                //妊娠期并发症
    private ItemDataView dialysisDate;                  //怀胎时间
    private ItemDataView willTransplantItem;
    private ItemDataView dialysisWayItem;
    private ItemDataView dialysisDurationItem;
    private ItemDataView dialysisRegisterDateItem;
    /**
     * These dialog fields exist so the confirm lambdas can cancel the dialog they belong to; only
     * stateTypeDialog is reused across openings, and the others are rebuilt on each tap.
     */
    private SingleSelectDialog stateTypeDialog;     //状态选择
    private SingleSelectDialog huifuTypeDialog;     //月经选择
    private SingleSelectDialog dialysisTypeDialog;      //受孕方式
    private SingleSelectDialog sslectHTSDialog;     //怀胎数
    private ProtophySelectDialog typeSelectDialog;
    private View line_view;
    private LinearLayout view_childbirth_fou;
    private TextView viewAdd;
    private int selectType = 0;
    private LinearLayout dieaseContainer;
    private LinearLayout llBottomAdd;
    private TextView dieaseContent;
    /**
     * Filled from the patient_id extra. It is sent with saves only when non-empty, and it is
     * passed on to the history, chart and child screens.
     */
    private String patientId = "";
    /**
     * Compared against 女 in changeUiStatus to choose between pregnancy and fertility wording; any
     * other value, including empty or null, gets the fertility wording.
     */
    private String patientSex = "";
    /**
     * Status names supplied by the caller in the stage_list extra. Positions in this array carry
     * meaning: getStageType reports the index, and the history button treats index 3 specially.
     */
    private String[] listType;
    /**
     * Baseline list of the loaded babies, which isNoChanged compares row by row with the adapter;
     * only showOtherInfo sets it.
     */
    private List<BabysListDTO> babysListDTOS;
    private DateSelectDialog registerDateSelectDialog;
    private DateSelectDialog registerDateSelectDialog2;
    /**
     * True when the screen was opened to add a record. In that case it shows the passed object or
     * a blank form instead of requesting data, publishes its result in showOtherInfo, and closes
     * after showAddSuccessInfo.
     */
    private boolean isAdd = false;
    /**
     * Every row click and the history button check this flag first; while it is false they only
     * show the edit hint.
     */
    private boolean isCanEdit = true;
    /**
     * Identifier of the shown record, taken from showOtherInfo; editPregnancy includes it as id
     * only when it is non-empty.
     */
    private String mId = "";
    private ItemDataView itemTransplantDate;             //移植时间
    private ItemDataView itemMenstruationDate;          //术后月经恢复时间
    private ItemDataView itemHospital;                  //植入医院
    private ItemDataView itemPregnanciesNumber;           //移植后妊娠次数
    private ItemDataView itemBeginPregnancyDate;          //开始备孕时间
    private ItemDataViewAll item_rsqjhy;
    private ItemDataView item_pcfy, item_jgbh, item_dialysis_ndbbh;
    private ItemDataView itemLcfs, itemLcyy, itemLcsj, itemHis, itemNormal;
    private PatientPregenacyListAdapter adapter;
    private DateSelectDialog dieaseDateDialog;
    private String mPregnantNum;

    private String mNo = "";//第几次怀孕

    /**
     * Consulted by the shared click proxy and the add-button lambda before any dialog or screen
     * opens.
     */
    @Override
    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter gets this view before super.onCreate runs, so it is already bound whenever
        // initDataLocal asks it for data in the non-add case.
        presenter = new PatientPregenacyPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        // Layout resource that this activity supplies through initView.
        return R.layout.activity_patient_pregancy_status;
    }

    public void initList(RecyclerView recyclerView) {
        // The list holds one row per baby. The inflated item_bottom view is attached as the
        // adapter footer, after the rows, and clicks on child views inside rows reach
        // onItemChildClick together with the row position.
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        adapter = new PatientPregenacyListAdapter();
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.setFooterView(view);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Registers this activity with the shared ActivityControl list.
        ActivityControl.getInstance().add(this);
        // All extras are read before any row is filled, because changeUiStatus and showOtherInfo
        // later depend on patientSex, mNo, listType and intentObject.
        patientId = getIntent().getStringExtra("patient_id");
        patientSex = getIntent().getStringExtra("patient_sex");
        intentObject = (PregnancyBaseBean) getIntent().getSerializableExtra("object");
        // A missing isAdd extra means edit mode, which loads data through the presenter.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        String stage = getIntent().getStringExtra("stage");
        listType = getIntent().getStringArrayExtra("stage_list");
        mPregnantNum = getIntent().getStringExtra("number");
        mNo = getIntent().getStringExtra("no");
        operationListView = findViewById(R.id.operation_list);
        // The history button opens the earlier-pregnancy screen. patient_type is 1 when the
        // current status sits at index 3 of listType and 2 otherwise. With a four-item list, only
        // the last entry gives 1, and a status missing from the list (index -1) gives 2.
        findViewById(R.id.add_btn).setOnClickListener(new ClickProxy(v -> {
            if (!isCanEdit()) {
                showTextHint("请先点击编辑！");
                return;
            }
            Intent intent = new Intent(this, PatientPregnancyHistoryActvity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("patient_sex", patientSex);
            intent.putExtra("patient_type", getTypeList().indexOf(stageItem.getRightTextContent()) == 3 ? "1" : "2");
            startActivity(intent);
        }));
        initList(operationListView);
        toolBarLayout = findViewById(R.id.toolbar);
        stageItem = findViewById(R.id.item_stage);                          //生育状态
        bloodItem = findViewById(R.id.item_blood);                          //妊娠期并发症
        dialysisDate = findViewById(R.id.item_disable_date);               //怀胎时间
        willTransplantItem = findViewById(R.id.item_will_transplant);                  //减胎
        dialysisWayItem = findViewById(R.id.item_dialysis_way);                   //受孕方式
        dialysisDurationItem = findViewById(R.id.dialysis_duration);               //怀胎数
        dialysisRegisterDateItem = findViewById(R.id.dialysis_register_date);              //配偶

        viewAdd = findViewById(R.id.add_btn);
        dieaseContainer = findViewById(R.id.item_diease_container);
        dieaseContent = findViewById(R.id.item_right_text_diease);

        itemTransplantDate = findViewById(R.id.item_transplant_date);
        itemMenstruationDate = findViewById(R.id.item_menstruation_date);
        itemHospital = findViewById(R.id.dialysis_register_hosiptal);
        itemPregnanciesNumber = findViewById(R.id.item_pregnancies_number);           //移植后怀孕次数
        itemBeginPregnancyDate = findViewById(R.id.item_pregnancy_date);          //开始备孕时间
        line_view = findViewById(R.id.line_view);
        view_childbirth_fou = findViewById(R.id.view_childbirth_fou);
        item_rsqjhy = (ItemDataViewAll) findViewById(R.id.item_rsqjhy);  //妊娠期间的药物切换
        item_pcfy = findViewById(R.id.item_pcfy);  //排斥反应
        item_jgbh = findViewById(R.id.item_jgbh);  //肌酐变化
        item_dialysis_ndbbh = findViewById(R.id.item_dialysis_ndbbh);  //尿蛋白变化
        itemLcfs = findViewById(R.id.user_lcfs);  //流产方式
        itemLcyy = findViewById(R.id.user_lcyy);  //流产原因
        itemLcsj = findViewById(R.id.user_lcsj);  //流产时间
        itemHis = findViewById(R.id.dialysis_register_dates);  //配偶有无移植史
        itemNormal = findViewById(R.id.item_will_rsqjyc);  //妊娠期有无异常
        llBottomAdd = findViewById(R.id.bottom_view);

        // Every editable row shares the single onClick proxy, which dispatches on the view id; a
        // row not wired here does not react to taps.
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
        item_pcfy.setOnClickListener(onClick);  //排斥反应
        item_rsqjhy.setOnClickListener(onClick);  //妊娠期间的药物切换
        item_jgbh.setOnClickListener(onClick);  //肌酐变化
        item_dialysis_ndbbh.setOnClickListener(onClick);  //尿蛋白变化
        itemLcfs.setOnClickListener(onClick);  //流产方式
        itemLcyy.setOnClickListener(onClick);  //流产原因
        itemLcsj.setOnClickListener(onClick);  //流产时间
        itemHis.setOnClickListener(onClick);  //配偶有无移植史
        itemNormal.setOnClickListener(onClick);  //妊娠期有无异常

        // The caller's stage string is shown first, so the layout pass below in add mode can
        // arrange rows for it.
        stageItem.setRightText(stage);

        // The toolbar's menu text acts as the save button and runs the full validation in
        // editPregnancy.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                editPregnancy();
            }
        });
        // In add mode the passed record is displayed if present; otherwise only the layout is
        // refreshed for the initial status. In edit mode the bottom area is shown and the
        // presenter is asked for this patient's data, which arrives through showOtherInfo.
        if (isAdd) {
            if (intentObject != null) {
                showOtherInfo(intentObject);
            } else {
                changeUiStatus();
            }
        } else {
            llBottomAdd.setVisibility(View.VISIBLE);
            presenter.requestOperationData(getPatientId(), true);
        }
    }

    /**
     * 保存怀孕信息
     */
    public void editPregnancy() {
        // Builds the request map from the rows. Most fields are added only when their text is
        // non-empty. type is set to 0 on every call, and spouse and reduce_option are put in the
        // map even when blank.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mId)) {
            map.put("id", mId);
        }
        map.put("type", "0");
        if (!TextUtils.isEmpty(patientId)) {
            map.put("patient_id", patientId);
        }
        // A status is mandatory; without one a hint is shown and nothing is sent.
        if (TextUtils.isEmpty(stageItem.getRightTextContent())) {
            showTextHint("请选择目前怀孕情况");
        } else {
            if (!TextUtils.isEmpty(stageItem.getRightTextContent()))
                map.put("pregnant_status", stageItem.getRightTextContent());
            if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent()))
                map.put("transplant_date", itemTransplantDate.getRightTextContent());
            if (!TextUtils.isEmpty(itemBeginPregnancyDate.getRightTextContent()))
                map.put("preparation_date", itemBeginPregnancyDate.getRightTextContent());
            if (!TextUtils.isEmpty(itemMenstruationDate.getRightTextContent()))
                map.put("menstrual_time", itemMenstruationDate.getRightTextContent());
            if (!TextUtils.isEmpty(dialysisDate.getRightTextContent()))
                map.put("baby_date", dialysisDate.getRightTextContent());

            if (!TextUtils.isEmpty(dialysisWayItem.getRightTextContent())) {
                map.put("baby_way", dialysisWayItem.getRightTextContent());
            }
            if (!TextUtils.isEmpty(itemNormal.getRightTextContent()))
                map.put("exclude", itemNormal.getRightTextContent());
            // The fetus count is sent twice: as its label, and as a number from getHuaiSize. For
            // example, 双胎 sends baby_option 双胎 and baby_num 2.
            if (!TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())) {
                //怀胎数
                map.put("baby_num", getHuaiSize());
                map.put("baby_option", dialysisDurationItem.getRightTextContent());
            }
            // The reduction is sent as a number from getTaiSize, so 减二胎 gives 2 and 无 gives 0.
            // When the row is empty, only an empty reduce_option is sent.
            if (!TextUtils.isEmpty(willTransplantItem.getRightTextContent())) {
                map.put("reduce_baby", getTaiSize());
                map.put("reduce_option", willTransplantItem.getRightTextContent());
            } else {
                //减胎
                map.put("reduce_option", "");
            }
            map.put("spouse", dialysisRegisterDateItem.getRightTextContent());
            if (!TextUtils.isEmpty(itemHospital.getRightTextContent())) {
                map.put("hospital", itemHospital.getRightTextContent());
            }
            if (!TextUtils.isEmpty(itemHis.getRightTextContent())) {
                map.put("spouse_transplant", itemHis.getRightTextContent());
            }
            // For these six statuses the pregnancy date is required, and saving stops with a hint
            // if it is missing.
            if (stageItem.getRightTextContent().equals("怀孕中") || stageItem.getRightTextContent().equals("已分娩")
                    || stageItem.getRightTextContent().equals("流产") || stageItem.getRightTextContent().equals("配偶怀孕中")
                    || stageItem.getRightTextContent().equals("配偶流产") || stageItem.getRightTextContent().equals("已生育")
            ) {
                if (TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
                    showTextHint("请选择怀胎时间");
                    return;
                }
            }
            // The adapter's baby rows are sent only with the two delivered statuses. The abortion
            // fields go only with 流产, so 配偶流产 sends none of them.
            if (stageItem.getRightTextContent().equals("已分娩") || stageItem.getRightTextContent().equals("已生育")) {
                map.put("babysList", adapter.getData());
            } else if (stageItem.getRightTextContent().equals("流产")) {
                if (!TextUtils.isEmpty(itemLcfs.getRightTextContent()))
                    map.put("abortion_way", itemLcfs.getRightTextContent());//流产方式
                if (!TextUtils.isEmpty(itemLcsj.getRightTextContent()))
                    map.put("abortion_date", itemLcsj.getRightTextContent());//流产时间
                if (!TextUtils.isEmpty(itemLcyy.getRightTextContent()))
                    map.put("abortion_reason", itemLcyy.getRightTextContent());//流产原因
            }
            // The row tags hold the lists set by showOtherInfo or returned from the drug and
            // complication screens; a row without a tag contributes no key.
            if (item_rsqjhy.getTag() != null) {//妊娠的药物切换
                map.put("drug", item_rsqjhy.getTag());
            }
            if (bloodItem.getTag() != null) {
                map.put("pregnant_complication", bloodItem.getTag());
            }
            //校验顺序：移植时间<开始备孕时间<怀胎时间
            String itemYzTime = itemTransplantDate.getRightTextContent();
            String itemKsTime = itemBeginPregnancyDate.getRightTextContent();
            String itemHyTime = dialysisDate.getRightTextContent();
            // Dates are checked pairwise in the order transplant, preparation start, pregnancy. A
            // pair is compared only when both dates are filled. If DateUtil.compareIsBig2 returns
            // true for any pair, the save stops with the same ordering hint.
            if (!TextUtils.isEmpty(itemYzTime) && !TextUtils.isEmpty(itemKsTime)) {
                if (DateUtil.compareIsBig2(itemYzTime, itemKsTime)) {
                    showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
                    return;
                }
            }
            if (!TextUtils.isEmpty(itemKsTime) && !TextUtils.isEmpty(itemHyTime)) {
                if (DateUtil.compareIsBig2(itemKsTime, itemHyTime)) {
                    showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
                    return;
                }
            }
            if (!TextUtils.isEmpty(itemYzTime) && !TextUtils.isEmpty(itemHyTime)) {
                if (DateUtil.compareIsBig2(itemYzTime, itemHyTime)) {
                    showTextHint("请核对：移植时间<开始备孕时间<怀胎时间");
                    return;
                }
            }
            // The map reaches the presenter only after every check above has passed.
            presenter.editPregnancy(map);
        }
    }

    /**
     * 选择流产方式
     */
    private void showLcfsDialog() {
        // A new dialog is built on each tap and shown before its title and options are set. The
        // current abortion method is preselected, and the chosen label replaces the row text.
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        singleSelectDialog.setTitleContent("选择流产方式");
        List<String> datas = new ArrayList<>();
        datas.add("自然流产");
        datas.add("人工流产");
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(itemLcfs.getRightTextContent());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            singleSelectDialog.cancel();
            itemLcfs.setRightText(chooseResult);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private PregnancyBaseBean mPregnancyBaseBean = null;
    private PregnancyBaseBean intentObject = null;

    /**
     * 展示怀孕信息
     */
    @Override
    public void showOtherInfo(PregnancyBaseBean mPregnancyBaseBean) {
        // A null record is ignored and the form stays as it was.
        if (mPregnancyBaseBean == null) {
            return;
        }
        // Remembering the id makes the next editPregnancy send it as id.
        mId = mPregnancyBaseBean.getId();//修改ID
        this.mPregnancyBaseBean = mPregnancyBaseBean;
        // The baby baseline for isNoChanged is built by serializing the record's list to JSON and
        // parsing it back into BabysListDTO objects. A missing list gives an empty baseline, so
        // any later baby row counts as a change.
        if (mPregnancyBaseBean.getBabysList() == null) {
            babysListDTOS = new ArrayList<>();
        } else {
            String s = GsonConvertUtil.getInstance().beanConvertJson(mPregnancyBaseBean.getBabysList());
            babysListDTOS = GsonConvertUtil.getInstance().strConvertArray(BabysListDTO.class, s);
        }
        stageItem.setRightText(mPregnancyBaseBean.getPregnant_status());
        itemTransplantDate.setRightText(mPregnancyBaseBean.getTransplant_date());//移植时间
        itemBeginPregnancyDate.setRightText(mPregnancyBaseBean.getPreparation_date());//开始备孕时间
        itemMenstruationDate.setRightText(mPregnancyBaseBean.getMenstrual_time());//术后月经恢复时间
        itemHospital.setRightText(mPregnancyBaseBean.getHospital());//植入医院

        dialysisDate.setRightText(mPregnancyBaseBean.getBaby_date());
        dialysisWayItem.setRightText(mPregnancyBaseBean.getBaby_way());
        dialysisDurationItem.setRightText(mPregnancyBaseBean.getBaby_option());
        willTransplantItem.setRightText(mPregnancyBaseBean.getReduce_option());
        itemNormal.setRightText(mPregnancyBaseBean.getExclude());//妊娠期有无异常
        //妊娠期有无异常补充
        List<String> strList = new ArrayList<>();
        // Complication contents are joined with 、 for display, skipping blank ones, while the full
        // list stays in the tag for saving. With no complications, both the text and the tag are
        // cleared.
        if (this.mPregnancyBaseBean.getPregnant_complication() != null && this.mPregnancyBaseBean.getPregnant_complication().size() > 0) {
            for (PregnantComplicationBean bean : this.mPregnancyBaseBean.getPregnant_complication()) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    strList.add(bean.getContent());
                }
            }
            bloodItem.setTag(this.mPregnancyBaseBean.getPregnant_complication());
            bloodItem.setRightText(StringUtils.INSTANCE.listToString(strList, '、'));
        } else {
            bloodItem.setRightText("");
            bloodItem.setTag(null);
        }
        //妊娠期的药物
        List<String> strList1 = new ArrayList<>();
        // Each drug change is displayed only when both the old and the new drug are present; an
        // entry with content A and after B shows 从A换成B. The tag keeps every entry, including
        // incomplete ones.
        if (this.mPregnancyBaseBean.getDrug() != null && this.mPregnancyBaseBean.getDrug().size() > 0) {
            for (PregantDrugBeam bean : this.mPregnancyBaseBean.getDrug()) {
                if (!TextUtils.isEmpty(bean.getContent()) && !TextUtils.isEmpty(bean.getAfter())) {
                    strList1.add(String.format("从%s换成%s", bean.getContent(), bean.getAfter()));
                }
            }
            item_rsqjhy.setRightText(StringUtils.INSTANCE.listToString(strList1, '、'));
            item_rsqjhy.setTag(this.mPregnancyBaseBean.getDrug());
        } else {
            item_rsqjhy.setRightText("");
            item_rsqjhy.setTag(null);
        }

        dialysisRegisterDateItem.setRightText(mPregnancyBaseBean.getSpouse());
        itemHis.setRightText(mPregnancyBaseBean.getSpouse_transplant());
        // The layout is recomputed only after the status, fetus count and the two yes/no rows are
        // filled, because changeUiStatus reads them to decide visibility.
        changeUiStatus();
        adapter.setList(mPregnancyBaseBean.getBabysList());
        // The separator line is shown only when exactly one baby row exists; the same rule is
        // reapplied wherever the list changes.
        if (adapter.getData().size() == 1) {
            line_view.setVisibility(View.VISIBLE);
        } else {
            line_view.setVisibility(View.GONE);
        }

        // In add mode, the shown record and the pregnancy ordinal are placed in the activity
        // result with RESULT_OK, so the caller receives them when this screen closes.
        if (isAdd) {
            Intent intent = new Intent();
            intent.putExtra("stage_object", mPregnancyBaseBean);
            intent.putExtra("number", mPregnancyBaseBean);
            intent.putExtra("no", mNo);//第几次怀孕
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void showAddSuccessInfo() {
        // Only add mode closes the screen here; in edit mode the form stays open after the
        // presenter reports success.
        if (isAdd) {
            finish();
        }
    }

    private void showWillTypeDialog() {
        //新增 减胎
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        // Reduction options depend on the fetus count: for n fetuses the list holds 无 plus
        // reductions of one up to n-1, so 三胎 offers 无, 减一胎 and 减二胎. An unrecognized or empty count
        // leaves the list empty and the dialog is not shown.
        String rightTextContent = dialysisDurationItem.getRightTextContent();
        List<String> datas = new ArrayList<>();
        switch (rightTextContent) {
            case "单胎":
                datas.add("无");
                break;
            case "双胎":
                datas.add("无");
                datas.add("减一胎");
                break;
            case "三胎":
                datas.add("无");
                datas.add("减一胎");
                datas.add("减二胎");
                break;
            case "四胎":
                datas.add("无");
                datas.add("减一胎");
                datas.add("减二胎");
                datas.add("减三胎");
                break;
            case "五胎":
                datas.add("无");
                datas.add("减一胎");
                datas.add("减二胎");
                datas.add("减三胎");
                datas.add("减四胎");
                break;
            default:
                break;
        }
        if (datas.size() > 0) {
            singleSelectDialog.show();
        }
        singleSelectDialog.setTitleContent("减胎");
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(willTransplantItem.getRightTextContent());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            if (choosePositon == 1) {
                // When this branch runs, the reduction text is written first, because getTaiSize
                // reads it back from the row. The baby rows are then rebuilt as blank entries, one
                // per remaining fetus: 四胎 with 减一胎 gives 4 - 1 = 3 rows. Details already entered
                // for earlier baby rows are replaced.
                willTransplantItem.setRightText(chooseResult);
                //有几胎在添加几个怀胎史
                List<BabysListDTO> babysListList = new ArrayList<>();
                for (int i = 0; i < getHuaiSize() - getTaiSize(); i++) {
                    babysListList.add(new BabysListDTO());
                }
                adapter.setList(babysListList);
                if (adapter.getData().size() == 1) {
                    line_view.setVisibility(View.VISIBLE);
                } else {
                    line_view.setVisibility(View.GONE);
                }
                singleSelectDialog.cancel();
            }
        });
    }

    /**
     * Maps the fetus-count label to its number, from 单胎 as 1 up to 五胎 as 5. An empty or
     * unrecognized label gives 0, which editPregnancy would send as baby_num.
     */
    private int getHuaiSize() {
        String rightTextContent = dialysisDurationItem.getRightTextContent();
        if (TextUtils.isEmpty(rightTextContent)) return 0;
        switch (rightTextContent) {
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

    /**
     * Maps the reduction label to the number of fetuses removed, from 减一胎 as 1 up to 减四胎 as 4. 无,
     * empty or unknown text gives 0.
     */
    private int getTaiSize() {
        String rightTextContent = willTransplantItem.getRightTextContent();
        if (TextUtils.isEmpty(rightTextContent)) return 0;
        switch (rightTextContent) {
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
     * 展示受孕方式
     */
    private void showDialtsisTypeSelectDialog() {
        // Offers the two conception methods and writes the chosen label into the conception row;
        // the field keeps the most recently built dialog so the lambda can cancel it.
        dialysisTypeDialog = new SingleSelectDialog(this);
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择怀孕方式");
        List<String> datas = new ArrayList<>();
        datas.add("自然受孕");
        datas.add("人工受孕");
        dialysisTypeDialog.setDatas(datas);
        dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
        dialysisTypeDialog.setClickSureListener((choosePositon, chooseResult) -> {
            dialysisTypeDialog.cancel();
            dialysisWayItem.setRightText(chooseResult);
        });
    }

    /**
     * 展示术后月经恢复时间
     */
    private void showYiTypeSelectDialog() {
        huifuTypeDialog = new SingleSelectDialog(this);
        huifuTypeDialog.show();
        huifuTypeDialog.setTitleContent("选择恢复时间");
        List<String> datas = new ArrayList<>();
        // The recovery options run from 1个月 to 12个月, because the zero-based loop adds one to each
        // index.
        for (int i = 0; i < 12; i++) {
            datas.add((i + 1) + "个月");
        }
        huifuTypeDialog.setDatas(datas);
        huifuTypeDialog.setDetault(itemMenstruationDate.getRightTextContent());
        huifuTypeDialog.setClickSureListener((choosePositon, chooseResult) -> {
            huifuTypeDialog.cancel();
            itemMenstruationDate.setRightText(chooseResult);
        });
    }

    /**
     * 展示怀胎数
     */
    private void showHtsDialog() {
        // The count picker preselects the current label. A new count first clears the reduction
        // text and empties the baby list, because both depend on the count.
        sslectHTSDialog = new SingleSelectDialog(this);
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
        sslectHTSDialog.setClickSureListener((choosePositon, chooseResult) -> {
            sslectHTSDialog.cancel();
            willTransplantItem.setRightText("");
            adapter.setList(null);
            // A single fetus gets one blank baby row at once and no reduction row. Any larger
            // count leaves the list empty and shows the reduction row, so the baby rows are
            // created when a reduction is chosen.
            if (chooseResult.equals("单胎")) {
                adapter.addData(new BabysListDTO());
                willTransplantItem.setVisibility(View.GONE);
            } else {
                willTransplantItem.setVisibility(View.VISIBLE);
            }
            dialysisDurationItem.setRightText(chooseResult);
            if (adapter.getData().size() == 1) {
                line_view.setVisibility(View.VISIBLE);
            } else {
                line_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示怀孕状态
     */
    private void showStageSelectDialog(String defaultState) {
        // The status dialog is created once and reused; its options come from listType through
        // getTypeList, with the given status preselected.
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择怀孕状态");
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(defaultState);
        stateTypeDialog.setClickSureListener((choosePositon, chooseResult) -> {
            // Picking the status already shown changes nothing, so the layout is recomputed only
            // when the status really changes.
            if (!chooseResult.equals(stageItem.getRightTextContent())) {
                stageItem.setRightText(chooseResult);
                changeUiStatus();
            }
            stateTypeDialog.cancel();
        });
    }

    /**
     * 怀孕状态修改确认对话框
     */
    private void showSureStateDialog(String transplant) {
        // Asks the user to confirm a status change to the given value; confirming only dismisses
        // the dialog and alters no row.
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(getResources().getString(R.string.cancel));
        doubleMenuDialog.setSurelText(getResources().getString(R.string.sure));
        doubleMenuDialog.setDialogContent("是否为您更换怀孕状态状况为" + transplant + "?");
        doubleMenuDialog.setClickAgreeListener(view -> {
            doubleMenuDialog.dismiss();
        });
    }


    /**
     * 展示日期选择框控件
     *
     * @param defaultDate 默认时间
     */
    private void showDateSelectDialog(String defaultDate, int type) {
        // One date dialog is created once and shared by every type. Because the click listener is
        // replaced on each call, the type from the latest call decides which row receives the
        // date.
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = new DateSelectDialog(this);
        }
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("请选择时间");
        // A default is read by fixed positions: year from 0 to 3, month from 5 to 6 and day from 8
        // to 9. It must therefore be at least ten characters in year-month-day form with
        // one-character separators.
        if (!TextUtils.isEmpty(defaultDate)) {
            registerDateSelectDialog.setDefaultDate(defaultDate.substring(0, 4),
                    defaultDate.substring(5, 7),
                    defaultDate.substring(8, 10));
        }
        registerDateSelectDialog.setClickListener((year, month, day, chooseDate) -> {
            // A date that DateUtil.compareIsBig reports as later than today is refused with a
            // type-specific hint, and the dialog stays open. Otherwise the date goes to the row
            // for its type and the dialog closes. Types 2 to 5 target the transplant,
            // menstruation, preparation-start and abortion rows. An unknown type writes nothing
            // and still closes the dialog.
            if (!DateUtil.compareIsBig(chooseDate, CalendarUtil.getDate())) {
                switch (type) {
                    case 1:
                        dialysisDurationItem.setRightText(chooseDate);
                        break;
                    case 2:
                        itemTransplantDate.setRightText(chooseDate);
                        break;
                    case 3:
                        itemMenstruationDate.setRightText(chooseDate);
                        break;
                    case 4:
                        itemBeginPregnancyDate.setRightText(chooseDate);
                        break;
                    case 5:
                        itemLcsj.setRightText(chooseDate);
                        break;
                }
                registerDateSelectDialog.cancel();
            } else {
                switch (type) {
                    case 1:
                        showTextHint("透析时间不能大于当前日期");
                        break;
                    case 2:
                        showTextHint("移植时间不能大于当前日期");
                        break;
                    case 3:
                        showTextHint("术后月经恢复时间不能大于当前日期");
                        break;
                    case 4:
                        showTextHint("开始备孕时间不能大于当前日期");
                        break;
                    case 5:
                        showTextHint("流产时间不能大于当前日期");
                        break;
                }
            }
        });
    }

    /**
     * 展示登记日期选择框
     */
    private void showDateSelectDialog2(String defaultDate) {
        // A separate reusable date dialog for the spouse row. It applies the same ten-character
        // default parsing and the not-after-today rule, and it has its own listener, so it never
        // changes which row the shared type-based dialog fills.
        if (registerDateSelectDialog2 == null) {
            registerDateSelectDialog2 = new DateSelectDialog(this);
        }
        registerDateSelectDialog2.show();
        registerDateSelectDialog2.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(defaultDate)) {
            registerDateSelectDialog2.setDefaultDate(defaultDate.substring(0, 4),
                    defaultDate.substring(5, 7),
                    defaultDate.substring(8, 10));
        }
        registerDateSelectDialog2.setClickListener((year, month, day, chooseDate) -> {
            if (!DateUtil.compareIsBig(chooseDate, CalendarUtil.getDate())) {
                dialysisRegisterDateItem.setRightText(chooseDate);
                registerDateSelectDialog2.cancel();
            } else {
                showTextHint("国家COTRS系统登记日期不能大于当前日期");
            }
        });
    }


    /**
     * Returns a fixed-size list view over listType, used both as the status options and for index
     * lookups. indexOf gives -1 for a status not in the array, and a null listType cannot be
     * wrapped.
     */
    private List<String> getTypeList() {
        return Arrays.asList(listType);
    }

    /**
     * 展示怀孕周期选择
     */
    private void showBloodDialog() {
        // Shows a week-and-day wheel and writes the two picked values into the complication row
        // through the blood_str format resource.
        DoubleWheelPicker.getInstance().setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((which, data) -> {
                    bloodItem.setRightText(getString(R.string.blood_str,
                            data[0],
                            data[1]));
                })
                .build()
                .show(getSupportFragmentManager(), "选择血型");
    }

    /**
     * Asks for confirmation before writing the given detail into the complication row; cancelling
     * leaves the row unchanged.
     */
    private void showBloodNegativeDialog(String bloodDetail) {
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(getResources().getString(R.string.cancel));
        doubleMenuDialog.setSurelText(getResources().getString(R.string.sure));
        doubleMenuDialog.setDialogContent("您确定血型为" + bloodDetail + "吗？");
        doubleMenuDialog.setClickAgreeListener(view -> {
            bloodItem.setRightText(bloodDetail);
            doubleMenuDialog.dismiss();
        });
    }

    /*
     *  选择原发病种类的dialog
     *  */
    private void showAddDieaseDialog(List<ProtopathyDataBean> protopathyDataList) {
        // The disease picker is created once and reused, and it receives the current list each
        // time it opens.
        if (typeSelectDialog == null) {
            typeSelectDialog = new ProtophySelectDialog(this);
        }
        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(protopathyDataList);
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
                // On confirm there are three outcomes. No selection clears the disease text.
                // Selecting 自定义 opens free input. Otherwise the names of all selected entries are
                // joined with commas, so A and B give A,B, and the whole list, selection state
                // included, is saved through DBManager.
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    typeSelectDialog.cancel();
                    dieaseContent.setText("");
                } else {
                    if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                        showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
                    } else {
                        StringBuilder diease = new StringBuilder();
                        List<ProtopathyDataBean> datas = typeSelectDialog.getTypeBeans();
                        for (ProtopathyDataBean data : datas) {
                            if (data.isSelected()) {
                                diease.append(data.getName() + ",");
                            }
                        }
                        String string = diease.toString();
                        // The trailing comma is removed; when nothing was appended, the previous
                        // text stays as it was.
                        if (string.length() > 0) {
                            dieaseContent.setText(diease.substring(0, string.length() - 1));
                        }
                        DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());
                    }
                    typeSelectDialog.cancel();
                }
                typeSelectDialog.cancel();
            }
        });
    }

    /**
     * Free-text entry for a new disease. Position 1 returns to the picker with the list unchanged;
     * position 2 validates the text and inserts a new entry.
     */
    private void showWidgetDieaseInput(ProtopathyDataBean proBean, List<ProtopathyDataBean> protopathyDataList) {
        InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(this);
        inputWidgetDialog.show();
        inputWidgetDialog.setDialogTitle("自定义原发病");
        inputWidgetDialog.setInputHint("请输入原发病");
        inputWidgetDialog.setClickListener(choosPos -> {
            if (choosPos == 1) {
                showAddDieaseDialog(protopathyDataList);
            } else if (choosPos == 2) {
                // Empty input, whitespace-only input, and a name equal to an existing entry's name
                // are rejected with a hint; the early return keeps the input dialog open for
                // correction.
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                } else if (TextUtils.isEmpty(inputWidgetDialog.getInputContent().trim())) {
                    showTextHint("请输入原发病");
                    return;
                } else {
                    for (ProtopathyDataBean data : protopathyDataList) {
                        if (inputWidgetDialog.getInputContent().equals(data.getName())) {
                            showTextHint(data.getName() + "已存在");
                            return;
                        }
                    }
                    // The new entry is marked selected and uses the typed text as both name and
                    // description.
                    ProtopathyDataBean dataBean = new ProtopathyDataBean();
                    dataBean.setSelected(true);
                    dataBean.setName(inputWidgetDialog.getInputContent());
                    dataBean.setDescription(inputWidgetDialog.getInputContent());
                    // Without a chosen custom entry, the new item goes to the top of the list with
                    // fixed parent and pro ids. Otherwise it is inserted just before that entry
                    // and inherits its parent and pro ids. The picker then reopens with the
                    // enlarged list.
                    if (proBean == null) {
                        dataBean.setParent_id("0");
                        dataBean.setProId("23");
                        protopathyDataList.add(0, dataBean);
                    } else {
                        dataBean.setParent_id(proBean.getParent_id());
                        dataBean.setProId(proBean.getProId());
                        protopathyDataList.add(protopathyDataList.indexOf(proBean), dataBean);
                    }
                    showAddDieaseDialog(protopathyDataList);
                }
            }
            // Reached after going back or after a successful insert, and closes the input dialog.
            inputWidgetDialog.cancel();
        });
    }

    /**
     * 选择怀胎时间
     */
    private void showSelectDateDialog() {
        // Pregnancy-date dialog, reused across taps. Its default comes from the row's text, with
        // the day taken from index 8 to the end.
        if (dieaseDateDialog == null) {
            dieaseDateDialog = new DateSelectDialog(this);
        }
        dieaseDateDialog.show();
        dieaseDateDialog.setDialogTitle("请选择时间");
        String defaultDate = dialysisDate.getRightTextContent();
        if (!TextUtils.isEmpty(defaultDate)) {
            dieaseDateDialog.setDefaultDate(dialysisDate.getRightTextContent().substring(0, 4),
                    dialysisDate.getRightTextContent().substring(5, 7),
                    dialysisDate.getRightTextContent().substring(8));
        }
        dieaseDateDialog.setClickListener((year, month, day, chooseDate) -> {
            // The date must not be later than today. When a transplant date exists, the chosen
            // date is also checked against it with DateUtil.compareIsBig; if that returns false,
            // the date is rejected with a hint and the dialog stays open. Without a transplant
            // date, only the first check applies.
            if (!DateUtil.compareIsBig(chooseDate, CalendarUtil.getDate())) {
                if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent())) {
                    //与移植日期比较
                    if (!DateUtil.compareIsBig(chooseDate, itemTransplantDate.getRightTextContent())) {
                        showTextHint("怀胎时间不能大于移植日期");
                        return;
                    } else {
                        dialysisDate.setRightText(chooseDate);
                    }
                } else {
                    dialysisDate.setRightText(chooseDate);
                }

                dieaseDateDialog.cancel();
            } else {
                showTextHint("怀胎时间不能大于当前日期");
            }
        });
    }

    @Override
    public String getPatientId() {
        // Supplies the presenter with the patient id read from the intent.
        return patientId;
    }

    @Override
    public String getPatientSex() {
        return patientSex;
    }

    @Override
    public String getStageType() {
        // Reports the status as its index in listType, written as text. The third entry gives 2,
        // and an unlisted status gives -1.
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
        // These getters return an empty string for a hidden row, so a value the layout has hidden
        // is not reported to the presenter even if the row still holds text.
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
        // The result is set before going back, so the caller sees RESULT_OK when this screen
        // closes.
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * 切换状态显示界面
     */
    private void changeUiStatus() {
        // Lays out the form for the current status, then applies sex-specific titles. Within each
        // status branch, the fixed show and hide lists run first and the individual rules after
        // them. As a result, the complication row follows the abnormality answer, the spouse-date
        // row follows the spouse-history answer, and the reduction row stays hidden for an empty
        // or single-fetus count.
        String typeName = stageItem.getRightTextContent();
        // An empty or preparing status hides the listed pregnancy rows and the baby list; rows
        // outside that list keep their current visibility.
        if (("备孕中".equals(typeName) || TextUtils.isEmpty(typeName))) {
            setViewGone(R.id.item_disable_date, R.id.item_dialysis_way, R.id.dialysis_duration,
                    R.id.item_will_transplant, R.id.item_will_rsqjyc, R.id.item_blood,
                    R.id.dialysis_register_hosiptal, R.id.dialysis_register_date,
                    R.id.dialysis_register_dates, R.id.view_childbirth_fou, R.id.view_line,
                    R.id.dialysis_register_hosiptal);
            operationListView.setVisibility(View.GONE);
        } else {
            // An ongoing pregnancy shows the pregnancy rows but hides the hospital row,
            // view_childbirth_fou and the baby list.
            if ("怀孕中".equals(typeName) || "配偶怀孕中".equals(typeName)) {
                operationListView.setVisibility(View.GONE);
                setViewVisible(R.id.view_line, R.id.item_disable_date, R.id.item_dialysis_way,
                        R.id.dialysis_duration,
                        R.id.item_will_transplant, R.id.item_will_rsqjyc, R.id.item_blood,
                        R.id.dialysis_register_date,
                        R.id.dialysis_register_dates, R.id.view_childbirth_fou, R.id.line4);
                setViewGone(R.id.dialysis_register_hosiptal);
                bloodItem.setVisibility((!TextUtils.isEmpty(itemNormal.getRightTextContent())
                        && itemNormal.getRightTextContent().equals("有")) ? View.VISIBLE : View.GONE);
                dialysisRegisterDateItem.setVisibility((!TextUtils.isEmpty(itemHis.getRightTextContent())
                        && itemHis.getRightTextContent().equals("有")) ? View.VISIBLE : View.GONE);
                view_childbirth_fou.setVisibility(View.GONE);
            } else if ("流产".equals(typeName) || "配偶流产".equals(typeName)) {
                // The abortion statuses are the only branch that leaves view_childbirth_fou
                // visible; they hide the hospital row and the baby list.
                view_childbirth_fou.setVisibility(View.VISIBLE);
                setViewVisible(R.id.view_line, R.id.item_disable_date, R.id.item_dialysis_way,
                        R.id.dialysis_duration,
                        R.id.item_will_transplant, R.id.item_will_rsqjyc, R.id.item_blood,
                        R.id.dialysis_register_date,
                        R.id.dialysis_register_dates, R.id.view_childbirth_fou, R.id.line4);
                setViewGone(R.id.dialysis_register_hosiptal);
                if (TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())
                        || dialysisDurationItem.getRightTextContent().equals("单胎")) {
                    willTransplantItem.setVisibility(View.GONE);
                } else {
                    willTransplantItem.setVisibility(View.VISIBLE);
                }
                bloodItem.setVisibility((!TextUtils.isEmpty(itemNormal.getRightTextContent())
                        && itemNormal.getRightTextContent().equals("有")) ? View.VISIBLE : View.GONE);
                dialysisRegisterDateItem.setVisibility((!TextUtils.isEmpty(itemHis.getRightTextContent())
                        && itemHis.getRightTextContent().equals("有")) ? View.VISIBLE : View.GONE);
                operationListView.setVisibility(View.GONE);
            } else if ("已分娩".equals(typeName) || "已生育".equals(typeName)) {
                // The delivered statuses hide the bottom add area, show the hospital row and the
                // baby list, and hide view_childbirth_fou; the separator follows the one-row rule.
                setViewGone(R.id.bottom_view);
                setViewVisible(R.id.view_line, R.id.item_disable_date, R.id.item_dialysis_way,
                        R.id.dialysis_duration, R.id.item_will_transplant, R.id.item_will_rsqjyc, R.id.item_blood,
                        R.id.dialysis_register_hosiptal, R.id.dialysis_register_date,
                        R.id.dialysis_register_dates, R.id.view_childbirth_fou);
                bloodItem.setVisibility((!TextUtils.isEmpty(itemNormal.getRightTextContent())
                        && itemNormal.getRightTextContent().equals("有")) ? View.VISIBLE : View.GONE);
                dialysisRegisterDateItem.setVisibility((!TextUtils.isEmpty(itemHis.getRightTextContent())
                        && itemHis.getRightTextContent().equals("有")) ? View.VISIBLE : View.GONE);
                view_childbirth_fou.setVisibility(View.GONE);
                if (TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())
                        || dialysisDurationItem.getRightTextContent().equals("单胎")) {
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
        }
        // Only 女 gets the pregnancy wording and the menstruation row. An mNo of 0 or 1 gives the
        // first-time title, 2 and 3 give the later ones, any other non-empty value keeps the
        // current title, and an empty value gives the generic registration title.
        if (!TextUtils.isEmpty(patientSex) && patientSex.equals("女")) {
            if (!TextUtils.isEmpty(mNo)) {
                switch (mNo) {
                    case "1":
                    case "0":
                        toolBarLayout.setTitleContent("第一次怀孕情况");
                        break;
                    case "2":
                        toolBarLayout.setTitleContent("第二次怀孕情况");
                        break;
                    case "3":
                        toolBarLayout.setTitleContent("第三次怀孕情况");
                        break;
                }
            } else {
                toolBarLayout.setTitleContent("妊娠登记");
            }
            itemMenstruationDate.setVisibility(View.VISIBLE);
            itemPregnanciesNumber.setTitleText("移植后怀孕次数");
            stageItem.setTitleText("怀孕情况");
            item_rsqjhy.setTitleText("妊娠期的药物转换");

            viewAdd.setText("既往妊娠史");
        } else {
            if (!TextUtils.isEmpty(mNo)) {
                switch (mNo) {
                    case "1":
                    case "0":
                        toolBarLayout.setTitleContent("第一次生育情况");
                        break;
                    case "2":
                        toolBarLayout.setTitleContent("第二次生育情况");
                        break;
                    case "3":
                        toolBarLayout.setTitleContent("第三次生育情况");
                        break;
                }
            } else {
                toolBarLayout.setTitleContent("生育登记");
            }
            itemMenstruationDate.setVisibility(View.GONE);
            itemPregnanciesNumber.setTitleText("移植后生育次数");
            stageItem.setTitleText("生育情况");
            item_rsqjhy.setTitleText("生育期的药物转换");
            viewAdd.setText("既往生育史");
        }
    }

    /**
     * A single handler shared by all editable rows. The ClickProxy wrapper and the edit check run
     * before it dispatches on the view id.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        if (!isCanEdit()) {
            showTextHint("请先点击编辑！");
            return;
        }
        int vid = v.getId();
        if (vid == R.id.item_stage) {
            // The status picker opens with the current status preselected.
            showStageSelectDialog(stageItem.getRightTextContent());
        } else if (vid == R.id.item_diease_container) {
            if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                // Both branches load the stored disease list from DBManager. When text is already
                // shown, it is passed as the selection after showAddDieaseDialog has created the
                // picker, which is why setSelect comes second.
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
            } else {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
                typeSelectDialog.setSelect(dieaseContent.getText().toString());
            }
        } else if (vid == R.id.item_blood) {
            Intent intent = new Intent(this, AddComplicationsPregnancyActivity.class);
            // The current complication list, or an empty list, is sent as JSON; the edited list
            // comes back under request code 6.
            intent.putExtra("data_list", GsonConvertUtil.getInstance()
                    .beanConvertJson(bloodItem.getTag() != null ? bloodItem.getTag() : new ArrayList<>()));
            goNextResult(intent, 6);
        } else if (vid == R.id.item_will_transplant) {
            //进行减胎
            String rightTextContent = dialysisDurationItem.getRightTextContent();
            // A reduction needs the fetus count first, because its options are derived from it.
            if (TextUtils.isEmpty(rightTextContent)) {
                showTextHint("请先选择怀胎数");
                return;
            }
            showWillTypeDialog();
        } else if (vid == R.id.item_dialysis_way) {
            showDialtsisTypeSelectDialog();
        } else if (vid == R.id.dialysis_duration) {
            showHtsDialog();
        } else if (vid == R.id.item_transplant_date) {
            // The transplant and preparation-start dialogs open on today's date rather than on the
            // row's current value.
            showDateSelectDialog(DateUtil.getCurrentDate(), 2);

        } else if (vid == R.id.item_pregnancy_date) {
            showDateSelectDialog(DateUtil.getCurrentDate(), 4);
        } else if (vid == R.id.item_menstruation_date) {
            showYiTypeSelectDialog();
        } else if (vid == R.id.item_pregnancies_number) {

        } else if (vid == R.id.dialysis_register_date) {
            showDateSelectDialog2(DateUtil.getCurrentDate());
        } else if (vid == R.id.item_disable_date) {
            // The pregnancy date uses its own dialog because it is also checked against the
            // transplant date.
            showSelectDateDialog();
        } else if (vid == R.id.item_pcfy) {
            //排斥反应
            showPcfy();
        } else if (vid == R.id.item_rsqjhy) {
            Intent intent = new Intent(this, AddDrugPregnancyActivity.class);
            // Drug changes are sent as JSON and come back under request code 5.
            intent.putExtra("data_list", GsonConvertUtil.getInstance()
                    .beanConvertJson(item_rsqjhy.getTag() != null ? item_rsqjhy.getTag() : new ArrayList<>()));
            goNextResult(intent, 5);
        } else if (vid == R.id.item_jgbh) {
            //肌酐变化
            Intent intent = new Intent(this, InspectionItemLineActivity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("INSPECTION_TITLE", "肌酐(CRE)");
            intent.putExtra("WEB_TITLE", "肌酐变化");
            intent.putExtra("INSPECTION_DOSE", "μmol/L");
            // The chart covers the span from the transplant date to the preparation-start date,
            // passed as the start and end extras; either one may be empty.
            intent.putExtra("START_DATE", itemTransplantDate.getRightTextContent());
            intent.putExtra("END_DATA", itemBeginPregnancyDate.getRightTextContent());
            intent.putExtra("OPREATION_ADD", true);
            goNext(intent);
        } else if (vid == R.id.item_dialysis_ndbbh) {
            //尿蛋白变化
            Intent intent = new Intent(this, InspectionItemLineActivity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("INSPECTION_TITLE", "尿蛋白定量");
            intent.putExtra("WEB_TITLE", "尿蛋白变化");
            // Opens the same chart screen for urine protein, with the same date window and a
            // different unit.
            intent.putExtra("START_DATE", itemTransplantDate.getRightTextContent());
            intent.putExtra("END_DATA", itemBeginPregnancyDate.getRightTextContent());
            intent.putExtra("INSPECTION_DOSE", "g/24h");
            intent.putExtra("OPREATION_ADD", true);
            goNext(intent);
        } else if (vid == R.id.user_lcfs) {
            //流产方式
            showLcfsDialog();
        } else if (vid == R.id.user_lcyy) {
            //流产原因
            InputMsgDialog inputWidgetDialog = new InputMsgDialog(this);
            inputWidgetDialog.show();
            inputWidgetDialog.initHintData("流产原因");
            inputWidgetDialog.setCancelText(getString(R.string.cancel));
            // Empty input keeps the dialog open with a hint; otherwise the text becomes the
            // abortion reason and the dialog closes.
            inputWidgetDialog.setClickAgreeListener(view -> {
                if (!TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                    itemLcyy.setRightText(inputWidgetDialog.getInputContent());
                    inputWidgetDialog.cancel();
                } else {
                    showTextHint("请输入内容");
                }
            });
        } else if (vid == R.id.user_lcsj) {
            //流产时间
            showDateSelectDialog(itemLcsj.getRightTextContent(), 5);
        } else if (vid == R.id.dialysis_register_dates) {
            //配偶有无移植史
            showHistory(1);
        } else if (vid == R.id.item_will_rsqjyc) {
            //妊娠期有无异常
            showHistory(2);
        }
    });


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // For a baby row click, the item is taken from the adapter by position, changed in place
        // by the chosen editor, and written back with adapter.setData so that row redraws.
        BabysListDTO item = this.adapter.getItem(position);
        int vid = view.getId();
        if (vid == R.id.user_fmrq) {
            showFMRQDialog(item, position);
        } else if (vid == R.id.user_fmfs) {
            showFMFS(item, position);

        } else if (vid == R.id.user_texb) {
            showTEXB(item, position);

        } else if (vid == R.id.user_tepf) {
            //胎儿评分
            showInputText(item, position, 1);

        } else if (vid == R.id.user_tetz) {
            //胎儿体重
            showInputText(item, position, 2);

        } else if (vid == R.id.user_hyzq) {
            //怀孕周期
            showHYZQDialog(item, position);

        } else if (vid == R.id.user_hdcxsj) {
            //胎儿随访
            Intent intent = new Intent(this, FetalFollowUpActivity.class);
            // The baby's follow-up record and its row position go to the follow-up screen; request
            // code 7 returns both, so the result lands on the same row.
            intent.putExtra("babysListDTO", item.getBaby_follow());
            intent.putExtra("position", position);
            goNextResult(intent, 7);

        } else if (vid == R.id.user_dxb) {
            //大小便
            showDXB(item, position);

        } else if (vid == R.id.user_tssj) {
            //特殊事件
            showInputText(item, position, 3);

        } else if (vid == R.id.user_xejx) {
            //婴儿生长发育
            showXRJX(item, position);

        } else if (vid == R.id.user_scbfz) {
            //分娩并发症
            Intent intent = new Intent(this, AddPregnancyActivity.class);
            intent.putExtra("data_list", GsonConvertUtil.getInstance()
                    .beanConvertJson(item.getChildbirth_complication()));
            intent.putExtra("position", position);
            // is_pgc tells the complication screen whether the delivery was 剖宫产, which is why
            // choosing a delivery method resets that baby's complications.
            intent.putExtra("is_pgc", !TextUtils.isEmpty(item.getChildbirth_way())
                    && item.getChildbirth_way().equals("剖宫产"));
            goNextResult(intent, 8);
        }
    }

    /**
     * 选择分娩日期
     */
    private void showFMRQDialog(BabysListDTO item, int position) {
        // Builds a new date dialog on each tap. An existing date is split by position, with the
        // day from index 8 to the end, and a date later than today is refused with a hint.
        DateSelectDialog registerDateSelectDialog = new DateSelectDialog(this);
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(item.getChildbirth_date())) {
            registerDateSelectDialog.setDefaultDate(item.getChildbirth_date().substring(0, 4),
                    item.getChildbirth_date().substring(5, 7),
                    item.getChildbirth_date().substring(8));
        }
        registerDateSelectDialog.setClickListener((year, month, day, chooseDate) -> {
            if (!DateUtil.compareIsBig(chooseDate, CalendarUtil.getDate())) {
                item.setChildbirth_date(chooseDate);
                adapter.setData(position, item);
                registerDateSelectDialog.cancel();
            } else {
                showTextHint("分娩时间不能大于当前日期");
            }
        });
    }

    /**
     * 选择分娩方式
     */
    private void showFMFS(BabysListDTO item, int position) {
        // Choosing a delivery method sets the left label to 并发症 in both cases, stores the method,
        // and replaces the complication list with an empty one before the row redraws.
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        singleSelectDialog.setTitleContent("选择分娩方式");
        List<String> datas = new ArrayList<>();
        datas.add("顺产");
        datas.add("剖宫产");
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(item.getChildbirth_way());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            singleSelectDialog.cancel();
            if (chooseResult.equals("剖宫产")) {
                item.setLeft_content("并发症");
            } else {
                item.setLeft_content("并发症");
            }
            item.setChildbirth_way(chooseResult);
            item.setChildbirth_complication(new ArrayList<>());
            adapter.setData(position, item);
        });
    }

    /**
     * 展示性别
     */
    private void showTEXB(BabysListDTO item, int position) {
        // Stores the chosen sex, 男 or 女, on the baby and refreshes its row.
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        singleSelectDialog.setTitleContent("选择胎儿性别");
        List<String> datas = new ArrayList<>();
        datas.add("男");
        datas.add("女");
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(item.getBaby_sex());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            singleSelectDialog.cancel();
            item.setBaby_sex(chooseResult);
            adapter.setData(position, item);
        });
    }

    /*
     * 黄疸持续时间
     * */
    private void showHDCXSJDialog(BabysListDTO item, int position) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        singleSelectDialog.setTitleContent("选择黄疸持续时间");
        List<String> datas = new ArrayList<>();
        // Builds 1天 through 30天 with a loop from 1 to 30 inclusive, and stores the pick as the
        // jaundice length.
        for (int i = 1; i < 31; i++) {
            datas.add(i + "天");
        }
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(item.getJaundice_length());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            singleSelectDialog.cancel();
            item.setJaundice_length(chooseResult);
            adapter.setData(position, item);
        });
    }


    /**
     *  怀孕周期
     * */
    private void showHYZQDialog(BabysListDTO item, int position) {
        // Stores the picked gestation in three forms. The unit characters are stripped from both
        // wheel values; cycle is rebuilt from them, and the week and day are also kept separately.
        // So 12周 and 3天 give cycle 12周3天, week 12 and day 3.
        DoubleWheelPicker.getInstance().setTitle("怀孕周期")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type)
                .setPickerListener((which, data) -> {
                    String zhou = data[0];
                    zhou = zhou.replaceAll("周", "");
                    String tian = data[1];
                    tian = tian.replaceAll("天", "");
                    item.setCycle(String.format("%s周%s天", zhou, tian));
                    item.setCycle_week(zhou);
                    item.setCycle_day(tian);
                    adapter.setData(position, item);
                })
                .build()
                .show(getSupportFragmentManager(), "选择血型");
    }

    /**
     * 展示大小便状态
     */
    private void showDXB(BabysListDTO item, int position) {
        // Stores the bowel and bladder status, 正常 or 异常, on the baby and refreshes its row.
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        singleSelectDialog.setTitleContent("选择大小便状态");
        List<String> datas = new ArrayList<>();
        datas.add("正常");
        datas.add("异常");
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(item.getDefecation());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            singleSelectDialog.cancel();
            item.setDefecation(chooseResult);
            adapter.setData(position, item);
        });
    }

    /**
     * Stores the growth answer, 无 or 有, as the baby's deformity field.
     */
    private void showXRJX(BabysListDTO item, int position) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        singleSelectDialog.setTitleContent("选择胎儿生长发育有无异常");
        List<String> datas = new ArrayList<>();
        datas.add("无");
        datas.add("有");
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(item.getDeformity());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            singleSelectDialog.cancel();
            item.setDeformity(chooseResult);
            adapter.setData(position, item);
        });
    }

    /**
     * 选择配偶有无移植史或妊娠期间有无异常
     */
    private void showHistory(int type) {
        //1 配偶有无移植史 2 妊娠期间有无异常
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        // Type 1 edits the spouse transplant-history row; any other type edits the
        // pregnancy-abnormality row. After the choice, the dependent row is shown only when the
        // answer is 有, which repeats the rule in changeUiStatus without recomputing the whole
        // layout.
        singleSelectDialog.show();
        if (type == 1) {
            singleSelectDialog.setTitleContent("选择配偶有无移植史");
        } else {
            singleSelectDialog.setTitleContent("选择妊娠期间有无异常");
        }
        List<String> datas = new ArrayList<>();
        datas.add("无");
        datas.add("有");
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(type == 1 ? itemHis.getRightTextContent() : itemNormal.getRightTextContent());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            singleSelectDialog.cancel();
            if (type == 1) {
                itemHis.setRightText(chooseResult);
                dialysisRegisterDateItem.setVisibility((!TextUtils.isEmpty(itemHis.getRightTextContent())
                        && itemHis.getRightTextContent().equals("有")) ? View.VISIBLE : View.GONE);
            } else {
                itemNormal.setRightText(chooseResult);
                bloodItem.setVisibility((!TextUtils.isEmpty(itemNormal.getRightTextContent())
                        && itemNormal.getRightTextContent().equals("有")) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 排斥反应
     */
    private void showPcfy() {
        // The rejection answer, 无 or 有, goes only into its own row; no visibility depends on it.
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        singleSelectDialog.setTitleContent("选择有无排斥反应");
        List<String> datas = new ArrayList<>();
        datas.add("无");
        datas.add("有");
        singleSelectDialog.setDatas(datas);
        singleSelectDialog.setDetault(item_pcfy.getRightTextContent());
        singleSelectDialog.setClickSureListener((choosePositon, chooseResult) -> {
            singleSelectDialog.cancel();
            item_pcfy.setRightText(chooseResult);
        });
    }

    /**
     * A shared text editor for baby fields: type 1 edits the score, type 2 the weight with numeric
     * input, and type 3 special events. The current value is prefilled. Empty input keeps the
     * dialog open with a hint; otherwise the value is stored on the baby and its row is refreshed.
     */
    private void showInputText(BabysListDTO item, int position, int type) {
        InputMsgDialog inputWidgetDialog = new InputMsgDialog(this);
        inputWidgetDialog.show();
        String inputHint = "";
        switch (type) {
            case 1:
                //胎儿评分
                inputWidgetDialog.initInputData(item.getScore_score());
                inputHint = "请输入胎儿评分";
                break;
            case 2:
                inputWidgetDialog.initInputData(item.getBaby_weight());
                inputWidgetDialog.setInputNumber(true);
                inputHint = "请输入胎儿体重";
                break;
            case 3:
                //特殊事件
                inputWidgetDialog.initInputData(item.getSpecialEvents());
                inputHint = "请输入特殊事件";
                break;
        }
        inputWidgetDialog.initHintData(inputHint);
        inputWidgetDialog.setCancelText(getString(R.string.cancel));
        inputWidgetDialog.setClickAgreeListener(view -> {
            if (!TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                switch (type) {
                    case 1:
                        //胎儿评分
                        item.setScore_score(inputWidgetDialog.getInputContent());
                        break;
                    case 2:
                        item.setBaby_weight(inputWidgetDialog.getInputContent());
                        break;
                    case 3:
                        item.setSpecialEvents(inputWidgetDialog.getInputContent());
                        break;
                }
                adapter.setData(position, item);
                inputWidgetDialog.cancel();
            } else {
                showTextHint("请输入内容");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Plain back navigation. showSaveDataDialog calls the superclass handler directly, not
        // this override.
        super.onBackPressed();
    }

    /**
     * @return true 没修改 false 修改了
     */
    private boolean isNoChanged() {

        // Compares the rows with the last shown record and returns false at the first difference.
        // The baby rows must match the baseline in count and, position by position, in every
        // compared field. This method reads mPregnancyBaseBean and babysListDTOS, so showOtherInfo
        // must have run first.
        if (!is_equals(stageItem.getRightTextContent(), mPregnancyBaseBean.getPregnant_status())) {//怀孕情况
            return false;
        }
        if (!is_equals(itemTransplantDate.getRightTextContent(), mPregnancyBaseBean.getTransplant_date())) {//移植时间
            return false;
        }
        if (!is_equals(itemMenstruationDate.getRightTextContent(), mPregnancyBaseBean.getMenstrual_time())) {//术后月经恢复时间
            return false;
        }
        if (!is_equals(item_pcfy.getRightTextContent(), mPregnancyBaseBean.getExclude())) {//排斥反应
            return false;
        }
        if (!is_equals(dialysisDate.getRightTextContent(), mPregnancyBaseBean.getBaby_date())) {
            return false;
        }
        if (!is_equals(dialysisWayItem.getRightTextContent(), mPregnancyBaseBean.getBaby_way())) {
            return false;
        }
        if (!is_equals(dialysisDurationItem.getRightTextContent(), mPregnancyBaseBean.getBaby_option())) {
            return false;
        }
        if (!is_equals(willTransplantItem.getRightTextContent(), mPregnancyBaseBean.getReduce_option())) {
            return false;
        }
        if (!is_equals(itemBeginPregnancyDate.getRightTextContent(), mPregnancyBaseBean.getPreparation_date())) {
            return false;
        }
        if (!is_equals(dialysisRegisterDateItem.getRightTextContent(), mPregnancyBaseBean.getSpouse())) {
            return false;
        }
        // A different number of baby rows counts as a change before any field is compared.
        if (babysListDTOS.size() != adapter.getData().size()) return false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            BabysListDTO item = adapter.getData().get(i);
            BabysListDTO baby = babysListDTOS.get(i);
            if (!is_equals_object(item, baby)) {
                return false;
            }
        }


        return true;
    }

    private boolean is_equals_object(BabysListDTO item, BabysListDTO baby) {
        // Two babies match when all ten text fields agree under is_equals, so a null field and an
        // empty field count as equal.
        if (!is_equals(item.getChildbirth_date(), baby.getChildbirth_date())) {
            return false;
        }
        if (!is_equals(item.getChildbirth_way(), baby.getChildbirth_way())) {
            return false;
        }
        if (!is_equals(item.getBaby_sex(), baby.getBaby_sex())) {
            return false;
        }
        if (!is_equals(item.getScore_score(), baby.getScore_score())) {
            return false;
        }
        if (!is_equals(item.getBaby_weight(), baby.getBaby_weight())) {
            return false;
        }
        if (!is_equals(item.getCycle(), baby.getCycle())) {
            return false;
        }
        if (!is_equals(item.getJaundice_length(), baby.getJaundice_length())) {
            return false;
        }
        if (!is_equals(item.getDefecation(), baby.getDefecation())) {
            return false;
        }
        if (!is_equals(item.getSpecialEvents(), baby.getSpecialEvents())) {
            return false;
        }
        if (!is_equals(item.getDeformity(), baby.getDeformity())) {
            return false;
        }
        return true;
    }

    /**
     * 判断两个文本是否相同，空值视为相同
     */
    private boolean is_equals(String currentString, String baseString) {
        // Null and empty strings are both turned into an empty string before comparing: null
        // against empty is equal, while a against empty is not.
        return TextUtils.equals(TextUtils.isEmpty(currentString) ? "" : currentString,
                TextUtils.isEmpty(baseString) ? "" : baseString);
    }

    /**
     * 显示对话框提示保存修改过的内容
     */
    public void showSaveDataDialog() {
        // Save runs editPregnancy, which may stop on a validation hint and leave the screen open.
        // Don't save leaves through the superclass back handler and then closes the dialog.
        DoubleMenuDialog menuDialog = new DoubleMenuDialog(this);
        menuDialog.show();
        menuDialog.setDialogContent("当前内容有所修改\n是否保存?");
        menuDialog.setSurelText(getResources().getString(R.string.save));
        menuDialog.setCancelText(getResources().getString(R.string.dont_save));
        menuDialog.setClickAgreeListener(new ClickProxy(v -> {
            menuDialog.cancel();
            editPregnancy();
        }));
        menuDialog.setClickDisagreeListener(new ClickProxy(v -> {
            super.onBackPressed();
            menuDialog.cancel();
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored; otherwise the request code decides which row or baby
        // is updated.
        if (data == null) {
            return;
        }
        if (requestCode == 7) {
            // Writes the returned follow-up record back to the baby at the returned position.
            int position = data.getIntExtra("position", -1);
            BabyFollowBean babysListDTO = (BabyFollowBean) data.getSerializableExtra("babysListDTO");
            BabysListDTO item = adapter.getItem(position);
            item.setBaby_follow(babysListDTO);
            this.adapter.setData(position, item);
        } else if (requestCode == 6) {
            // Complications returned as JSON replace the row tag, and the row text is rebuilt from
            // the non-blank contents joined with 、. An empty string clears the text but keeps the
            // previous tag.
            String string = data.getStringExtra("data_list");
            if (!TextUtils.isEmpty(string)) {
                List<PregnantComplicationBean> data_list = GsonConvertUtil.getInstance().strConvertArray(PregnantComplicationBean.class, string);
                bloodItem.setTag(data_list);
                List<String> strings = new ArrayList<>();
                if (data_list != null && data_list.size() > 0) {
                    for (PregnantComplicationBean bean : data_list) {
                        if (!TextUtils.isEmpty(bean.getContent())) {
                            strings.add(bean.getContent());
                        }
                    }
                    bloodItem.setRightText(StringUtils.INSTANCE.listToString(strings, '、'));
                } else {
                    bloodItem.setRightText("");
                }
            } else {
                bloodItem.setRightText("");
            }
        } else if (requestCode == 8) {
            // Handles delivery complications for one baby. A non-empty list is stored on that
            // baby, and an empty or missing one stores an empty list; the row is then refreshed.
            String string = data.getStringExtra("data_list");
            int position = data.getIntExtra("position", -1);
            BabysListDTO item = adapter.getItem(position);
            if (!TextUtils.isEmpty(string)) {
                List<PregnantComplicationBean> data_list = GsonConvertUtil.getInstance().strConvertArray(PregnantComplicationBean.class, string);
                List<String> strings = new ArrayList<>();
                if (data_list != null && data_list.size() > 0) {
                    for (PregnantComplicationBean bean : data_list) {
                        if (!TextUtils.isEmpty(bean.getContent())) {
                            strings.add(bean.getContent());
                        }
                    }
                    item.setChildbirth_complication(data_list);
                } else {
                    item.setChildbirth_complication(new ArrayList<>());
                }
            } else {
                item.setChildbirth_complication(new ArrayList<>());
            }
            adapter.setData(position, item);
        } else if (requestCode == 5) {
            // Drug changes returned as JSON replace the tag, and the text lists each complete
            // change as 从X换成Y joined with 、. An empty string clears only the text.
            String string = data.getStringExtra("data_list");
            if (!TextUtils.isEmpty(string)) {
                List<PregantDrugBeam> data_list = GsonConvertUtil.getInstance().strConvertArray(PregantDrugBeam.class, string);
                item_rsqjhy.setTag(data_list);
                List<String> strings = new ArrayList<>();
                if (data_list != null && data_list.size() > 0) {
                    for (PregantDrugBeam bean : data_list) {
                        if (!TextUtils.isEmpty(bean.getContent()) && !TextUtils.isEmpty(bean.getAfter())) {
                            strings.add(String.format("从%s换成%s", bean.getContent(), bean.getAfter()));
                        }
                    }
                    item_rsqjhy.setRightText(StringUtils.INSTANCE.listToString(strings, '、'));
                } else {
                    item_rsqjhy.setRightText("");
                }
            } else {
                item_rsqjhy.setRightText("");
            }
        }
    }


    @Override
    public Context getContext() {
        // Gives the presenter the activity itself as its context.
        return this;
    }
}
