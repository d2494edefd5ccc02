package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.HLABaseFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * HLA typing of one patient: hosts HLABaseFragment (antigen and antibody pages under a date bar);
 * the toolbar menu saves the page shown.
 */
public class HlaActivity extends BaseActivity implements BaseView {
    private String patientId;
    private String patientType;
    private HLABaseFragment hlaFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_hla_base;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        patientType = getIntent().getStringExtra("patient_type");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("配型信息");
        toolbar.setMenuContent("保存");
        hlaFragment = new HLABaseFragment();
        // The date and fromType are set before the transaction is committed, so the fragment has
        // them before it builds its views.
        hlaFragment.setDateStr(getIntent().getStringExtra("INTENT_DATE"));
        hlaFragment.setmFromType(getIntent().getStringExtra("fromType"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, hlaFragment);
        transaction.commit();
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // This saves only the page the fragment is showing.
                hlaFragment.saveHla();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientType() {
        // Type "2" when the extra is missing, as PatientInfoActivity does.
        return TextUtils.isEmpty(patientType) ? "2" : patientType;
    }
}
