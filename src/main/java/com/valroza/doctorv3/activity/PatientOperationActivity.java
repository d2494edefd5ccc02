/*
 * Hosts a single editable PatientOperationFragment in add mode for the patient id from the intent,
 * below a toolbar titled "健康信息" (health information). The toolbar's "保存" (save) button does not
 * save anything itself. It posts OperationEventBean("1") on EventBus for a subscriber to act on.
 */
package com.valroza.doctorv3.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OperationEventBean;
import com.valroza.doctorv3.fragment.PatientOperationFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import org.greenrobot.eventbus.EventBus;

public class PatientOperationActivity extends BaseActivity {
    private String patientId;
    private String patientType;
    private String patientName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_to_pass_friend;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Must be read before the bundle below is built, because getPatientId supplies the
        // fragment's "patientId" argument.
        patientId = getIntent().getStringExtra("patient_id");
        patientType = getIntent().getStringExtra("patient_type");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("健康信息");
        toolbar.setMenuContent("保存");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PatientOperationFragment operationFragment = new PatientOperationFragment();
        Bundle bundle = new Bundle();
        // "isAdd" = "1" is handed to the fragment as an argument, and setCanEdit(true) opens the
        // fragment editable, with no separate edit step.
        bundle.putString("isAdd", "1");
        bundle.putString("patientId", getPatientId());
        operationFragment.setCanEdit(true);
        operationFragment.setArguments(bundle);
        // replace rather than add keeps a single fragment in the container.
        transaction.replace(R.id.fragment_container, operationFragment);
        transaction.commit();
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                EventBus.getDefault().post(new OperationEventBean("1"));
            }
        });
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientType() {
        // A missing or empty type reads as "2", the same fallback PatientInfoActivity uses.
        return TextUtils.isEmpty(patientType) ? "2" : patientType;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientName() {
        return patientName;
    }


}
