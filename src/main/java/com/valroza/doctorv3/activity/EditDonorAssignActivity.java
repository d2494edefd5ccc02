/*
 * Edit form that assigns one organ of a donor to a recipient's operation. The donor id and name
 * arrive as extras, along with a JSON list of the donor's organs in "DATA". An optional JSON entry
 * in "OTHER_DATA" means an existing assignment is being edited. The user picks a recipient
 * (request 10001), then an operation for that recipient (request 10002), then a free organ from a
 * dialog. Saving validates those three choices. In edit mode it first unlinks the old operation.
 * It then hands the updated organ list and the chosen operation to the presenter, and saveSuccess
 * closes the screen.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OrganTempBean;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.presenter.EditDonorAssignPresenter;
import com.valroza.doctorv3.view.EditDonorAssignView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 手术捐献者-添加
 */
public class EditDonorAssignActivity extends BaseActivity implements EditDonorAssignView {

    private TextToolBarLayout       toolBarLayout;
    /**
     * Operation picked for the recipient. It is null until one is chosen or built from intentBean,
     * and it is reset to null whenever the recipient changes.
     */
    private PatientOperationBean    operationBean;
    private TextView                itemOperation;
    private ItemDataView            itemUser, itemOrange;
    /**
     * Non-null only in edit mode. It is the previous assignment, whose organ name identifies which
     * list entry to clear.
     */
    private OrganTempBean           intentBean;
    private List<OrganTempBean>     allOrgans;
    private EditDonorAssignPresenter presenter;
    private LinearLayout            operationContainer;
    /**
     * patientId and patientName are the donor from the intent; selectPatientId and
     * selectPatientName are the chosen recipient.
     */
    private String patientId, patientName, selectPatientId, selectPatientName;
    private ClickProxy clickProxy = new ClickProxy(view -> {
        switch (view.getId()) {
            case R.id.item_user:
                goNextResult(new Intent(EditDonorAssignActivity.this, SelectRecipientActivity.class), 10001);
                break;
            case R.id.item_operation:
            case R.id.operation_container:
                // The operation picker is scoped to the chosen recipient, so it stays closed until
                // one is picked.
                if (TextUtils.isEmpty(selectPatientId)) {
                    showTextHint("请选择受者");
                    return;
                }
                Intent intent = new Intent(EditDonorAssignActivity.this, SelectOperationActivity.class);
                intent.putExtra("select_patient_id", selectPatientId);
                intent.putExtra("patient_id", patientId);
                intent.putExtra("patient_name", patientName);
                goNextResult(intent, 10002);
                break;
            case R.id.item_orange:
                showOrangeDialog();
                break;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set up before super.onCreate so the presenter exists however early the base class calls
        // into this activity.
        presenter = new EditDonorAssignPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_edit_donor_assign;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        String allOrgansStr = getIntent().getStringExtra("DATA");
        allOrgans = GsonConvertUtil.getInstance().strConvertArray(OrganTempBean.class, allOrgansStr);
        // Falls back to an empty list when conversion gives null, so the organ loops below can
        // always iterate.
        if (allOrgans == null) {
            allOrgans = new ArrayList<>();
        }

        String other = getIntent().getStringExtra("OTHER_DATA");
        if (!TextUtils.isEmpty(other)) {
            intentBean = GsonConvertUtil.getInstance().strConvertObj(OrganTempBean.class, other);
        }

        toolBarLayout = findViewById(R.id.toolbar);
        itemUser = findViewById(R.id.item_user);
        itemOperation = findViewById(R.id.item_operation);
        itemOrange = findViewById(R.id.item_orange);
        operationContainer = findViewById(R.id.operation_container);
        itemUser.setOnClickListener(clickProxy);
        itemOperation.setOnClickListener(clickProxy);
        itemOrange.setOnClickListener(clickProxy);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                if (checkData()) {
                    // Editing: the previously linked operation is sent back with only its id,
                    // blank kinship fields and a fresh update time, which detaches the old donor
                    // link.
                    if (intentBean != null) {//清除原来的受者和绑定的手术
                        PatientOperationBean patientOperationBean = new PatientOperationBean();
                        patientOperationBean.setId(intentBean.getOperation_id());
                        patientOperationBean.setKinship_name("");
                        patientOperationBean.setKinship_id("");
                        patientOperationBean.setUpdate_datetime(CalendarUtil.getTime());
                        presenter.saveOperation(patientOperationBean);
                    }
                    // createParams updates allOrgans in place, and the whole list is sent, not
                    // just the changed organ.
                    presenter.saveData(patientId, createParams());
                    // The chosen operation is then linked to the donor through its kinship fields
                    // and saved with the current update time.
                    operationBean.setKinship_name(patientName);
                    operationBean.setKinship_id(patientId);
                    operationBean.setCreate_datetime(operationBean.getCreate_datetime());
                    operationBean.setUpdate_datetime(CalendarUtil.getTime());
                    presenter.saveOperation(operationBean);
                }
            }
        });

