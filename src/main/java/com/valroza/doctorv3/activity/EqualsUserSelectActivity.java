/*
 * Lets the user pick one same-donor patient and return that patient to the caller. The intent
 * supplies an operation date, a hospital id and a patient id. The presenter sets up the
 * RecyclerView and then requests candidates using the date and hospital id, and patientId is
 * exposed through getPatientId. Tapping the toolbar menu returns the selected patient's name and
 * id as the activity result.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EqualUserBean;
import com.valroza.doctorv3.presenter.EqualsUserSelectPresenter;
import com.valroza.doctorv3.view.EqualsUserSelectView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 同供体患者的选择
 */
public class EqualsUserSelectActivity extends BaseActivity implements EqualsUserSelectView {

    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private EqualsUserSelectPresenter presenter;
    /**
     * Read from the launching intent, and null when the matching extra is absent.
     */
    private String operationDate, hospitalId, patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new EqualsUserSelectPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        operationDate = getIntent().getStringExtra("operation_date");
        hospitalId = getIntent().getStringExtra("hospital_id");
        patientId = getIntent().getStringExtra("patient_id");
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.equal_user_list);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                EqualsUserSelectActivity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                EqualUserBean selectBean = presenter.getSelectBean();
                // With no selection the user gets a hint and stays on the list.
                if (selectBean == null) {
                    showTextHint("请选择同供体患者");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("patient_name", selectBean.getPatient_name());
                intent.putExtra("patient_id", selectBean.getPatient_id());
                // The result is set before onBackPressed so the finishing activity delivers it to
                // the caller.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        // The list is initialised before the request so the returned data has an adapter to fill.
        presenter.initList(recyclerView);
        presenter.requestData(operationDate, hospitalId);
    }

    @Override
    protected int initView() {
        return R.layout.activity_equals_user_select;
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
