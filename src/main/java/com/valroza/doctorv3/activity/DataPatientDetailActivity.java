/*
 * Lists the follow-up patients for one value passed as the "str" extra and titles the page with
 * that value and a patient count. The presenter receives the RecyclerView in initDataLocal. It
 * loads data in onStart whenever the extra is non-empty, so the list is requested again each time
 * the page becomes visible. The presenter reports the count back through showcCount. Both toolbar
 * menus open PatientDetailSearchActivity with the same "str" value.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DataPatientDetailPresenter;
import com.valroza.doctorv3.view.DataPatientListView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class DataPatientDetailActivity extends BaseActivity implements DataPatientListView {
    public static final int RESULT_CODE = 10101;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView patientListView;
    private DataPatientDetailPresenter presenter;
    /**
     * Starts as "" but is replaced by the extra, which may be null; the TextUtils.isEmpty check in
     * onStart covers both cases.
     */
    private String intentData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bound before super.onCreate so that initDataLocal can pass the list view to an existing
        // presenter.
        presenter = new DataPatientDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_data_patient_list;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        intentData = getIntent().getStringExtra("str");
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        patientListView = (RecyclerView) findViewById(R.id.patient_list);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent intent = new Intent(DataPatientDetailActivity.this, PatientDetailSearchActivity.class);
                intent.putExtra("str", intentData);
                goNext(intent);
            }

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent(DataPatientDetailActivity.this, PatientDetailSearchActivity.class);
                intent.putExtra("str", intentData);
                goNext(intent);
            }
        });
        presenter.initList(patientListView);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(intentData)) {
            // Requesting in onStart rather than once refreshes the list after returning from the
            // search page.
            presenter.requestPatientDetail(intentData);
        }
    }

    @Override
    public void showcCount(int count) {
        // Builds the title from the value and the count; for example, a value "A" with count 5
        // gives "A随访患者(5人)".
        toolBarLayout.setTitleContent(String.format("%s随访患者(%s人)", intentData, count));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
