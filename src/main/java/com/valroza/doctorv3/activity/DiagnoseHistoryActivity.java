/*
 * Lists a patient's diagnosis history. The patient id comes from the Intent, and the presenter
 * configures the RecyclerView once in initDataLocal. Each onResume asks the presenter to load the
 * history for that id, so the list refreshes whenever the screen returns to the front.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DiagnoseHistoryPresenter;
import com.valroza.doctorv3.view.DiagnoseHistoryView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class DiagnoseHistoryActivity extends BaseActivity implements DiagnoseHistoryView {

    private DiagnoseHistoryPresenter presenter;

    private RecyclerView recyclerView;

    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists while the
        // base class's onCreate runs.
        presenter = new DiagnoseHistoryPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_diagnose_history;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        TextToolBarLayout toolbarLayout = findViewById(R.id.toolbar);
        toolbarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.record_list);

        // The list is set up once here; data requests happen only in onResume.
        presenter.initList(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestDiagnoseHistory(patientId);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