        initIntentData();

    }

    private void initIntentData() {
        // In add mode nothing is prefilled and every field waits for user input.
        if (intentBean == null) return;
        selectPatientId = intentBean.getReceptor_id();
        selectPatientName = intentBean.getReceptor_name();
        itemUser.setRightText(selectPatientName);
        // Rebuilds the operation from the stored assignment so that checkData passes without
        // picking the operation again.
        operationBean = new PatientOperationBean();
        operationBean.setId(intentBean.getOperation_id());
        operationBean.setHospital_id(intentBean.getHospital_id());
        operationBean.setHospital_name(intentBean.getHospital_name());
        operationBean.setOperation_date(intentBean.getOperation_date());
        operationBean.setOperation_doctor_id(intentBean.getOperation_doctor_id());
        operationBean.setOperation_doctor_name(intentBean.getOperation_doctor_name());
        operationBean.setPatient_id(intentBean.getReceptor_id());
        // The operation summary reads as doctor name, two spaces and date, then the hospital name
        // on a new line. For example, "Li  2020-01-01" followed by "City Hospital". toString drops
        // any spans.
        SpannableUtil.append(operationBean.getOperation_doctor_name());
        SpannableUtil.append("  ");
        SpannableUtil.append(operationBean.getOperation_date());
        SpannableUtil.newline();
        SpannableUtil.append(operationBean.getHospital_name());
        itemOperation.setText(SpannableUtil.build().toString());
        itemOrange.setRightText(intentBean.getOrgan_name());
    }

    /**
     * Works in two passes keyed on organ name, and each pass stops at the first match. First the
     * organ from the old assignment is blanked, then the organ now shown in itemOrange gets the
     * chosen operation and recipient. Example: an edit that moves a recipient from "kidney" to
     * "liver" empties the kidney entry and fills the liver entry. Re-saving the same organ clears
     * it and then fills it again.
     */
    private List<OrganTempBean> createParams() {
        if (intentBean != null) {
            for (OrganTempBean bean : allOrgans) {
                if (intentBean.getOrgan_name().equals(bean.getOrgan_name())) {//重置原整数据
                    bean.setOperation_date("");
                    bean.setOperation_doctor_id("");
                    bean.setOperation_doctor_name("");
                    bean.setOperation_id("");
                    bean.setHospital_name("");
                    bean.setReceptor_id("");
                    bean.setReceptor_name("");
                    break;
                }
            }
        }
        for (OrganTempBean bean : allOrgans) {
            if (itemOrange.getRightTextContent().equals(bean.getOrgan_name())) {
                bean.setOperation_date(operationBean.getOperation_date());
                bean.setOperation_doctor_id(operationBean.getOperation_doctor_id());
                bean.setOperation_doctor_name(operationBean.getOperation_doctor_name());
                bean.setOperation_id(operationBean.getId());
                bean.setHospital_name(operationBean.getHospital_name());
                bean.setReceptor_id(selectPatientId);
                bean.setReceptor_name(selectPatientName);
                break;
            }
        }
        return allOrgans;
    }

    /**
     * Checks run in the order recipient, operation, organ. The first missing one shows its hint
     * and stops the save.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(selectPatientId) || TextUtils.isEmpty(selectPatientName)) {
            showTextHint("请选择受者姓名");
            return false;
        }
        if (operationBean == null) {
            showTextHint("请选择手术信息");
            return false;
        }
        if (TextUtils.isEmpty(itemOrange.getRightTextContent())) {
            showTextHint("请选择受者所需器官");
            return false;
        }
        return true;
    }

    private void showOrangeDialog() {
        SingleSelectDialog dialog = new SingleSelectDialog(EditDonorAssignActivity.this);
        List<String> showData = new ArrayList<>();
        // An organ is offered when it has no recipient name and no recipient id. In edit mode the
        // organ of the assignment being edited is also offered, so the current choice can be kept.
        for (OrganTempBean bean : allOrgans) {
            if (intentBean == null) {
                if (TextUtils.isEmpty(bean.getReceptor_name()) && TextUtils.isEmpty(bean.getReceptor_id())) {
                    showData.add(bean.getOrgan_name());
                }
            } else {
                if ((TextUtils.isEmpty(bean.getReceptor_name()) && TextUtils.isEmpty(bean.getReceptor_id()))
                        || bean.getOrgan_name().equals(intentBean.getOrgan_name())) {
                    showData.add(bean.getOrgan_name());
                }
            }
        }
        // When every organ is already assigned, no dialog opens.
        if (showData.size() <= 0) return;
        dialog.show();
        dialog.setDatas(showData);
        dialog.setDetault(itemOrange.getRightTextContent());
        dialog.setTitleContent("选择受者所需器官");
        dialog.setClickSureListener((index, str) -> {
            // The choice is applied and the dialog closed only when the callback reports index 1;
            // any other index leaves everything as it was.
            if (index == 1) {
                itemOrange.setRightText(str);
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new recipient invalidates the operation chosen for the old one, so both the shown text
        // and operationBean are cleared.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectPatientId = data.getStringExtra("patient_id");
                selectPatientName = data.getStringExtra("patient_name");
                itemUser.setRightText(selectPatientName);
                itemOperation.setText("");
                operationBean = null;
            }
        } else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String str = data.getStringExtra("DATA");
                // The picker returns the operation as JSON in "DATA", and it is shown in the same
                // two-line summary format that initIntentData uses.
                operationBean = GsonConvertUtil.getInstance().strConvertObj(PatientOperationBean.class, str);
                SpannableUtil.append(operationBean.getOperation_doctor_name());
                SpannableUtil.append("  ");
                SpannableUtil.append(operationBean.getOperation_date());
                SpannableUtil.newline();
                SpannableUtil.append(operationBean.getHospital_name());
                itemOperation.setText(SpannableUtil.build().toString());
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void saveSuccess() {
        // Closes the form once the presenter reports a successful save.
        onBackPressed();
    }
}
