/*
 * Records one operation for the patient whose id arrives in the "patient_id" extra. The surgeon is
 * chosen in OperationDoctorActivity and comes back through onActivityResult, the hospital comes
 * from SelectHospitalDialog, and the date comes from NumberDateSelectDialog. Each choice is shown
 * in its ItemDataView row. On save, all three are checked and then sent to the presenter as a
 * one-item list of PatientOperationBean. editSuccess then leaves the screen.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorBean;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.presenter.AddOperationSmallPresenter;
import com.valroza.doctorv3.view.AddOperationSmallView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class AddOperationSmallActivity extends BaseActivity implements AddOperationSmallView {

    private AddOperationSmallPresenter presenter;

    private String selectPatientId;
    private ItemDataView doctorItem;
    private ItemDataView hospitalItem;
    private ItemDataView dateItem;
    /**
     * Set only from the picker's result. Validation relies on this id, not on the doctor name
     * shown in the row.
     */
    private String selectDoctorId;
    private TextToolBarLayout toolBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new AddOperationSmallPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_add_operation_small;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        selectPatientId = getIntent().getStringExtra("patient_id");
        toolBarLayout = findViewById(R.id.toolbar);
        doctorItem = findViewById(R.id.item_doctor);
        hospitalItem = findViewById(R.id.item_hospital);
        dateItem = findViewById(R.id.item_date);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                if (checkData()) {
                    presenter.saveOperationInfo(selectPatientId, createParams());
                }
            }
        });
        doctorItem.setOnClickListener(onClick);
        hospitalItem.setOnClickListener(onClick);
        dateItem.setOnClickListener(onClick);
    }

    /**
     * Checks run in a fixed order: doctor, then hospital, then date. Only the first missing field
     * produces a hint.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(selectDoctorId)) {
            showTextHint("请选择手术医生");
            return false;
        } else if (TextUtils.isEmpty(hospitalItem.getRightTextContent())) {
            showTextHint("请选择手术医院");
            return false;
        } else if (TextUtils.isEmpty(dateItem.getRightTextContent())) {
            showTextHint("请选择手术日期");
            return false;
        } else {
            return true;
        }
    }

    private ClickProxy onClick = new ClickProxy(view -> {
        if (view.getId() == R.id.item_doctor) {
            Intent intent = new Intent(AddOperationSmallActivity.this, OperationDoctorActivity.class);
            // onActivityResult only applies a doctor when the returned intent carries this same
            // type value. Request code 10003 is not checked there.
            intent.putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_OPERATION_TYPE");
            intent.putExtra("SELCT_DOCTOR_ID", selectDoctorId);
            goNextResult(intent, 10003);
        } else if (view.getId() == R.id.item_hospital) {
            showHospital();
        } else if (view.getId() == R.id.item_date) {
            showOperationDate();
        }
    });

    private void showOperationDate() {
        NumberDateSelectDialog selectDialog = new NumberDateSelectDialog(this);
        selectDialog.show();
        selectDialog.setDialogTitle("选择手术日期");
        String content = dateItem.getRightTextContent();
        if (!TextUtils.isEmpty(content)) {
            // The existing row text is split by fixed positions: year 0-4, month 5-7 and day 8-10.
            // So it must start with a four-digit year, a separator, a two-digit month, a separator
            // and a two-digit day.
            selectDialog.setDefaultDate(content.substring(0, 4), content.substring(5, 7), content.substring(8, 10));
        }
        selectDialog.setClickListener(new NumberDateSelectDialog.ClickListener() {
            @Override
            public void onClick(String year, String month, String day, String time) {
                // Dates later than today are rejected and the dialog stays open. An accepted date
                // is stored as the dialog's time string.
                if (!DateUtil.compareIsBig(time, CalendarUtil.getDate())) {
                    dateItem.setRightText(time);
                    selectDialog.cancel();
                } else {
                    showTextHint("选择的日期不能大于当前时间");
                }
            }
        });
    }

    private void showHospital() {
        SelectHospitalDialog selectHospitalDialog = new SelectHospitalDialog(this);
        selectHospitalDialog.show();
        selectHospitalDialog.setClickListener(new SelectHospitalDialog.ClickListener() {
            @Override
            public void onClick(String id, String name) {
                // Only the hospital name is kept. Its id is looked up later, by name, in
                // createParams.
                hospitalItem.setRightText(name);
            }
        });
    }

    private List<PatientOperationBean> createParams() {
        List<PatientOperationBean> list = new ArrayList<>();
        PatientOperationBean bean = new PatientOperationBean();
        // Patient type, source type, transplant type and status are fixed codes set the same way
        // on every save.
        bean.setPatient_type("2");
        bean.setSource_type("1");
        bean.setOperation_date(dateItem.getRightTextContent());
        bean.setHospital_name(hospitalItem.getRightTextContent());
        // The hospital id comes from the local database by matching the displayed name, so it
        // depends on that name matching a stored hospital.
        bean.setHospital_id(DBManager.getInstance().getHospitalId(hospitalItem.getRightTextContent()));
        bean.setOperation_doctor_id(selectDoctorId);
        bean.setOperation_doctor_name(doctorItem.getRightTextContent());
        bean.setTransplant_type("1");
        bean.setPatient_id(selectPatientId);
        bean.setStatus("1");
        // Create and update times come from two separate CalendarUtil.getTime calls.
        bean.setCreate_datetime(CalendarUtil.getTime());
        bean.setUpdate_datetime(CalendarUtil.getTime());
        list.add(bean);
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored, so any returned intent with data is parsed. The
        // doctor row and selectDoctorId change only when the type extra matches the operation
        // type.
        if (data != null) {
            String type = data.getStringExtra("SELCT_DOCTOR_TYPE");
            Bundle bundle = data.getExtras();
            String value = bundle.getString("SELECT_DOCTOR_DATA");
            DoctorBean selectDoctorBean = GsonConvertUtil.getInstance().strConvertObj(DoctorBean.class, value);
            if ("SELCT_DOCTOR_OPERATION_TYPE".equals(type)) {
                doctorItem.setRightText(selectDoctorBean.getReal_name());
                selectDoctorId = selectDoctorBean.getDoctor_id();
            }
        }
    }

    @Override
    public void editSuccess() {
        // After a successful save, the screen goes back instead of clearing the form for another
        // entry.
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
