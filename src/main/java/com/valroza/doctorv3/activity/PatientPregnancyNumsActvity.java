/*
 * Shows and edits a transplant patient's pregnancy or birth record for one pregnancy count, acting
 * as the view of a PatientPregenacyPresenter that fills the form through showOtherInfo and saves
 * it through editPregnancy. The count and the sex from the intent decide which stage rows and
 * pre-pregnancy plan rows are visible and which wording the titles use. Every form tap goes
 * through one shared ClickProxy that checks the edit flag and then opens a picker, a date dialog
 * or another screen. Per-baby rows live in a list adapter whose child clicks open row dialogs.
 * Results return through onActivityResult, and back presses compare the form with the last loaded
 * record.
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
import com.valroza.doctorv3.bean.BabysListDTO;
import com.valroza.doctorv3.bean.OperationEventBean;
import com.valroza.doctorv3.bean.PregantDrugBeam;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.presenter.PatientPregenacyPresenter;
import com.valroza.doctorv3.view.PatientPregenacyView;
import com.valroza.doctorv3.widget.AdeptSelectDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, whose getters feed it form values, and as the child-click
 * listener of the baby list. Fields such as mPregnantNum, patientSex and the item views are read
 * by most methods. They are assigned in initDataLocal, and changeUiStatus runs only after all of
 * them are set.
 */
public class PatientPregnancyNumsActvity extends BaseActivity implements PatientPregenacyView, OnItemChildClickListener {
    private RecyclerView operationListView;
    private int selectType = 0;
    /**
     * The spouse-date picker uses its own dialog instance, registerDateSelectDialog2. Because of
     * that, its click listener never replaces the listener that showDateSelectDialog installs for
     * the transplant and start dates.
     */
    private DateSelectDialog registerDateSelectDialog;
    private DateSelectDialog registerDateSelectDialog2;
    private TextToolBarLayout toolBarLayout;
    private PatientPregenacyListAdapter adapter;
    private PatientPregenacyPresenter presenter;
    /**
     * Both patient values start as empty strings. initDataLocal overwrites them with the
     * "patient_id" and "patient_sex" intent extras.
     */
    private String patientId = "";
    private String patientSex = "";
    /**
     * Gates the add button and every item in onClick. It starts true and changes only through
     * setCanEdit.
     */
    private boolean isCanEdit = true;

    private String mId = "";
    /**
     * The record last passed to showOtherInfo. It stays null until a load succeeds, and while it
     * is null onBackPressed leaves without any change check.
     */
    private PregnancyBaseBean mPregnancyBaseBean = null;
    /**
     * Baseline baby rows, rebuilt from the loaded record's list. isNoChanged compares the
     * adapter's rows with this list position by position.
     */
    private List<BabysListDTO> babysListDTOS;

