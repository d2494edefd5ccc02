/*
 * Lets the user add or edit one kidney-transplant operation record within a patient's operation
 * list, or mark that record deleted. The whole list arrives as a JSON string in the launching
 * intent, with the position of the entry to edit (-1 means add). initIntentData fills the rows
 * from that entry. The row click handler opens pickers and child screens, and onActivityResult
 * writes the chosen doctors or same-donor patient back into rows and id fields. On save,
 * checkInputData gates the request; createParams rebuilds the full list with the edited entry
 * changed, the presenter sends it, and editSuccess closes the screen.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorBean;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.presenter.EditOperationPresenter;
import com.valroza.doctorv3.view.EditOperationView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.RelationBean;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.LineTextView;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑手术或者添加手术
 */
public class EditOperationActivity extends BaseActivity implements EditOperationView, View.OnLayoutChangeListener {

    private TextToolBarLayout toolBarLayout;
    private ItemDataView itemDonor;
    private ItemDataView itemSource;
    private ItemDataView itemOtherName;
    private ItemDataView itemRelation;
    private ItemDataView itemEqualsUser;
    private ItemDataView itemMainDoctor;
    private ItemDataView itemOperationDate;
    private ItemDataView itemHospital;
    private ItemDataView itemOperationDoctor;
    private LineTextView deleteBtn;

    /**
     * Id and name of the patient who shared the same donor, taken from the saved record or from
     * the EqualsUserSelectActivity result; createParams copies both only for a recipient whose
     * organ came from a non-relative.
     */
    private String selectHomologousId;
    private String selectHomologousName;
    /**
     * Doctor ids kept beside the row texts, because the rows show only names while createParams
     * needs the ids as well.
     */
    private String selectMainDoctorId;
    private String selectOperationDoctorId;
    /**
     * Pixel height change that counts as the soft keyboard opening or closing; set by setKeyHeight
     * and read by onLayoutChange.
     */
    private int keyHeight = 0;

