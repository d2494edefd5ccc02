/*
 * Lists a patient's operation records and opens the editor to add or change one. The patient id
 * and name come from the launching intent. The presenter owns the list in operating_list, reloads
 * it on every onResume and asks this view for the patient name. It hands a record back through
 * editItemData for editing.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OperatingBean;
import com.valroza.doctorv3.presenter.OperatingPresenter;
import com.valroza.doctorv3.view.OperatingView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class OperatingActivity extends BaseActivity implements OperatingView {
    private OperatingPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private TextView addBtn;
    private String patientId;
    private String patientName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is bound before super.onCreate, so it exists before any base-class setup
        // runs.
        presenter = new OperatingPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_operating;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        toolBarLayout = findViewById(R.id.toolbar);
        addBtn = findViewById(R.id.add_btn);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Adding passes only the patient id, so the editor opens without record data.
        addBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), EditOperatingActivity.class);
            intent.putExtra("patient_id", patientId);
            goNext(intent);
        });
        presenter.initList(findViewById(R.id.operating_list));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than once also refreshes the list after returning from the
        // editor.
        presenter.requestData(patientId);
    }

    @Override
    public String getPatientName() {
        return patientName;
    }

    @Override
    public void editItemData(OperatingBean bean) {
        Intent intent = new Intent(getContext(), EditOperatingActivity.class);
        intent.putExtra("patient_id", patientId);
        intent.putExtra("patient_name", patientName);
        intent.putExtra("DATA", GsonConvertUtil.getInstance().beanConvertJson(bean));
        goNext(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