    @Override
    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate. That way it already exists if
        // the base class's setup calls back into this activity's view methods.
        presenter = new PatientPregenacyPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_patient_pregancy_nums;
    }

    /**
     * 初始化列表
     */
    public void initList(RecyclerView recyclerView) {
        // initList builds the baby-row list. It is called from initDataLocal before any load, so
        // adapter is non-null by the time showOtherInfo or a picker calls setList on it.
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        adapter = new PatientPregenacyListAdapter();
        // The footer is inflated with attachToRoot false because the adapter, not the
        // RecyclerView, adds it as its footer view.
        View footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.setFooterView(footView);
        recyclerView.setAdapter(adapter);
        // Taps on child views inside a row reach onItemChildClick together with the row position.
        // That method then picks the per-baby dialog.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        ActivityControl.getInstance().add(this);
        // The intent extras are read before any view work, because changeUiStatus at the end of
        // this method needs mPregnantNum and patientSex.
        patientId = getIntent().getStringExtra("patient_id");
        patientSex = getIntent().getStringExtra("patient_sex");
        // The count arrives as a string such as "0" to "3". Every later check compares strings, so
        // a value like "01" matches none of the branches.
        mPregnantNum = getIntent().getStringExtra("number");
        // Registration pairs with the unregister call in onDestroy. onGetMessage receives events
        // only between the two.
        EventBus.getDefault().register(this);
        operationListView = (RecyclerView) findViewById(R.id.operation_list);
        findViewById(R.id.add_btn).setOnClickListener(new ClickProxy(v -> {
            // The same edit gate as in onClick. While editing is off, a tap only shows a hint and
            // opens nothing.
            if(!isCanEdit){
                showTextHint("请先点击编辑！");
                return;
            }
            Intent intent = new Intent(PatientPregnancyNumsActvity.this, PatientPregnancyHistoryActvity.class);
            intent.putExtra("patient_id", getPatientId());
            intent.putExtra("patient_type", getTypeList().indexOf(stageItem.getRightTextContent()) == 3 ? "1" : "2");
            startActivity(intent);
        }));
        // The list is set up here, before the item lookups, so the adapter exists before any
        // presenter data can arrive.
        initList(operationListView);
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        stageItem = (ItemDataView) findViewById(R.id.item_stage);
        stageItem1 = (ItemDataView) findViewById(R.id.item_stage1);
        stageItem2 = (ItemDataView) findViewById(R.id.item_stage2);
        stageItem3 = (ItemDataView) findViewById(R.id.item_stage3);
        itemByyx = (ItemDataView) findViewById(R.id.item_byyx);
        bloodItem = (ItemDataViewHeight) findViewById(R.id.item_blood);
        dialysisDate = (ItemDataView) findViewById(R.id.item_disable_date);
        willTransplantItem = (ItemDataView) findViewById(R.id.item_will_transplant);
        dialysisWayItem = (ItemDataView) findViewById(R.id.item_dialysis_way);
        dialysisDurationItem = (ItemDataView) findViewById(R.id.dialysis_duration);
        dialysisRegisterDateItem = (ItemDataView) findViewById(R.id.dialysis_register_date);
        viewAdd = findViewById(R.id.add_btn);
        dieaseContainer = (LinearLayout) findViewById(R.id.item_diease_container);
        dieaseContent = (TextView) findViewById(R.id.item_right_text_diease);
        itemTransplantDate = (ItemDataView) findViewById(R.id.item_transplant_date);
        itemMenstruationDate = (ItemDataView) findViewById(R.id.item_menstruation_date);
        itemPregnanciesNumber = (ItemDataView) findViewById(R.id.item_pregnancies_number);
        itemBeginPregnancyDate = (ItemDataView) findViewById(R.id.item_pregnancy_date);
        line_view = findViewById(R.id.line_view);
        item_rsqjhy = findViewById(R.id.item_rsqjhy);
        item_jgbh = findViewById(R.id.item_jgbh);
        item_dialysis_ndbbh = findViewById(R.id.item_dialysis_ndbbh);
        // All form items share the single onClick proxy, which dispatches on the view id. A new
        // item needs both a listener here and a case there.
        stageItem.setOnClickListener(onClick);
        stageItem1.setOnClickListener(onClick);
        stageItem2.setOnClickListener(onClick);
        stageItem3.setOnClickListener(onClick);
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
        itemByyx.setOnClickListener(onClick);
        item_pcfy = findViewById(R.id.item_pcfy);
        item_pcfy.setOnClickListener(onClick);
        item_rsqjhy.setOnClickListener(onClick);
        item_jgbh.setOnClickListener(onClick);
        item_dialysis_ndbbh.setOnClickListener(onClick);
        // The toolbar's menu text is the save action. Tapping it runs editPregnancy directly,
        // without the change comparison used on back.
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
        // An empty sex, or any value other than "女", gets the birth-registration title. Only "女"
        // gets the pregnancy-registration title.
        toolBarLayout.setTitleContent(TextUtils.isEmpty(patientSex) || !patientSex.equals("女") ? "生育登记" : "妊娠登记");
        // Runs last because it reads and changes the item views looked up above.
        changeUiStatus();
    }

    /**
     * The pregnancy count from the "number" extra. It drives visibility in changeUiStatus, the
     * stage-list choice in onClick, save branching in editPregnancy and the result handling for
     * request 999. It is also passed on to the stage screen.
     */
    private String mPregnantNum;

    /**
     * Saves the pre-pregnancy plan. With a pregnancy count of "0" it always saves; otherwise it
     * only saves when the intention item reads "有", and any other value, including empty, closes
     * the screen without a request.
     */
    public void editPregnancy() {
        Map<String, Object> map = new HashMap<>();
        // "type" is always 1 in this request, whichever count branch reached it.
        map.put("type", 1);
        // With count "0" the plan is always saved. For another count, such as "2", an intention
        // reading "无" or empty means finish() runs and no request is made.
        if (!"0".equals(mPregnantNum) && (TextUtils.isEmpty(itemByyx.getRightTextContent()) || !itemByyx.getRightTextContent().equals("有"))) {
            finish();
            return;
        }
        // The status is fixed to the preparing value for both the count-0 case and the
        // intention-"有" case.
        map.put("pregnant_status", "备孕中");
        // Each optional value is added only when non-empty. Unfilled fields are left out of the
        // map rather than sent as empty strings.
        if (!TextUtils.isEmpty(patientId)) {
            map.put("patient_id", patientId);
        }
        if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent())) {
            map.put("transplant_date", itemTransplantDate.getRightTextContent());
        }
        if (!TextUtils.isEmpty(itemBeginPregnancyDate.getRightTextContent())) {
            map.put("preparation_date", itemBeginPregnancyDate.getRightTextContent());
        }
        if (!TextUtils.isEmpty(itemMenstruationDate.getRightTextContent())) {
            map.put("menstrual_time", itemMenstruationDate.getRightTextContent());
        }
        // The tag holds the List<PregantDrugBeam> parsed in onActivityResult. It is null when
        // nothing has been chosen or when showBYYX or the result handler has cleared it.
        if (item_rsqjhy.getTag() != null) {
            map.put("drug", item_rsqjhy.getTag());
        }
        String startStr = itemTransplantDate.getRightTextContent();
        String endStr = itemBeginPregnancyDate.getRightTextContent();
        // The date check runs only when both dates are filled. It comes after the map is built but
        // before the request, so a failing check shows the hint, keeps the screen open and sends
        // nothing.
        if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
            boolean b = DateUtil.compareIsBig2(startStr, endStr);
            if (b) {
                showTextHint("请核对：移植时间<开始备孕时间");
                return;
            }
        }
        // The request goes out through the presenter. showAddSuccessInfo, when called, finishes
        // the screen.
        presenter.editPregnancy(map);
    }

    /**
     * Offers "无" and "有". Choosing "有" shows the plan rows. Any other choice hides them and blanks
     * their texts and the drug tag, so a later editPregnancy has no plan values left to send.
     */
    private void showBYYX() {
        SingleSelectDialog selectDialog = new SingleSelectDialog(this);
        selectDialog.show();
        String title = "选择备孕意向";
        selectDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        list.add("无");
        list.add("有");
        selectDialog.setDatas(list);
        // Preselects the item's current text, so reopening the dialog shows the earlier choice.
        selectDialog.setDetault(itemByyx.getRightTextContent());
        selectDialog.setClickSureListener((which, item) -> {
            selectDialog.cancel();
            itemByyx.setRightText(item);
            if (item.equals("有")) {
                setViewVisible(R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.item_menstruation_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);
                // The menstruation item was just made visible with the rest. This line hides it
                // again when the sex is "男"; any other value, including empty, keeps it shown.
                itemMenstruationDate.setVisibility(patientSex.equals("男") ? View.GONE : View.VISIBLE);
            } else {
                setViewGone(R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.item_menstruation_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);
                itemTransplantDate.setRightText("");
                itemBeginPregnancyDate.setRightText("");
                itemMenstruationDate.setRightText("");
                item_rsqjhy.setRightText("");
                // Clearing the tag matters as well as clearing the text, because editPregnancy and
                // the drug screen both read the tag, not the text.
                item_rsqjhy.setTag(null);
            }
        });
    }

    /**
     * Delivered on the main thread because both branches may lead to UI updates. Event data "1"
     * triggers a health-info save, "2" reloads the patient's operation data, and any other value
     * is ignored.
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

    @Override
    public void showOtherInfo(PregnancyBaseBean pregnancyBaseBean) {
        // A null record leaves the form and mPregnancyBaseBean unchanged, so back handling still
        // uses the previous baseline or none.
        if (pregnancyBaseBean == null) {
            return;
        }
        mId = pregnancyBaseBean.getId();
        mPregnancyBaseBean = pregnancyBaseBean;
        if (pregnancyBaseBean.getBabysList() != null) {
            // The baseline list is made by converting the loaded babies to JSON and parsing them
            // back. A null list becomes an empty baseline, so isNoChanged can always call size()
            // on it.
            String s = GsonConvertUtil.getInstance().beanConvertJson(pregnancyBaseBean.getBabysList());
            babysListDTOS = GsonConvertUtil.getInstance().strConvertArray(BabysListDTO.class, s);
        } else {
            babysListDTOS = new ArrayList<>();
        }
        // Each loaded field goes to its item's text. isNoChanged later compares these same ten
        // item/field pairs.
        stageItem.setRightText(pregnancyBaseBean.getPregnant_status());
        itemTransplantDate.setRightText(pregnancyBaseBean.getTransplant_date());
        itemBeginPregnancyDate.setRightText(pregnancyBaseBean.getPreparation_date());
        itemMenstruationDate.setRightText(pregnancyBaseBean.getMenstrual_time());
        dialysisDate.setRightText(pregnancyBaseBean.getBaby_date());
        dialysisWayItem.setRightText(pregnancyBaseBean.getBaby_way());
        dialysisDurationItem.setRightText(pregnancyBaseBean.getBaby_option());
        willTransplantItem.setRightText(pregnancyBaseBean.getReduce_option());
        item_pcfy.setRightText(pregnancyBaseBean.getExclude());
        dialysisRegisterDateItem.setRightText(pregnancyBaseBean.getSpouse());
        // The adapter shows the loaded list, while babysListDTOS keeps the baseline used for
        // comparison.
        adapter.setList(pregnancyBaseBean.getBabysList());
        // The divider under the list is shown only when there is exactly one baby row. Every place
        // that replaces the list repeats this check.
        if (adapter.getData().size() == 1) {
            line_view.setVisibility(View.VISIBLE);
        } else {
            line_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddSuccessInfo() {
        // Called after a successful save. The screen closes without setting a result code, unlike
        // finishResult.
        finish();
    }

    /**
     * Builds the reduction options from the chosen count: n babies give "无" plus reductions of 1
     * to n−1. For example, "三胎" gives "无", "减一胎" and "减二胎".
     */
    private void showWillTypeDialog() {
        SingleSelectDialog selectDialog = new SingleSelectDialog(this);
        final String string = dialysisDurationItem.getRightTextContent();
        final List<String> list = new ArrayList<>();
        // A switch on a null String throws. The only caller, in onClick, runs this method only
        // when the count text is non-empty.
        switch (string) {
            case "单胎":
                list.add("无");
                break;
            case "双胎":
                list.add("无");
                list.add("减一胎");
                break;
            case "三胎":
                list.add("无");
                list.add("减一胎");
                list.add("减二胎");
                break;
            case "四胎":
                list.add("无");
                list.add("减一胎");
                list.add("减二胎");
                list.add("减三胎");
                break;
            case "五胎":
                list.add("无");
                list.add("减一胎");
                list.add("减二胎");
                list.add("减三胎");
                list.add("减四胎");
                break;
        }
        // A count label outside the five known ones leaves the list empty. The dialog is then
        // never shown, although its title and listener are still set.
        if (list.size() > 0) {
            selectDialog.show();
        }
        String title = "减胎";
        selectDialog.setTitleContent(title);
        selectDialog.setDatas(list);
        selectDialog.setDetault(willTransplantItem.getRightTextContent());
        selectDialog.setClickSureListener((which, item) -> {
            // Only a callback with which equal to 1 applies the choice and closes the dialog.
            // Other values leave everything as it was.
            if (which == 1) {
                willTransplantItem.setRightText(item);
                List<BabysListDTO> babysListDTOS = new ArrayList<>();
                // Rows equal the count minus the reduction. For "双胎" with "减一胎" that is 2 − 1 = 1
                // blank row, so the divider shows. For "三胎" with "无" it is 3 rows and no divider.
                // Any earlier row data is replaced by blank rows.
                int size = getHuaiSize() - getTaiSize();
                for (int i = 0; i < size; i++) {
                    babysListDTOS.add(new BabysListDTO());
                }
                adapter.setList(babysListDTOS);
                if (adapter.getData().size() == 1) {
                    line_view.setVisibility(View.VISIBLE);
                } else {
                    line_view.setVisibility(View.GONE);
                }
                selectDialog.cancel();
            }
        });
    }

    /**
     * Maps the count label to 1 to 5. Empty text and any unknown label both return 0.
     */
    private int getHuaiSize() {
        String string = dialysisDurationItem.getRightTextContent();
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        int count = 0;
        switch (string) {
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
     * Maps a reduction label to 1 to 4. "无", empty text and unknown labels return 0, so with "无"
     * the row count equals the full count.
     */
    private int getTaiSize() {
        String string = willTransplantItem.getRightTextContent();
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        int count = 0;
        switch (string) {
            case "减一胎":
                count = 1;
                break;
            case "减二胎":
                count = 2;
                break;
            case "减三胎":
                count = 3;
                break;
            case "减四胎":
                count = 4;
                break;
        }
        return count;
    }

    /**
     * All four are rebuilt or reused by their show methods. stateTypeDialog is the only one
     * created once and kept, in showStageSelectDialog.
     */
    private SingleSelectDialog dialysisTypeDialog;
    private SingleSelectDialog huifuTypeDialog;
    private SingleSelectDialog sslectHTSDialog;
    private SingleSelectDialog stateTypeDialog;

    private LinearLayout dieaseContainer;
    private TextView dieaseContent;//原发病
    private ItemDataView stageItem;//孕情况
    private ItemDataView stageItem1;//第一次孕情况
    private ItemDataView stageItem2;//第二次孕情况
    private ItemDataView stageItem3;//第三次孕情况
    private ItemDataView dialysisDate;//怀胎时间
    private ItemDataView willTransplantItem;//减胎
    private ItemDataView dialysisWayItem;//受孕方式
    private ItemDataView dialysisDurationItem;//怀胎数
    private ItemDataView dialysisRegisterDateItem;//配偶
    private ItemDataViewHeight bloodItem;//妊娠并发症
    /**
     * The divider under the baby list. It is visible only while the adapter holds exactly one row.
     */
    private View line_view;
    /**
     * Refers to the same add_btn view whose click listener initDataLocal sets.
     */
    private View viewAdd;
    private ItemDataViewAll item_rsqjhy;//妊娠期的药物转换
    private ItemDataView item_dialysis_ndbbh;//尿蛋白变化

    /**
     * Created once, on first use in showAddDieaseDialog, and reused. setTypeBeans refills its
     * options on each open.
     */
    private ProtophySelectDialog typeSelectDialog;
    /**
     * The picker for the baby date item (dialysisDate). Created on first use and reused.
     */
    private DateSelectDialog dieaseDateDialog;

    private ItemDataView itemTransplantDate;
    private ItemDataView itemMenstruationDate;
    private ItemDataView itemPregnanciesNumber;
    private ItemDataView itemBeginPregnancyDate;
    /**
     * The pregnancy-intention item. Its text "有" decides whether editPregnancy sends a request for
     * counts other than "0", and whether the plan rows are shown.
     */
    private ItemDataView itemByyx;
    private ItemDataView item_pcfy;
    /**
     * Opens the creatinine trend screen for the window from the transplant date to the
     * start-of-preparation date.
     */
    private ItemDataView item_jgbh;

    /**
     * Shared handler for all form items. Every tap passes the edit gate first, then the view id
     * chooses the dialog or screen to open.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        if(!isCanEdit){
            showTextHint("请先点击编辑！");
            return;
        }
        switch (v.getId()) {
            case R.id.item_stage:
            case R.id.item_stage1:
            case R.id.item_stage2:
            case R.id.item_stage3:
                // With an empty count or count "0", the stage items do nothing. For "0",
                // changeUiStatus has already fixed the stage text and hidden its arrow.
                if (TextUtils.isEmpty(mPregnantNum) || mPregnantNum.equals("0")) {
                    return;
                }
                // The last argument is the slot number ("0" to "3") sent to the stage screen.
                // onActivityResult uses it to find the item that gets the returned record.
                if (v.getId() == R.id.item_stage) {
                    showStageSelectDialog(stageItem, getTypeList(), "0");
                } else if (v.getId() == R.id.item_stage1) {
                    // The first slot of a multi-pregnancy record offers only finished outcomes,
                    // the two-entry list.
                    showStageSelectDialog(stageItem1, getTypeList2(), "1");
                } else if (v.getId() == R.id.item_stage2) {
                    // The second slot offers the full list, including "in progress", only when the
                    // count is "2", where it is the latest pregnancy. With count "3" it offers
                    // only finished outcomes.
                    showStageSelectDialog(stageItem2, mPregnantNum.equals("2") ? getTypeList() : getTypeList2(), "2");
                } else if (v.getId() == R.id.item_stage3) {
                    showStageSelectDialog(stageItem3, getTypeList(), "3");
                }
                break;
            //选择备孕意向
            case R.id.item_byyx:
                showBYYX();
                break;
            case R.id.item_diease_container:
                // Both branches load the stored disease options and open the picker. A non-empty
                // current text is then preselected. typeSelectDialog is non-null there because
                // showAddDieaseDialog creates it.
                if (TextUtils.isEmpty(dieaseContent.getText().toString())) {
                    List<ProtopathyDataBean> typeBeans = DBManager.getInstance().getProtoData();
                    showAddDieaseDialog(typeBeans);
                } else {
                    List<ProtopathyDataBean> typeBeans = DBManager.getInstance().getProtoData();
                    showAddDieaseDialog(typeBeans);
                    typeSelectDialog.setSelect(dieaseContent.getText().toString());
                }
                break;
            case R.id.item_blood:
                // Builds the complication multi-select. Stored options come from DBManager, and
                // the item's text, split on "、", marks matching options as selected. For example,
                // text "A、B" with stored [A, C] becomes [B✓, A✓, C].
                List<String> typeBeans = DBManager.getInstance().getRabfzData();
                List<AdeptSelectDialog.AdeptBean> typeLists = new ArrayList<>();
                for (String str : typeBeans) {
                    AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(str);
                    typeLists.add(bean);
                }
                String content = bloodItem.getRightTextContent();
                if(!TextUtils.isEmpty(content)){
                    String[] strings = content.split("、");
                    for(String s : strings){
                        if(TextUtils.isEmpty(s)){
                            continue;
                        }
                        boolean isHave = false;
                        for(AdeptSelectDialog.AdeptBean bean : typeLists){
                            if(bean.getContent().equals(s)){
                                isHave = true;
                                bean.setSelected(true);
                                break;
                            }
                        }
                        // A value in the text that is not in the stored list is inserted at the
                        // front as selected, so values typed earlier are kept.
                        if(!isHave){
                            AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(s);
                            bean.setSelected(true);
                            typeLists.add(0,bean);
                        }
                    }
                }
                showAdeptDialog(typeLists);
                break;
            case R.id.item_will_transplant:
                // The reduction picker needs a count first, because its options come from that
                // count.
                if (!TextUtils.isEmpty(dialysisDurationItem.getRightTextContent())) {
                    showWillTypeDialog();
                } else {
                    showTextHint("请先选择怀胎数");
                }
                break;
            case R.id.item_dialysis_way:
                showDialtsisTypeSelectDialog();
                break;
            case R.id.dialysis_duration:
                showHtsDialog();
                break;
            case R.id.item_transplant_date:
                // Today's date is the default. Type 2 routes the result to the transplant date
                // item, and type 4 (below) to the start-of-preparation item.
                showDateSelectDialog(DateUtil.getCurrentDate(), 2);
                break;
            case R.id.item_pregnancy_date:
                showDateSelectDialog(DateUtil.getCurrentDate(), 4);
                break;
            case R.id.item_menstruation_date:
                // Despite the item's name, this opens the 1-to-12-month recovery picker, not a
                // date dialog.
                showYiTypeSelectDialog();
                break;
            // The pregnancy-count item is display only. Its tap is accepted but does nothing.
            case R.id.item_pregnancies_number:
                break;
            case R.id.dialysis_register_date:
                showDateSelectDialog2(DateUtil.getCurrentDate());
                break;
            case R.id.item_disable_date:
                showSelectDateDialog();
                break;
            case R.id.item_pcfy:
                showPcfy();
                break;
            case R.id.item_rsqjhy:
                // Opens the drug-change screen with the current list as JSON, or "[]"-style empty
                // JSON when no tag is set. The result returns under request code 5.
                Intent intent = new Intent(PatientPregnancyNumsActvity.this, AddDrugPregnancyActivity.class);
                List<PregantDrugBeam> list = new ArrayList<>();
                if (item_rsqjhy.getTag() != null) {
                    // The cast relies on the tag holding only the List<PregantDrugBeam> set in
                    // onActivityResult.
                    list = (List<PregantDrugBeam>) item_rsqjhy.getTag();
                }
                String str = GsonConvertUtil.getInstance().beanConvertJson(list);
                intent.putExtra("data_list", str);
                goNextResult(intent, 5);
                break;
            case R.id.item_jgbh:
                // Both trend screens get the patient, a display title, a unit and a date window.
                // START_DATE is the transplant date and END_DATA is the preparation date, either
                // of which may be empty.
                Intent intentLine = new Intent(this, InspectionItemLineActivity.class);
                intentLine.putExtra("patient_id", getPatientId());
                intentLine.putExtra("INSPECTION_TITLE", "肌酐(CRE)");
                intentLine.putExtra("WEB_TITLE", "肌酐变化");
                intentLine.putExtra("INSPECTION_DOSE", "μmol/L");
                intentLine.putExtra("START_DATE", itemTransplantDate.getRightTextContent());
                intentLine.putExtra("END_DATA", itemBeginPregnancyDate.getRightTextContent());
                intentLine.putExtra("OPREATION_ADD", true);
                goNext(intentLine);
                break;
            case R.id.item_dialysis_ndbbh:
                Intent lineIntent = new Intent(this, InspectionItemLineActivity.class);
                lineIntent.putExtra("patient_id", getPatientId());
                lineIntent.putExtra("INSPECTION_TITLE", "尿蛋白定量");
                lineIntent.putExtra("WEB_TITLE", "尿蛋白变化");
                lineIntent.putExtra("START_DATE", itemTransplantDate.getRightTextContent());
                lineIntent.putExtra("END_DATA", itemBeginPregnancyDate.getRightTextContent());
                lineIntent.putExtra("INSPECTION_DOSE", "g/24h");
                lineIntent.putExtra("OPREATION_ADD", true);
                goNext(lineIntent);
                break;
        }
    });

    /**
     * Picks the number of babies, from one to five. The reduction item and the baby rows depend on
     * this choice, so both are reset before the new value is applied.
     */
    private void showHtsDialog() {
        sslectHTSDialog = new SingleSelectDialog(PatientPregnancyNumsActvity.this);
        sslectHTSDialog.show();
        String title = "选择怀胎数";
        sslectHTSDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        list.add("单胎");
        list.add("双胎");
        list.add("三胎");
        list.add("四胎");
        list.add("五胎");
        sslectHTSDialog.setDatas(list);
        sslectHTSDialog.setDetault(dialysisDurationItem.getRightTextContent());
        sslectHTSDialog.setClickSureListener((which, item) -> {
            sslectHTSDialog.cancel();
            // Clearing the reduction and emptying the list on every choice keeps the rows from
            // reflecting a reduction chosen for a different count.
            willTransplantItem.setRightText("");
            adapter.setList(null);
            if(item.equals("单胎")){
                // A single baby gets one blank row at once, and the reduction item is hidden. Two
                // or more babies start with no rows; rows appear only after a reduction is picked
                // in showWillTypeDialog.
                adapter.addData(new BabysListDTO());
                willTransplantItem.setVisibility(View.GONE);
            }else{
                willTransplantItem.setVisibility(View.VISIBLE);
            }
            dialysisDurationItem.setRightText(item);
            if (adapter.getData().size() == 1) {
                line_view.setVisibility(View.VISIBLE);
            } else {
                line_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A new dialog is built on each tap, so its preselection always comes from the item's current
     * text.
     */
    private void showDialtsisTypeSelectDialog() {
        dialysisTypeDialog = new SingleSelectDialog(PatientPregnancyNumsActvity.this);
        dialysisTypeDialog.show();
        String title = "选择怀孕方式";
        dialysisTypeDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        list.add("自然受孕");
        list.add("人工受孕");
        dialysisTypeDialog.setDatas(list);
        dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
        dialysisTypeDialog.setClickSureListener((which, item) -> {
            dialysisTypeDialog.cancel();
            dialysisWayItem.setRightText(item);
        });
    }

    /**
     * Lists "1个月" to "12个月" (i + 1 for i = 0..11). The choice is stored as text in the
     * menstruation item.
     */
    private void showYiTypeSelectDialog() {
        huifuTypeDialog = new SingleSelectDialog(PatientPregnancyNumsActvity.this);
        huifuTypeDialog.show();
        String title = "选择恢复时间";
        huifuTypeDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            list.add((i + 1) + "个月");
        }
        huifuTypeDialog.setDatas(list);
        huifuTypeDialog.setDetault(itemMenstruationDate.getRightTextContent());
        huifuTypeDialog.setClickSureListener((which, item) -> {
            huifuTypeDialog.cancel();
            itemMenstruationDate.setRightText(item);
        });
    }

    /**
     * Opens the stage screen for one slot under request code 999. If the slot's tag already holds
     * a record returned earlier, that record opens directly for editing. Otherwise the user first
     * picks a stage from the list, and a new entry starts with that stage.
     */
    private void showStageSelectDialog(ItemDataView targetView, List<String> list, String no) {
        PregnancyBaseBean pregnancyBaseBean = null;
        if (targetView.getTag() != null) {
            pregnancyBaseBean = (PregnancyBaseBean) targetView.getTag();
        }
        if (pregnancyBaseBean != null) {
            Intent intent = new Intent(this, PatientPregnancyActvity.class);
            // The allowed stage list travels as a String array. The stage screen receives the same
            // choices this slot offered.
            intent.putExtra("stage_list", list.toArray(new String[list.size()]));
            intent.putExtra("stage", targetView.getRightTextContent());
            intent.putExtra("patient_id", patientId);
            intent.putExtra("patient_sex", patientSex);
            intent.putExtra("number", mPregnantNum);
            intent.putExtra("no", no);
            intent.putExtra("isAdd", true);
            intent.putExtra("object", pregnancyBaseBean);
            startActivityForResult(intent, 999);
        } else {
            // The dialog instance is reused, but its data, default and listener are replaced on
            // every call. The listener then captures this call's target, list and slot.
            if (stateTypeDialog == null) {
                stateTypeDialog = new SingleSelectDialog(PatientPregnancyNumsActvity.this);
            }
            stateTypeDialog.show();
            // Builds the title from the sex. "女" gets the pregnancy wording, other values get the
            // birth wording.
            String title = "选择" + (patientSex.equals("女") ? "怀孕" : "生育") + "情况";
            stateTypeDialog.setTitleContent(title);
            stateTypeDialog.setDatas(list);
            stateTypeDialog.setDetault(targetView.getRightTextContent());
            stateTypeDialog.setClickSureListener((which, item) -> {
                Intent intent1 = new Intent(this, PatientPregnancyActvity.class);
                intent1.putExtra("stage_list", list.toArray(new String[list.size()]));
                intent1.putExtra("stage", item);
                intent1.putExtra("patient_id", patientId);
                intent1.putExtra("patient_sex", patientSex);
                intent1.putExtra("number", mPregnantNum);
                intent1.putExtra("no", no);
                intent1.putExtra("isAdd", true);
                startActivityForResult(intent1, 999);
                stateTypeDialog.cancel();
            });
        }
    }

    // 确认更换状态弹框
    private void showSureStateDialog(String item) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("是否为您更换怀孕状态状况为" + item + "?");
        dialog.setClickAgreeListener(view -> dialog.dismiss());
    }

    /**
     * Shared date picker for the form rows. type picks both the hint text and the target item.
     * This class calls it with 2 (transplant date) and 4 (start of preparation).
     */
    private void showDateSelectDialog(String date, int type) {
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = new DateSelectDialog(PatientPregnancyNumsActvity.this);
        }
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(date)) {
            // The default is cut by position, so the date string must have at least 10 characters
            // with year at 0–4, month at 5–7 and day at 8–10, as in a yyyy-MM-dd form.
            registerDateSelectDialog.setDefaultDate(date.substring(0, 4), date.substring(5, 7), date.substring(8, 10));
        }
        registerDateSelectDialog.setClickListener((year, month, dayOfMonth, currentMonth) -> {
            // When compareIsBig reports the chosen date as later than today, only the hint for
            // this type appears. The dialog stays open so another date can be picked.
            boolean isBig = DateUtil.compareIsBig(currentMonth, CalendarUtil.getDate());
            if (isBig) {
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
                }
            } else {
                switch (type) {
                    case 1:
                        dialysisDurationItem.setRightText(currentMonth);
                        break;
                    case 2:
                        itemTransplantDate.setRightText(currentMonth);
                        break;
                    case 3:
                        itemMenstruationDate.setRightText(currentMonth);
                        break;
                    case 4:
                        itemBeginPregnancyDate.setRightText(currentMonth);
                        break;
                }
                // The dialog closes only after a date is accepted and written to its item.
                registerDateSelectDialog.cancel();
            }
        });
    }

    /**
     * The same flow as showDateSelectDialog, but for the spouse item, with its own dialog instance
     * and hint text.
     */
    private void showDateSelectDialog2(String date) {
        if (registerDateSelectDialog2 == null) {
            registerDateSelectDialog2 = new DateSelectDialog(PatientPregnancyNumsActvity.this);
        }
        registerDateSelectDialog2.show();
        registerDateSelectDialog2.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(date)) {
            registerDateSelectDialog2.setDefaultDate(date.substring(0, 4), date.substring(5, 7), date.substring(8, 10));
        }
        registerDateSelectDialog2.setClickListener((year, month, dayOfMonth, currentMonth) -> {
            boolean isBig = DateUtil.compareIsBig(currentMonth, CalendarUtil.getDate());
            if (isBig) {
                showTextHint("国家COTRS系统登记日期不能大于当前日期");
            } else {
                dialysisRegisterDateItem.setRightText(currentMonth);
                registerDateSelectDialog2.cancel();
            }
        });
    }

    /**
     * The full stage list for the patient's sex. Its order matters: getStageType returns an index
     * into it. For example, a female patient with "已分娩" yields "1", and a text not in the list
     * yields "-1".
     */
    private List<String> getTypeList() {
        List<String> pregancyStatusList = new ArrayList<>();
        if (TextUtils.isEmpty(patientSex) || !patientSex.equals("女")) {
            pregancyStatusList.add("配偶怀孕中");
            pregancyStatusList.add("已生育");
            pregancyStatusList.add("配偶流产");
        } else {
            pregancyStatusList.add("怀孕中");
            pregancyStatusList.add("已分娩");
            pregancyStatusList.add("流产");
        }
        return pregancyStatusList;
    }


    /**
     * The finished outcomes only (delivered or miscarried, in the sex's wording). It is used for
     * earlier slots and by onActivityResult to decide whether the latest pregnancy has ended.
     */
    private List<String> getTypeList2() {
        List<String> pregancyStatusList = new ArrayList<>();
        if (TextUtils.isEmpty(patientSex) || !patientSex.equals("女")) {
            pregancyStatusList.add("已生育");
            pregancyStatusList.add("配偶流产");
        } else {
            pregancyStatusList.add("已分娩");
            pregancyStatusList.add("流产");
        }
        return pregancyStatusList;
    }

    private void showBloodDialog() {
        final DoubleWheelPicker.Builder wheelPicker = DoubleWheelPicker.getInstance();
        wheelPicker.setTitle("怀孕周期").setPlaySound(true).setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type).setPickerListener((first, params) ->
                        bloodItem.setRightText(getString(R.string.blood_str, params[0], params[1]))
                ).build().show(getSupportFragmentManager(), "选择血型");
    }

    private void showBloodNegativeDialog(String item) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("您确定血型为" + item + "吗？");
        dialog.setClickAgreeListener(view -> {
            bloodItem.setRightText(item);
            dialog.dismiss();
        });
    }

    /**
     * Opens the disease picker with the given options and installs a fresh listener each time.
     * Cancel just closes it, the custom button opens the text input, and sure writes the chosen
     * names and stores the whole option list.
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
                // Confirming with nothing selected clears the disease text and closes the dialog.
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    typeSelectDialog.cancel();
                    dieaseContent.setText("");
                    return;
                }
                // Selecting the "自定义" entry opens the text input with that entry as the parent
                // node, instead of confirming.
                if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                    showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    List<ProtopathyDataBean> typeBeans = typeSelectDialog.getTypeBeans();
                    for (ProtopathyDataBean bean : typeBeans) {
                        if (bean.isSelected()) {
                            // Joins all selected names with ",". The trailing comma is then cut
                            // off: selected A and B give "A,B," and then "A,B". With none
                            // selected, the text is left as it was.
                            stringBuilder.append(bean.getName() + ",");
                        }
                    }
                    String typeName = stringBuilder.toString();
                    if (typeName.length() > 0) {
                        dieaseContent.setText(stringBuilder.substring(0, typeName.length() - 1));
                    }
                    // The full option list, including custom entries added in this session, is
                    // saved for the next time the picker opens.
                    DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());
                }
                typeSelectDialog.cancel();
            }
        });
    }

    /**
     * Custom disease entry. which 1 returns to the picker unchanged. which 2 validates the text,
     * adds it as a selected option and reopens the picker with it.
     */
    private void showWidgetDieaseInput(ProtopathyDataBean parentNode, List<ProtopathyDataBean> typeBeans) {
        InputWidgetDialog dialog = new InputWidgetDialog(PatientPregnancyNumsActvity.this);
        dialog.show();
        dialog.setDialogTitle("自定义原发病");
        dialog.setInputHint("请输入原发病");
        dialog.setClickListener(which -> {
            if (which == 1) {
                showAddDieaseDialog(typeBeans);
            } else if (which == 2) {
                // Both an empty input and a whitespace-only input (checked after trim) keep the
                // input dialog open with a hint.
                if (TextUtils.isEmpty(dialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                }
                if (TextUtils.isEmpty(dialog.getInputContent().trim())) {
                    showTextHint("请输入原发病");
                    return;
                }
                // Duplicates are matched on the exact untrimmed text against existing option
                // names. A match keeps the dialog open.
                for (ProtopathyDataBean bean : typeBeans) {
                    if (dialog.getInputContent().equals(bean.getName())) {
                        showTextHint(bean.getName() + "已存在");
                        return;
                    }
                }
                ProtopathyDataBean dataBean = new ProtopathyDataBean();
                dataBean.setSelected(true);
                dataBean.setName(dialog.getInputContent());
                dataBean.setDescription(dialog.getInputContent());
                // Without a parent node, the new entry becomes top-level with parent "0" and proId
                // "23" at the front of the list. With a parent, it copies that node's parent_id
                // and proId and is inserted just before it.
                if (parentNode == null) {
                    dataBean.setParent_id("0");
                    dataBean.setProId("23");
                    typeBeans.add(0, dataBean);
                } else {
                    dataBean.setParent_id(parentNode.getParent_id());
                    dataBean.setProId(parentNode.getProId());
                    typeBeans.add(typeBeans.indexOf(parentNode), dataBean);
                }
                showAddDieaseDialog(typeBeans);
            }
            // Reached after which 1, after a successful add, or after any other which value. The
            // validation returns above skip it, so the input stays open.
            dialog.cancel();
        });
    }


    /**
     * The baby-date picker. It starts from the item's current date when set, cut by position like
     * the other date dialogs.
     */
    private void showSelectDateDialog() {
        if (dieaseDateDialog == null) {
            dieaseDateDialog = new DateSelectDialog(PatientPregnancyNumsActvity.this);
        }
        dieaseDateDialog.show();
        dieaseDateDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
            dieaseDateDialog.setDefaultDate(dialysisDate.getRightTextContent().substring(0, 4), dialysisDate.getRightTextContent().substring(5, 7), dialysisDate.getRightTextContent().substring(8, 10));
        }
        dieaseDateDialog.setClickListener((year, month, dayOfMonth, currentMonth) -> {
            boolean isBig = DateUtil.compareIsBig(currentMonth, CalendarUtil.getDate());
            if (isBig) {
                showTextHint("怀胎时间不能大于当前日期");
                return;
            }
            // When a transplant date is set, the chosen date is accepted only if
            // compareIsBig(chosen, transplant) is true. Otherwise a hint is shown and the dialog
            // stays open. Without a transplant date, only the future-date check applies.
            if (!TextUtils.isEmpty(itemTransplantDate.getRightTextContent())) {
                if (!DateUtil.compareIsBig(currentMonth, itemTransplantDate.getRightTextContent())) {
                    showTextHint("怀胎时间不能大于移植日期");
                    return;
                } else {
                    dialysisDate.setRightText(currentMonth);
                }
            } else {
                dialysisDate.setRightText(currentMonth);
            }
            dieaseDateDialog.cancel();
        });
    }

    /**
     * Set to false on the first onResume. No other shown code reads it.
     */
    boolean firstIn = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstIn) {
            firstIn = false;
        }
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
        // Returns the position of the stage text in getTypeList as a string, for example "0" for
        // the first entry. Text outside the list gives "-1".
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
        // Each of these view getters returns an item's text only while the item is visible, and ""
        // otherwise. The presenter therefore never sees values from rows that changeUiStatus or a
        // picker has hidden.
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
        // RESULT_OK tells the calling screen that the record changed.
        setResult(RESULT_OK);
        // The base back handling leaves without this class's change check, which would still
        // compare the form with the record loaded before the save.
        super.onBackPressed();
    }

    /**
     * 根据孕次和性别刷新界面
     */
    private void changeUiStatus() {
        // The baby-detail items start hidden for every count. Only showHtsDialog changes the
        // reduction item's visibility later.
        dieaseContainer.setVisibility(View.GONE);
        dialysisDate.setVisibility(View.GONE);
        willTransplantItem.setVisibility(View.GONE);
        dialysisWayItem.setVisibility(View.GONE);
        dialysisDurationItem.setVisibility(View.GONE);
        dialysisRegisterDateItem.setVisibility(View.GONE);
        bloodItem.setVisibility(View.GONE);
        // Shows the count with the "次" unit, for example "2" becomes "2次".
        itemPregnanciesNumber.setRightText(mPregnantNum + "次");
        // Count "0" shows only the fixed "备孕中" stage and the plan rows; the intention item is
        // hidden because the plan is always in use. Counts "1" to "3" hide the plan rows until
        // onActivityResult finds a finished latest pregnancy. Any other count leaves the layout's
        // own visibility.
        if ("0".equals(mPregnantNum)) {
            setViewGone(R.id.item_stage1, R.id.item_stage2, R.id.item_stage3, R.id.item_byyx);
            setViewVisible(R.id.item_stage, R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);
            stageItem.setRightText("备孕中");
            stageItem.setNextIconShow(false);
        } else if ("1".equals(mPregnantNum)) {
            setViewVisible(R.id.item_stage);
            setViewGone(R.id.item_stage1, R.id.item_stage2, R.id.item_stage3, R.id.item_byyx, R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);
        } else if ("2".equals(mPregnantNum)) {
            setViewVisible(R.id.item_stage1, R.id.item_stage2);
            setViewGone(R.id.item_stage, R.id.item_stage3, R.id.item_byyx, R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);
        } else if ("3".equals(mPregnantNum)) {
            setViewVisible(R.id.item_stage1, R.id.item_stage2, R.id.item_stage3);
            setViewGone(R.id.item_stage, R.id.item_byyx, R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);
        }
        // Only "女" gets pregnancy wording. Any other sex, including empty, gets birth wording and
        // the birth hint on all four stage items.
        if (!TextUtils.isEmpty(patientSex) && patientSex.equals("女")) {
            itemMenstruationDate.setVisibility(View.VISIBLE);
            itemPregnanciesNumber.setTitleText("移植后怀孕次数");
            stageItem.setTitleText("怀孕情况");
            stageItem1.setTitleText("第一次怀孕情况");
            stageItem2.setTitleText("第二次怀孕情况");
            stageItem3.setTitleText("第三次怀孕情况");
            item_rsqjhy.setTitleText("妊娠期的药物转换");
        } else {
            itemMenstruationDate.setVisibility(View.GONE);
            itemPregnanciesNumber.setTitleText("移植后生育次数");
            stageItem.setTitleText("生育情况");
            stageItem1.setTitleText("第一次生育情况");
            stageItem2.setTitleText("第二次生育情况");
            stageItem3.setTitleText("第三次生育情况");
            stageItem.setRightHint("请选择生育情况");
            stageItem1.setRightHint("请选择生育情况");
            stageItem2.setRightHint("请选择生育情况");
            stageItem3.setRightHint("请选择生育情况");
            item_rsqjhy.setTitleText("生育期的药物转换");
        }
        // Whatever branch ran above, the menstruation item ends hidden here. showBYYX and
        // onActivityResult are where it can be shown again.
        itemMenstruationDate.setVisibility(View.GONE);
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Routes a tap inside a baby row to its dialog. Each dialog edits the row object and refreshes
     * that position with adapter.setData.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter, not the parameter. Both refer to the same list here because
        // initList registers this activity on that adapter.
        BabysListDTO dto = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.user_fmrq:
                showFMRQDialog(dto, position);
                break;
            case R.id.user_fmfs:
                showFMFS(dto, position);
                break;
            case R.id.user_texb:
                showTEXB(dto, position);
                break;
            case R.id.user_tepf:
                showInputText(dto, position,1);
                break;
            case R.id.user_tetz:
                showInputText(dto, position,2);
                break;
            case R.id.user_hyzq:
                showHYZQDialog(dto, position);
                break;
            case R.id.user_hdcxsj:
                showHDCXSJDialog(dto, position);
                break;
            case R.id.user_dxb:
                showDXB(dto, position);
                break;
            case R.id.user_tssj:
                showInputText(dto, position,3);
                break;
            case R.id.user_xejx:
                showXRJX(dto, position);
                break;
            case R.id.user_scbfz:
                // The complication options depend on the delivery way: "剖宫产" uses the caesarean
                // list, and any other or empty way uses the other stored list.
                if(!TextUtils.isEmpty(dto.getChildbirth_way()) && dto.getChildbirth_way().equals("剖宫产")){
                    showPgcbfzDialog(dto, position);
                }else{
                    showScbfzDialog(dto, position);
                }
                break;
        }
    }

    /**
     * Builds the row's complication multi-select the same way as the form item in onClick. Stored
     * options come from getScbfzData, the row's "、"-separated text marks matches, and unknown
     * values go to the front selected.
     */
    private void showScbfzDialog(BabysListDTO dto, int position){
        List<String> typeBeans = DBManager.getInstance().getScbfzData();
        List<AdeptSelectDialog.AdeptBean> typeLists = new ArrayList<>();
        for (String str : typeBeans) {
            AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(str);
            typeLists.add(bean);
        }
        String content = dto.getChildbirth_complication_str();
        if(!TextUtils.isEmpty(content)){
            String[] strings = content.split("、");
            for(String s : strings){
                if(TextUtils.isEmpty(s)){
                    continue;
                }
                boolean isHave = false;
                for(AdeptSelectDialog.AdeptBean bean : typeLists){
                    if(bean.getContent().equals(s)){
                        isHave = true;
                        bean.setSelected(true);
                        break;
                    }
                }
                if(!isHave){
                    AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(s);
                    bean.setSelected(true);
                    typeLists.add(0,bean);
                }
            }
        }
        showAdeptDialog1(typeLists, dto,position);
    }

    /**
     * Same flow as showScbfzDialog, but for a caesarean delivery. Options come from getPgcbfzData,
     * and showAdeptDialog2 saves them back to that store.
     */
    private void showPgcbfzDialog(BabysListDTO dto, int position){
        List<String> typeBeans = DBManager.getInstance().getPgcbfzData();
        List<AdeptSelectDialog.AdeptBean> typeLists = new ArrayList<>();
        for (String str : typeBeans) {
            AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(str);
            typeLists.add(bean);
        }
        String content = dto.getChildbirth_complication_str();
        if(!TextUtils.isEmpty(content)){
            String[] strings = content.split("、");
            for(String s : strings){
                if(TextUtils.isEmpty(s)){
                    continue;
                }
                boolean isHave = false;
                for(AdeptSelectDialog.AdeptBean bean : typeLists){
                    if(bean.getContent().equals(s)){
                        isHave = true;
                        bean.setSelected(true);
                        break;
                    }
                }
                if(!isHave){
                    AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(s);
                    bean.setSelected(true);
                    typeLists.add(0,bean);
                }
            }
        }
        showAdeptDialog2(typeLists, dto,position);
    }

    /**
     * Picks the delivery date for one row. Future dates are refused with a hint, and the row is
     * refreshed only after a date is accepted.
     */
    private void showFMRQDialog(BabysListDTO dto, int position) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(PatientPregnancyNumsActvity.this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(dto.getChildbirth_date())) {
            // Like the pregnancy-date dialog, this cuts the stored date by position; the day part
            // is index 8 to 10.
            dateSelectDialog.setDefaultDate(dto.getChildbirth_date().substring(0, 4), dto.getChildbirth_date().substring(5, 7), dto.getChildbirth_date().substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, dayOfMonth, currentMonth) -> {
            boolean isBig = DateUtil.compareIsBig(currentMonth, CalendarUtil.getDate());
            if (isBig) {
                showTextHint("分娩时间不能大于当前日期");
            } else {
                dto.setChildbirth_date(currentMonth);
                adapter.setData(position, dto);
                dateSelectDialog.cancel();
            }
        });
    }

    /**
     * Changing the delivery way also clears the row's complications. The two ways use different
     * option lists, so earlier picks would not fit.
     */
    private void showFMFS(BabysListDTO dto, int position) {
        SingleSelectDialog selectDialog = new SingleSelectDialog(this);
        selectDialog.show();
        String title = "选择分娩方式";
        selectDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        list.add("顺产");
        list.add("剖宫产");
        selectDialog.setDatas(list);
        selectDialog.setDetault(dto.getChildbirth_way());
        selectDialog.setClickSureListener((which, item) -> {
            selectDialog.cancel();
            if(item.equals("剖宫产")){
                dto.setLeft_content("并发症");
            }else{
                dto.setLeft_content("并发症");
            }
            dto.setChildbirth_way(item);
            dto.setChildbirth_complication_str("");
            adapter.setData(position, dto);
        });
    }

    /**
     * Sets the baby's sex on the row and refreshes that position. The choice is between "男" and
     * "女".
     */
    private void showTEXB(BabysListDTO dto, int position) {
        SingleSelectDialog selectDialog = new SingleSelectDialog(this);
        selectDialog.show();
        String title = "选择胎儿性别";
        selectDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        selectDialog.setDatas(list);
        selectDialog.setDetault(dto.getBaby_sex());
        selectDialog.setClickSureListener((which, item) -> {
            selectDialog.cancel();
            dto.setBaby_sex(item);
            adapter.setData(position, dto);
        });
    }

    /**
     * Offers 1 to 30 days ("1天" to "30天"; the loop stops before 31), preselecting the row's
     * current value.
     */
    private void showHDCXSJDialog(BabysListDTO dto, int position) {
        SingleSelectDialog selectDialog = new SingleSelectDialog(this);
        selectDialog.show();
        String title = "选择黄疸持续时间";
        selectDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            list.add(i + "天");
        }
        selectDialog.setDatas(list);
        selectDialog.setDetault(dto.getJaundice_length());
        selectDialog.setClickSureListener((which, item) -> {
            selectDialog.cancel();
            dto.setJaundice_length(item);
            adapter.setData(position, dto);
        });
    }

    /**
     * Removes the unit suffix from each wheel value, then stores the parts and a combined text.
     * Wheel values "12周" and "3天" give week "12", day "3" and cycle "12周3天".
     */
    private void showHYZQDialog(BabysListDTO dto, int position) {
        DoubleWheelPicker.Builder wheelPicker = DoubleWheelPicker.getInstance();
        wheelPicker.setTitle("怀孕周期").setPlaySound(true).setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_week_type).setPickerListener((first, params) -> {
                    String week = params[0].replaceAll("周", "");
                    String day = params[1].replaceAll("天", "");
                    dto.setCycle(String.format("%s周%s天", week, day));
                    dto.setCycle_week(week);
                    dto.setCycle_day(day);
                    adapter.setData(position, dto);
                }).build().show(getSupportFragmentManager(), "选择血型");
    }

    private void showDXB(BabysListDTO dto, int position) {
        SingleSelectDialog selectDialog = new SingleSelectDialog(this);
        selectDialog.show();
        String title = "选择大小便状态";
        selectDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        list.add("正常");
        list.add("异常");
        selectDialog.setDatas(list);
        selectDialog.setDetault(dto.getDefecation());
        selectDialog.setClickSureListener((which, item) -> {
            selectDialog.cancel();
            dto.setDefecation(item);
            adapter.setData(position, dto);
        });
    }

    private void showXRJX(BabysListDTO dto, int position) {
        SingleSelectDialog selectDialog = new SingleSelectDialog(this);
        selectDialog.show();
        String title = "选择小儿畸形";
        selectDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        list.add("无");
        list.add("有");
        selectDialog.setDatas(list);
        selectDialog.setDetault(dto.getDeformity());
        selectDialog.setClickSureListener((which, item) -> {
            selectDialog.cancel();
            dto.setDeformity(item);
            adapter.setData(position, dto);
        });
    }

    /**
     * Sets the rejection-reaction item to "无" or "有". Only this item's text changes.
     */
    private void showPcfy() {
        SingleSelectDialog selectDialog = new SingleSelectDialog(this);
        selectDialog.show();
        String title = "选择有无排斥反应";
        selectDialog.setTitleContent(title);
        final List<String> list = new ArrayList<>();
        list.add("无");
        list.add("有");
        selectDialog.setDatas(list);
        selectDialog.setDetault(item_pcfy.getRightTextContent());
        selectDialog.setClickSureListener((which, item) -> {
            selectDialog.cancel();
            item_pcfy.setRightText(item);
        });
    }


    /**
     * One text dialog for three row fields. type 1 is the score, 2 the weight and 3 special
     * events; type picks the hint, the prefilled value and the field written back.
     */
    private void showInputText(BabysListDTO dto, int position, int type) {
        InputMsgDialog dialog = new InputMsgDialog(this);
        dialog.show();
        String content = "";
        switch (type){
            case 1:
                content = "请输入胎儿评分";
                dialog.initInputData(dto.getScore_score());
                break;
            case 2:
                content = "请输入胎儿体重";
                dialog.initInputData(dto.getBaby_weight());
                // Only the weight input is switched to number entry. The score and special-event
                // inputs take free text.
                dialog.setInputNumber(true);
                break;

            case 3:
                content = "请输入特殊事件";
                dialog.initInputData(dto.getSpecialEvents());
                break;
        }
        dialog.initHintData(content);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setClickAgreeListener(view -> {
            // Empty input is refused with a hint and the dialog stays open, so a field cannot be
            // cleared through this dialog.
            if (TextUtils.isEmpty(dialog.getInputContent())) {
                showTextHint("请输入内容");
                return;
            }
            switch (type){
                case 1:
                    dto.setScore_score(dialog.getInputContent());
                    break;
                case 2:
                    dto.setBaby_weight(dialog.getInputContent());
                    break;

                case 3:
                    dto.setSpecialEvents(dialog.getInputContent());
                    break;
            }
            adapter.setData(position, dto);
            dialog.cancel();
        });
    }

    /**
     * Multi-select for the form's complication item. Sure writes the selection into bloodItem and
     * saves the full option list. The custom button hands the current options to
     * showWidetAdeptDialog.
     */
    private void showAdeptDialog(List<AdeptSelectDialog.AdeptBean> datas){
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(datas);
        dialog.setTitleStr("妊娠并发症");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                showWidetAdeptDialog(dialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> list = dialog.getSelectTypeBean();
                String typeName = "";
                // With nothing selected, the item text is cleared.
                if(list.size()==0){
                    bloodItem.setRightText("");
                }else{
                    for(AdeptSelectDialog.AdeptBean bean : list){
                        if(TextUtils.isEmpty(bean.getContent())){
                            continue;
                        }
                        // Selected non-empty entries are joined with "、", and the final separator
                        // is then cut. A and B give "A、B、" and then "A、B".
                        typeName = typeName + bean.getContent() + "、";
                    }
                    typeName = typeName.substring(0,typeName.length()-1);
                    bloodItem.setRightText(typeName);
                }
                List<AdeptSelectDialog.AdeptBean> typeBeans = dialog.getTypeBeans();
                List<String> strList = new ArrayList<>();
                for(AdeptSelectDialog.AdeptBean bean : typeBeans){
                    strList.add(bean.getContent());
                }
                // The stored list includes options added through the custom input, so they appear
                // the next time the picker opens.
                DBManager.getInstance().saveRsbfzData(strList);
            }
        });
    }

    /**
     * Custom complication input, limited to 30 characters. which 1 returns to the picker with the
     * same options. Otherwise the text must be non-empty and not already an option; it is then
     * added at the front as selected and the picker reopens.
     */
    private void showWidetAdeptDialog(List<AdeptSelectDialog.AdeptBean> datas){
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入妊娠并发症");
        dialog.setDialogTitle("自定义妊娠并发症");
        dialog.setInputLength(30);
        dialog.setClickListener(which -> {
            if(1 == which){
                dialog.cancel();
                showAdeptDialog(datas);
            }else{
                String name = dialog.getInputContent();
                if(TextUtils.isEmpty(name)){
                    showTextHint("请输入妊娠并发症");
                    return;
                }
                // A duplicate is an exact match with an existing option. The input stays open with
                // a hint naming the value.
                for(AdeptSelectDialog.AdeptBean bean : datas){
                    if(name.equals(bean.getContent())){
                        showTextHint(name + "已经存在");
                        return;
                    }
                }
                dialog.cancel();
                AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(name);
                bean.setSelected(true);
                datas.add(0,bean);
                showAdeptDialog(datas);
            }
        });
    }

    /**
     * Row-level complication picker for non-caesarean deliveries. It works like showAdeptDialog,
     * but writes the joined text into the row object and saves its options through saveScbfzData.
     */
    private void showAdeptDialog1(List<AdeptSelectDialog.AdeptBean> datas,BabysListDTO babysListDTO,int position){
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(datas);
        dialog.setTitleStr("并发症");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                showWidetAdeptDialog1(dialog.getTypeBeans(),babysListDTO,position);
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> list = dialog.getSelectTypeBean();
                String typeName = "";
                if(list.size()==0){
                    babysListDTO.setChildbirth_complication_str("");
                }else{
                    for(AdeptSelectDialog.AdeptBean bean : list){
                        if(TextUtils.isEmpty(bean.getContent())){
                            continue;
                        }
                        typeName = typeName + bean.getContent() + "、";
                    }
                    typeName = typeName.substring(0,typeName.length()-1);
                    babysListDTO.setChildbirth_complication_str(typeName);
                    adapter.setData(position, babysListDTO);
                }
                List<AdeptSelectDialog.AdeptBean> typeBeans = dialog.getTypeBeans();
                List<String> strList = new ArrayList<>();
                for(AdeptSelectDialog.AdeptBean bean : typeBeans){
                    strList.add(bean.getContent());
                }
                DBManager.getInstance().saveScbfzData(strList);
            }
        });
    }

    /**
     * Custom input for the row picker above. It keeps the same row and position so that
     * showAdeptDialog1 reopens for the same baby.
     */
    private void showWidetAdeptDialog1(List<AdeptSelectDialog.AdeptBean> datas,BabysListDTO babysListDTO,int position){
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入并发症");
        dialog.setDialogTitle("自定义并发症");
        dialog.setInputLength(30);
        dialog.setClickListener(which -> {
            if(1 == which){
                dialog.cancel();
                showAdeptDialog1(datas,babysListDTO,position);
            }else{
                String name = dialog.getInputContent();
                if(TextUtils.isEmpty(name)){
                    showTextHint("请输入并发症");
                    return;
                }
                for(AdeptSelectDialog.AdeptBean bean : datas){
                    if(name.equals(bean.getContent())){
                        showTextHint(name + "已经存在");
                        return;
                    }
                }
                dialog.cancel();
                AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(name);
                bean.setSelected(true);
                datas.add(0,bean);
                showAdeptDialog1(datas,babysListDTO,position);
            }
        });
    }

    /**
     * Caesarean counterpart of showAdeptDialog1. It uses the same join and refresh steps but saves
     * its options through savePgcbfzData.
     */
    private void showAdeptDialog2(List<AdeptSelectDialog.AdeptBean> datas,BabysListDTO babysListDTO,int position){
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        dialog.show();
        dialog.setDatas(datas);
        dialog.setTitleStr("刨宫产并发症");
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();
                showWidetAdeptDialog2(dialog.getTypeBeans(),babysListDTO,position);
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> list = dialog.getSelectTypeBean();
                String typeName = "";
                if(list.size()==0){
                    babysListDTO.setChildbirth_complication_str("");
                }else{
                    for(AdeptSelectDialog.AdeptBean bean : list){
                        if(TextUtils.isEmpty(bean.getContent())){
                            continue;
                        }
                        typeName = typeName + bean.getContent() + "、";
                    }
                    typeName = typeName.substring(0,typeName.length()-1);
                    babysListDTO.setChildbirth_complication_str(typeName);
                    adapter.setData(position, babysListDTO);
                }
                List<AdeptSelectDialog.AdeptBean> typeBeans = dialog.getTypeBeans();
                List<String> strList = new ArrayList<>();
                for(AdeptSelectDialog.AdeptBean bean : typeBeans){
                    strList.add(bean.getContent());
                }
                DBManager.getInstance().savePgcbfzData(strList);
            }
        });
    }

    /**
     * Custom input for the caesarean picker. It reopens showAdeptDialog2 with the same options,
     * row and position.
     */
    private void showWidetAdeptDialog2(List<AdeptSelectDialog.AdeptBean> datas,BabysListDTO babysListDTO,int position){
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入剖宫产并发症");
        dialog.setDialogTitle("自定义剖宫产并发症");
        dialog.setInputLength(30);
        dialog.setClickListener(which -> {
            if(1 == which){
                dialog.cancel();
                showAdeptDialog2(datas,babysListDTO,position);
            }else{
                String name = dialog.getInputContent();
                if(TextUtils.isEmpty(name)){
                    showTextHint("请输入剖宫产并发症");
                    return;
                }
                for(AdeptSelectDialog.AdeptBean bean : datas){
                    if(name.equals(bean.getContent())){
                        showTextHint(name + "已经存在");
                        return;
                    }
                }
                dialog.cancel();
                AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(name);
                bean.setSelected(true);
                datas.add(0,bean);
                showAdeptDialog2(datas,babysListDTO,position);
            }
        });
    }

    /**
     * Without a loaded record there is no baseline, so the screen simply closes. With one, any
     * difference between form and baseline opens the save prompt.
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
     * Compares ten form items with their fields in the loaded record, then the baby rows. The
     * first difference returns false. Null and empty text count as equal.
     */
    private boolean isNoChanged() {
        if (!is_equals(stageItem.getRightTextContent(), mPregnancyBaseBean.getPregnant_status())) {
            return false;
        }
        if (!is_equals(itemTransplantDate.getRightTextContent(), mPregnancyBaseBean.getTransplant_date())) {
            return false;
        }
        if (!is_equals(itemMenstruationDate.getRightTextContent(), mPregnancyBaseBean.getMenstrual_time())) {
            return false;
        }
        if (!is_equals(item_pcfy.getRightTextContent(), mPregnancyBaseBean.getExclude())) {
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
        // A different number of rows counts as a change, for example after a new count or
        // reduction rebuilt the list. Equal counts are then compared row by row in order.
        if(babysListDTOS.size() != adapter.getData().size()){
            return false;
        }
        for(int i=0;i<adapter.getData().size();i++){
            if(!is_equals_object(adapter.getData().get(i),babysListDTOS.get(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * Compares eleven row fields. Only the combined cycle text is checked, not its separate week
     * and day parts.
     */
    private boolean is_equals_object(BabysListDTO value1, BabysListDTO value2) {
        if (!is_equals(value1.getChildbirth_date(), value2.getChildbirth_date())) {
            return false;
        }
        if (!is_equals(value1.getChildbirth_way(), value2.getChildbirth_way())) {
            return false;
        }
        if (!is_equals(value1.getBaby_sex(), value2.getBaby_sex())) {
            return false;
        }
        if (!is_equals(value1.getScore_score(), value2.getScore_score())) {
            return false;
        }
        if (!is_equals(value1.getBaby_weight(), value2.getBaby_weight())) {
            return false;
        }
        if (!is_equals(value1.getCycle(), value2.getCycle())) {
            return false;
        }
        if (!is_equals(value1.getJaundice_length(), value2.getJaundice_length())) {
            return false;
        }
        if (!is_equals(value1.getDefecation(), value2.getDefecation())) {
            return false;
        }
        if (!is_equals(value1.getSpecialEvents(), value2.getSpecialEvents())) {
            return false;
        }
        if (!is_equals(value1.getDeformity(), value2.getDeformity())) {
            return false;
        }
        if (!is_equals(value1.getChildbirth_complication_str(), value2.getChildbirth_complication_str())) {
            return false;
        }
        return true;
    }

    /**
     * Treats null and "" as the same value, so an unset field and an empty text field compare
     * equal.
     */
    private boolean is_equals(String value1, String value2) {
        if (TextUtils.isEmpty(value1)) {
            value1 = "";
        }
        if (TextUtils.isEmpty(value2)) {
            value2 = "";
        }
        return TextUtils.equals(value1, value2);
    }

    /**
     * Asks whether to save changed content. Save runs editPregnancy, which may send a request,
     * close the screen, or stop on the date hint. Not saving leaves the screen.
     */
    public void showSaveDataDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setDialogContent("当前内容有所修改\n是否保存?");
        dialog.setSurelText(getResources().getString(R.string.save));
        dialog.setCancelText(getResources().getString(R.string.dont_save));
        dialog.setClickAgreeListener(new ClickProxy(view -> {
            dialog.cancel();
            editPregnancy();
        }));
        dialog.setClickDisagreeListener(new ClickProxy(view -> {
            // Calls the base back handling directly. Calling this class's onBackPressed would run
            // the change check again and reopen this same prompt.
            PatientPregnancyNumsActvity.super.onBackPressed();
            dialog.cancel();
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent, such as a plain cancel, changes nothing for either request
        // code.
        if(data == null){
            return;
        }
        if(requestCode == 5){
            String dataStr = data.getStringExtra("data_list");
            if(!TextUtils.isEmpty(dataStr)){
                // The returned list is stored whole in the tag for editPregnancy and the next
                // drug-screen open. The text shows only entries with both a before and an after
                // value.
                List<PregantDrugBeam> list = GsonConvertUtil.getInstance().strConvertArray(PregantDrugBeam.class,dataStr);
                item_rsqjhy.setTag(list);
                List<String> strList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (PregantDrugBeam bean1 : list) {
                        if (TextUtils.isEmpty(bean1.getContent()) || TextUtils.isEmpty(bean1.getAfter())) {
                            continue;
                        }
                        // Each shown entry becomes "从X换成Y", and entries are joined with "、". Two
                        // entries A→B and C→D give "从A换成B、从C换成D".
                        strList.add(String.format("从%s换成%s", bean1.getContent(), bean1.getAfter()));
                    }
                    item_rsqjhy.setRightText(StringUtils.INSTANCE.listToString(strList,'、'));
                }else{
                    item_rsqjhy.setRightText("");
                }
            }else{
                item_rsqjhy.setRightText("");
            }
        }else if(requestCode == 999){
            String number = data.getStringExtra("number");
            String no = data.getStringExtra("no");
            PregnancyBaseBean pregnancyBaseBean = (PregnancyBaseBean) data.getSerializableExtra("stage_object");
            if (pregnancyBaseBean != null) {
                // The slot number the stage screen returns selects the item. That item gets the
                // returned record as its tag, so its next tap opens the record for editing, and it
                // shows the record's status.
                switch (no) {
                    case "0":
                        stageItem.setTag(pregnancyBaseBean);
                        stageItem.setRightText(pregnancyBaseBean.getPregnant_status());
                        break;
                    case "1":
                        stageItem1.setTag(pregnancyBaseBean);
                        stageItem1.setRightText(pregnancyBaseBean.getPregnant_status());
                        break;
                    case "2":
                        stageItem2.setTag(pregnancyBaseBean);
                        stageItem2.setRightText(pregnancyBaseBean.getPregnant_status());
                        break;
                    case "3":
                        stageItem3.setTag(pregnancyBaseBean);
                        stageItem3.setRightText(pregnancyBaseBean.getPregnant_status());
                        break;
                }
            }
            // Checks whether the latest pregnancy has ended: slot "0" for count "1", slot "2" for
            // count "2", and slot "3" for count "3". An empty status, or one from the full list
            // but not the finished list, counts as not ended.
            boolean isHfc = false;
            switch (mPregnantNum) {
                case "1":
                    if (getTypeList2().contains(stageItem.getRightTextContent())) {
                        isHfc = true;
                    } else {
                        isHfc = false;
                    }
                    break;
                case "2":
                    if (!TextUtils.isEmpty(stageItem2.getRightTextContent())) {
                        if (getTypeList2().contains(stageItem2.getRightTextContent())) {
                            isHfc = true;
                        } else {
                            isHfc = false;
                        }
                    } else {
                        isHfc = false;
                    }
                    break;
                case "3":
                    if (!TextUtils.isEmpty(stageItem3.getRightTextContent())) {
                        if (getTypeList2().contains(stageItem3.getRightTextContent())) {
                            isHfc = true;
                        } else {
                            isHfc = false;
                        }
                    } else {
                        isHfc = false;
                    }
                    break;
            }
            // When the latest pregnancy has ended, the intention item appears reset to "无", and
            // the plan rows stay hidden until showBYYX sets "有".
            if (isHfc) {
                setViewVisible(R.id.item_byyx);
                itemByyx.setRightText("无");
                if (!TextUtils.isEmpty(itemByyx.getRightTextContent()) && itemByyx.getRightTextContent().equals("有")) {
                    setViewVisible(R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);
                    itemMenstruationDate.setVisibility(patientSex.equals("男") ? View.GONE : View.VISIBLE);
                } else {
                    setViewGone(R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.item_menstruation_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);
                }
            } else {
                // When it has not ended, the intention item and all plan rows are hidden and their
                // texts and drug tag cleared. For counts other than "0", editPregnancy then
                // finishes without a request.
                setViewGone(R.id.item_byyx);
                setViewGone(R.id.item_transplant_date, R.id.item_pregnancy_date, R.id.item_menstruation_date, R.id.view_line, R.id.item_jgbh, R.id.item_dialysis_ndbbh, R.id.item_rsqjhy);

                itemByyx.setRightText("");
                itemTransplantDate.setRightText("");
                itemBeginPregnancyDate.setRightText("");
                itemMenstruationDate.setRightText("");
                item_rsqjhy.setRightText("");
                item_rsqjhy.setTag(null);
            }
        }
    }

    /**
     * Returns the activity itself as the Context for the view interface.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