    /**
     * JSON array of every PatientOperationBean for the patient. It is parsed again in
     * initIntentData and in createParams instead of being cached, so both always start from the
     * intent's copy.
     */
    private String intentOperationData;//手术资料列表数据
    /**
     * -1 means add mode: the title reads "add", the delete button is hidden, and createParams
     * appends a new bean instead of editing one.
     */
    private int operationPosition;//当前手术资料所在列表位置
    private String patientId;//患者ID
    /**
     * Compared only with 4 in showDonorDialog, where 4 selects the donor role and any other value,
     * including the -1 default, selects the recipient role.
     */
    private int operationStage;
    private EditOperationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound to this view before super.onCreate, so it is ready
        // before base-class setup starts.
        presenter = new EditOperationPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        setKeyHeight();
    }

    @Override
    protected int initView() {
        return R.layout.activity_edit_operation;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        // The extra key is spelled "OPREATION_DATA", so the launching screen must use exactly this
        // spelling.
        intentOperationData = getIntent().getStringExtra("OPREATION_DATA");
        operationPosition = getIntent().getIntExtra("DEFAULT_POSITION", -1);
        operationStage = getIntent().getIntExtra("DEFAULT_STAGE", -1);

        toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Saving goes through validation, then list building; a null list from
                // createParams means the edited position is not in the parsed data, and nothing is
                // sent.
                boolean checkSuccess = checkInputData();
                if (checkSuccess) {
                    List<PatientOperationBean> operationBeans = createParams(false);
                    if (operationBeans == null) return;
                    presenter.saveOperationInfo(patientId, operationBeans, false);
                }
            }
        });

        if (-1 == operationPosition) {
            toolBarLayout.setTitleContent("添加肾移植手术史");
        } else {
            toolBarLayout.setTitleContent("编辑肾移植手术史");
        }

        itemDonor = findViewById(R.id.item_donor);
        itemSource = findViewById(R.id.item_source);
        itemOtherName = findViewById(R.id.item_other_name);
        itemRelation = findViewById(R.id.item_relation);
        itemEqualsUser = findViewById(R.id.item_equals_user);
        itemMainDoctor = findViewById(R.id.item_main_doctor);
        itemOperationDate = findViewById(R.id.item_operation_date);
        itemHospital = findViewById(R.id.item_hospital);
        itemOperationDoctor = findViewById(R.id.item_operation_doctor);
        deleteBtn = findViewById(R.id.delete_btn);

        itemDonor.setOnClickListener(onClick);
        itemSource.setOnClickListener(onClick);
        itemRelation.setOnClickListener(onClick);
        itemEqualsUser.setOnClickListener(onClick);
        itemMainDoctor.setOnClickListener(onClick);
        itemOperationDate.setOnClickListener(onClick);
        itemHospital.setOnClickListener(onClick);
        itemOperationDoctor.setOnClickListener(onClick);
        deleteBtn.setOnClickListener(onClick);

        itemOtherName.setInputMaxLength(10);
        itemOtherName.setInputCH_EN();

        // The role row is set from the stage before the saved record is applied, so in edit mode
        // initIntentData overwrites both role and source with the stored values.
        showDonorDialog(operationStage);
        initIntentData();
    }

    /**
     * Deletion does not remove the entry; confirming rebuilds the full list with this entry's
     * status set to "0" and saves it with the delete flag true.
     */
    private void showDelete() {
        DoubleMenuTitleDialog deleteDialog = new DoubleMenuTitleDialog(this);
        deleteDialog.show();
        deleteDialog.setClickAgreeListener(new ClickProxy(view1 -> {
            deleteDialog.cancel();
            List<PatientOperationBean> deleteData = createParams(true);
            if (deleteData == null) return;
            presenter.saveOperationInfo(patientId, deleteData, true);
        }));
        deleteDialog.setTitleContent(getString(R.string.delete));
        deleteDialog.setCancelText(getString(R.string.cancel));
        deleteDialog.setDialogContent("您确定要删除此手术资料吗？");
    }

    /**
     * 手术医院
     */
    private void showHospital() {
        SelectHospitalDialog selectHospitalDialog = new SelectHospitalDialog(this);
        selectHospitalDialog.show();
        // Only the hospital name is kept in the row; createParams and the same-donor picker look
        // the id up again from that name through DBManager.
        selectHospitalDialog.setClickListener(((id, name) -> itemHospital.setRightText(name)));
    }

    /**
     * 手术日期
     */
    private void showOperationDate() {
        NumberDateSelectDialog numberDateSelectDialog = new NumberDateSelectDialog(this);
        numberDateSelectDialog.show();
        numberDateSelectDialog.setDialogTitle("选择手术日期");
        String rightTextContent = itemOperationDate.getRightTextContent();
        // Preselects the current value by fixed character positions: year at 0-3, month at 5-6,
        // day at 8-9, so a shown date shorter than 10 characters would make substring throw.
        if (!TextUtils.isEmpty(rightTextContent)) {
            String year = rightTextContent.substring(0, 4);
            String mouth = rightTextContent.substring(5, 7);
            String day = rightTextContent.substring(8, 10);
            numberDateSelectDialog.setDefaultDate(year, mouth, day);
        }
        numberDateSelectDialog.setClickListener((year, mouth, day, date) -> {
            String currentDate = CalendarUtil.getDate();
            // A date later than today is rejected with a hint and the dialog stays open; only an
            // accepted date closes it.
            boolean b = DateUtil.compareIsBig(date, currentDate);
            if (!b) {
                itemOperationDate.setRightText(date);
                numberDateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    /**
     * 选择与供者或受者的关系
     */
    private void showRelationDialog() {
        // Choices come from the local relation table, so the list is only as complete as that
        // table.
        List<RelationBean> relationData = DBManager.getInstance().getRelationData();
        List<String> relations = new ArrayList<>();

        for (RelationBean data : relationData) {
            relations.add(data.getContent());
        }
        SingleSelectDialog relationDialog = new SingleSelectDialog(this);
        relationDialog.show();
        String rightTextContent = itemDonor.getRightTextContent();
        // The title tells whose relative the named person is: the donor's when this patient is the
        // donor, otherwise the recipient's.
        if (rightTextContent.contains("供体")) {
            relationDialog.setTitleContent("是供者的");
        } else {
            relationDialog.setTitleContent("是受者的");
        }

        relationDialog.setDatas(relations);
        relationDialog.setDetault(itemRelation.getRightTextContent());
        relationDialog.setClickSureListener((which, data) -> {
            // Only which == 1 is taken as a confirmed choice; any other value leaves the row and
            // the dialog unchanged.
            if (which == 1) {
                itemRelation.setRightText(data);
                relationDialog.cancel();
            }
        });
    }

    /**
     * 选择器官来源
     */
    private void showSourceDialog() {
        SingleSelectDialog sourceDialog = new SingleSelectDialog(this);
        sourceDialog.show();
        sourceDialog.setTitleContent("器官来源");
        List<String> relations = new ArrayList<>();
        relations.add("亲属活体移植");
        relations.add("公民逝世后器官捐献(DD)");
        sourceDialog.setDatas(relations);
        sourceDialog.setDetault(itemSource.getRightTextContent());
        sourceDialog.setClickSureListener((which, data) -> {
            if (which == 1) {
                itemSource.setRightText(data);
                // Changing the source can switch between the relative and non-relative layouts, so
                // row visibility is recomputed before the dialog closes.
                changeOtherMsgStatus();
                sourceDialog.cancel();
            }
        });
    }

    /**
     * 供体或者受体
     */
    private void showDonorDialog(int operationStage) {
        // Sets the role directly from the stage without showing a dialog; the item_donor click
        // case is empty, so the role cannot be changed on this screen.
        boolean donor = operationStage == 4;
        itemDonor.setRightText(donor ? "供体" : "受体");
        //如果是供体，那么器官来源默认为亲属活体移植
        if (itemDonor.getRightTextContent().contains("供体")) {
            itemSource.setRightText("亲属活体移植");
        }
        changeOtherMsgStatus();
    }

    private void initIntentData() {
        if (operationPosition <= -1) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            List<PatientOperationBean> datas = null;
            // A missing or unparsable JSON string leaves datas null, so the rows stay at their
            // defaults while the delete button is still shown below.
            if (!TextUtils.isEmpty(intentOperationData)) {
                try {
                    datas = GsonConvertUtil.getInstance().strConvertArray(PatientOperationBean.class, intentOperationData);
                } catch (Exception ignored) {
                }
            }

            // Guards against a position past the end of the list; for example, position 3 with a
            // two-entry list skips filling the rows.
            if (datas != null && datas.size() != 0 && operationPosition < datas.size()) {
                PatientOperationBean bean = datas.get(operationPosition);
                itemDonor.setRightText(bean.getPatientTypeStr());
                // Mirrors showDonorDialog: a stored donor record is shown with a living-relative
                // source whatever its stored source text is.
                if (bean.getPatientTypeStr().contains("供体")) {
                    itemSource.setRightText("亲属活体移植");
                } else {
                    itemSource.setRightText(bean.getSourceTypeStr());
                }
                // Visibility is recomputed right after role and source are set and before the
                // dependent rows are filled, so each name row gets its title and hint for this
                // case.
                changeOtherMsgStatus();
                itemOtherName.setRightText(bean.getKinship_name());
                itemRelation.setRightText(bean.getKinship_relation());
                selectHomologousId = bean.getHomologous_donor_id();
                selectHomologousName = bean.getHomologous_donor_name();
                itemEqualsUser.setRightText(bean.getHomologous_donor_name());

                itemMainDoctor.setRightText(bean.getSuprevisor_doctor_name());
                selectMainDoctorId = bean.getSuprevisor_doctor_id();
                itemOperationDate.setRightText(bean.getOperation_date());
                itemHospital.setRightText(bean.getHospital_name());
                itemOperationDoctor.setRightText(bean.getOperation_doctor_name());
                selectOperationDoctorId = bean.getOperation_doctor_id();
            }

            deleteBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据供体和移植类型判断，姓名和关系显示问题
     */
    private void changeOtherMsgStatus() {
        String donorText = itemDonor.getRightTextContent();
        String sourceText = itemSource.getRightTextContent();

        // With either text empty, the method returns and the rows keep their current visibility
        // and titles, for example a recipient whose source is not yet chosen.
        if (TextUtils.isEmpty(donorText) || TextUtils.isEmpty(sourceText)) return;

        // Both tests are substring matches on the displayed text, so the role and source option
        // strings must keep "供体" and "亲属".
        boolean isDonor = donorText.contains("供体");
        boolean isParents = sourceText.contains("亲属");


        /*
          1.供体 和 亲属活体移植
          显示受者姓名，关系2个
          2.供体 和 非亲属移植
          全部隐藏
          3.受体 和 亲属活体
          显示供者姓名，关系2个
          4.受体 和 非亲属移植
              显示供者姓名 和 同供体患者
        */
        if (isDonor && isParents) {
            itemOtherName.setVisibility(View.VISIBLE);
            itemRelation.setVisibility(View.VISIBLE);
            itemEqualsUser.setVisibility(View.GONE);

            itemOtherName.setTitleText("受者姓名");
            itemRelation.setTitleText("是供者的");
            itemOtherName.setRightHint("请输入受者姓名");
        } else if (isDonor && !isParents) {
            itemOtherName.setVisibility(View.GONE);
            itemRelation.setVisibility(View.GONE);
            itemEqualsUser.setVisibility(View.GONE);

            itemOtherName.setRightHint("");
        } else if (isParents) {
            itemOtherName.setVisibility(View.VISIBLE);
            itemRelation.setVisibility(View.VISIBLE);
            itemEqualsUser.setVisibility(View.GONE);

            itemOtherName.setTitleText("供者姓名");
            itemRelation.setTitleText("是受者的");
            itemOtherName.setRightHint("请输入供者姓名");
        } else {
            itemOtherName.setVisibility(View.VISIBLE);
            itemRelation.setVisibility(View.GONE);
            itemEqualsUser.setVisibility(View.VISIBLE);

            itemOtherName.setTitleText("供者姓名");
            itemEqualsUser.setTitleText("同供体患者");
            itemOtherName.setRightHint("请输入供者姓名");
        }
    }

    /**
     * 提交数据前的验证
     */
    private boolean checkInputData() {
        String donorText = itemDonor.getRightTextContent();
        String sourceText = itemSource.getRightTextContent();

        if (TextUtils.isEmpty(donorText)) {
            showTextHint("请选择供受体");
            return false;
        }
        if (TextUtils.isEmpty(sourceText)) {
            showTextHint("请选择器官来源");
            return false;
        }
        boolean isDonor = donorText.contains("供体");
        boolean isParents = sourceText.contains("亲属");

        // Checks follow the same four role/source cases as changeOtherMsgStatus, so only the rows
        // visible in a case are required; the doctor, date and hospital checks below apply in
        // every case.
        if (isDonor && isParents) {
            if (TextUtils.isEmpty(itemOtherName.getRightTextContent())) {
                showTextHint("请输入受者姓名");
                return false;
            } else if (TextUtils.isEmpty(itemRelation.getRightTextContent())) {
                showTextHint("请输入与供者关系");
                return false;
            }
        } else if (isDonor && !isParents) {
            itemOtherName.setVisibility(View.GONE);
            itemRelation.setVisibility(View.GONE);
            itemEqualsUser.setVisibility(View.GONE);
        } else if (isParents) {
            if (TextUtils.isEmpty(itemOtherName.getRightTextContent())) {
                showTextHint("请输入供者姓名");
                return false;
            } else if (TextUtils.isEmpty(itemRelation.getRightTextContent())) {
                showTextHint("请输入与受者关系");
                return false;
            }
        } else {
            itemOtherName.setVisibility(View.VISIBLE);
            itemRelation.setVisibility(View.GONE);
            itemEqualsUser.setVisibility(View.VISIBLE);
            itemOtherName.setTitleText("供者姓名");
            itemEqualsUser.setTitleText("同供体患者");
            if (TextUtils.isEmpty(itemOtherName.getRightTextContent())) {
                showTextHint("请输入供者姓名");
                return false;
            }
        }

        // Fields are checked in screen order and only the first missing one is reported, then the
        // method returns false.
        if (TextUtils.isEmpty(itemMainDoctor.getRightTextContent())) {
            showTextHint("请选择主管医生");
            return false;
        } else if (TextUtils.isEmpty(itemOperationDate.getRightTextContent())) {
            showTextHint("请选择手术日期");
            return false;
        } else if (TextUtils.isEmpty(itemHospital.getRightTextContent())) {
            showTextHint("请选择手术医院");
            return false;
        } else if (TextUtils.isEmpty(itemOperationDoctor.getRightTextContent())) {
            showTextHint("请选择手术医生");
            return false;
        }
        return true;
    }

    private List<PatientOperationBean> createParams(boolean isDelete) {

        // Parsed fresh from the intent on every call; a parse failure falls back to an empty list,
        // which in edit mode makes editBean null and the method return null.
        List<PatientOperationBean> oldDatas = null; //原来的数据
        if (TextUtils.isEmpty(intentOperationData)) {
            oldDatas = new ArrayList<>();
        } else {
            try {
                oldDatas = GsonConvertUtil.getInstance().strConvertArray(PatientOperationBean.class, intentOperationData);
            } catch (Exception ignored) {
                oldDatas = new ArrayList<>();
            }
        }

        PatientOperationBean editBean = null;

        if (operationPosition <= -1) {
            editBean = new PatientOperationBean();
        } else {
            if (operationPosition < oldDatas.size()) {
                // editBean is the list element itself, so the setters below change the entry
                // inside oldDatas, and the returned list already holds the edit.
                editBean = oldDatas.get(operationPosition);
            }
        }

        if (editBean == null) {
            return null;
        }

        String donorText = itemDonor.getRightTextContent();
        String sourceText = itemSource.getRightTextContent();

        boolean isDonor = donorText.contains("供体");
        boolean isParents = sourceText.contains("亲属");
        // Role and source are stored as codes: donor "1", recipient "2"; relative source "2", any
        // other source "1".
        editBean.setPatient_type(isDonor ? "1" : "2");
        editBean.setSource_type(isParents ? "2" : "1");

        /*
          1.供体 和 亲属
          受者名字 和 关系
          2.供体 和 非亲属
          没有信息
          3.受体 和 亲属
          供者名字 和 关系
          4.受体 和 非亲属
          供者名字 和 同供体患者
        */
        if (isDonor) {
            if (isParents) {
                editBean.setKinship_name(itemOtherName.getRightTextContent());
                editBean.setKinship_relation(itemRelation.getRightTextContent());
            }
        } else {
            if (isParents) {
                editBean.setKinship_name(itemOtherName.getRightTextContent());
                editBean.setKinship_relation(itemRelation.getRightTextContent());
            } else {
                editBean.setKinship_name(itemOtherName.getRightTextContent());
                editBean.setHomologous_donor_name(itemRelation.getRightTextContent());
                editBean.setHomologous_donor_id(selectHomologousId);
                editBean.setHomologous_donor_name(selectHomologousName);
            }
        }

        editBean.setSuprevisor_doctor_id(selectMainDoctorId);
        editBean.setSuprevisor_doctor_name(itemMainDoctor.getRightTextContent());
        editBean.setOperation_date(itemOperationDate.getRightTextContent());
        editBean.setHospital_name(itemHospital.getRightTextContent());
        editBean.setHospital_id(DBManager.getInstance().getHospitalId(itemHospital.getRightTextContent()));
        editBean.setOperation_doctor_id(selectOperationDoctorId);
        editBean.setOperation_doctor_name(itemOperationDoctor.getRightTextContent());
        editBean.setTransplant_type("1");
        editBean.setPatient_id(patientId);

        // The creation time is kept once set and only filled for a bean without one, while the
        // update time is refreshed on every save or delete.
        String createDateTime = editBean.getCreate_datetime();
        if (TextUtils.isEmpty(createDateTime)) {
            editBean.setCreate_datetime(presenter.getSecond());
        }
        editBean.setUpdate_datetime(presenter.getSecond());

        // New entries are appended with status "1"; an existing entry keeps its place and gets
        // status "0" on delete or "1" on save, so the presenter always receives the whole list.
        if (operationPosition <= -1) {
            editBean.setStatus("1");
            oldDatas.add(editBean);
        } else {
            if (isDelete) {
                editBean.setStatus("0");
            } else {
                editBean.setStatus("1");
            }
        }

        return oldDatas;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout listener is attached only while the screen is in the foreground and removed
        // in onPause, so keyboard tracking stops while the screen is hidden.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);

    }

    private ClickProxy onClick = new ClickProxy(view -> {
        switch (view.getId()) {
            case R.id.item_donor:

                break;
            case R.id.item_source:
                // Donors keep the fixed living-relative source, so tapping the source row does
                // nothing for them.
                if (itemDonor.getRightTextContent().contains("供体")) return;
                showSourceDialog();
                break;
            case R.id.item_relation:
                showRelationDialog();
                break;
            case R.id.item_equals_user:
                // The same-donor picker needs both the operation date and the hospital id, so both
                // must be chosen first; the hint names the first one missing.
                if (TextUtils.isEmpty(itemOperationDate.getRightTextContent())) {
                    showTextHint("请选择手术日期");
                } else if (TextUtils.isEmpty(itemHospital.getRightTextContent())) {
                    showTextHint("请选择手术医院");
                } else {
                    //手术日期 和 手术医院 两个参数
                    Intent intent = new Intent(this, EqualsUserSelectActivity.class);
                    intent.putExtra("operation_date", itemOperationDate.getRightTextContent());
                    String hospitalId = DBManager.getInstance().getHospitalId(itemHospital.getRightTextContent());
                    intent.putExtra("hospital_id", hospitalId);
                    intent.putExtra("patient_id", patientId);
                    goNextResult(this, intent, 1001);
                }
                break;
            case R.id.item_main_doctor:
                Intent doctorIntent = new Intent(this, OperationDoctorActivity.class);
                // Both doctor rows open the same screen with the same request code 10003; the type
                // extra is what onActivityResult reads to tell which row to fill.
                doctorIntent.putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_SUPREVISOR_TYPE");
                doctorIntent.putExtra("SELCT_DOCTOR_ID", selectMainDoctorId);
                goNextResult(this, doctorIntent, 10003);
                break;
            case R.id.item_operation_date:
                showOperationDate();
                break;
            case R.id.item_hospital:
                showHospital();
                break;
            case R.id.item_operation_doctor:
                Intent intent = new Intent(this, OperationDoctorActivity.class);
                intent.putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_OPERATION_TYPE");
                intent.putExtra("SELCT_DOCTOR_ID", selectOperationDoctorId);
                goNextResult(this, intent, 10003);
                break;
            case R.id.delete_btn:
                showDelete();
                break;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the same-donor picker and is used only when the result is OK; every
        // other request code is handled as a doctor selection.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {
                String patientName = data.getStringExtra("patient_name");
                String patientId = data.getStringExtra("patient_id");
                itemEqualsUser.setRightText(patientName == null ? "" : patientName);
                selectHomologousId = patientId;
                selectHomologousName = patientName;
            }
        } else {
            if (data != null) {
                // The doctor branch does not look at resultCode: any returned intent is parsed,
                // and a type other than the operation type fills the supervising-doctor row.
                String type = data.getStringExtra("SELCT_DOCTOR_TYPE");
                Bundle bundle = data.getExtras();
                String data1 = bundle.getString("SELECT_DOCTOR_DATA");
                DoctorBean bean = GsonConvertUtil.getInstance().strConvertObj(DoctorBean.class, data1);
                if ("SELCT_DOCTOR_OPERATION_TYPE".equals(type)) {
                    itemOperationDoctor.setRightText(bean.getReal_name());
                    selectOperationDoctorId = bean.getDoctor_id();
                } else {
                    itemMainDoctor.setRightText(bean.getReal_name());
                    selectMainDoctorId = bean.getDoctor_id();
                }
            }
        }
    }

    // 用来计算用户是否打开软键盘
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) deleteBtn.getLayoutParams();

        // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Keyboard open: the bottom moved up by more than keyHeight, for example 1800 to 900
            // with keyHeight 640, so the delete button collapses to zero height to free space.
            params.height = 0;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // Keyboard closed: the bottom moved down by more than keyHeight, so the button gets
            // its 49dp height back.
            params.height = DimenUtil.dp2px(49);
        }
        deleteBtn.setLayoutParams(params);
    }

    private void setKeyHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // One third of the display height in pixels; a 1920-pixel-tall display gives a threshold
        // of 640.
        keyHeight = outMetrics.heightPixels / 3;
    }

    @Override
    public void editSuccess() {
        // Called after a successful save or delete; it leaves through onBackPressed.
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
