/*
 * Lists the patient's peritoneal balance records through BalancePresenter. The presenter gets the
 * RecyclerView and patient id in initDataLocal and reloads the list on every onResume, so a record
 * added or changed on PeritonealHomeostasisActivity shows on return. The add button opens that
 * form with only patient_id, so it starts as a new record.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.presenter.BalancePresenter;
import com.valroza.doctorv3.view.AddDoctorView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 腹膜平衡记录 of one patient (BalancePresenter); a row opens the record, the menu adds one.
 */
public class PeritonealHomeostasisListActivity extends BaseActivity implements AddDoctorView {
    private BalancePresenter presenter;
    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate, so setup hooks run from there
        // find it.
        presenter = new BalancePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_peritoneal_homeostasis_list;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("腹膜平衡");
        toolbar.setMenuContent("新增");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent intent = new Intent(PeritonealHomeostasisListActivity.this, PeritonealHomeostasisActivity.class);
                // No item_id is put, so the form opens empty and saves a new record.
                intent.putExtra("patient_id", patientId);
                goNext(intent);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        presenter.initDoctorData(recyclerView, patientId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first show as well as on each return from the form.
        presenter.searchDoctor();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void searchDoctor() {
        // The view-side refresh only asks the presenter to reload.
        presenter.searchDoctor();
    }

    /**
     * The presenter reads the patient id from here when it opens a record.
     */
    @Override
    public String getSearchContent() {
        return patientId;
    }

    /**
     * The doctor detail, apply and cancel callbacks of AddDoctorView have no use in this list and
     * do nothing.
     */
    @Override
    public void goDcotorDetail(DoctorInfoBean bean) {
    }

    @Override
    public void showApplyDialog(DoctorInfoBean bean, int position) {
    }

    @Override
    public void showCancelDialog(DoctorInfoBean bean, int position) {
    }
}
