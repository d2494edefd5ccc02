/*
 * Shows one donor's twelve values in a fixed two-row grid and lists receptors below it; tapping a
 * receptor opens SuitabilityPersonActivity for that pair. The activity is the DonorDeathDetailView
 * of a DonorDeathDetailPresenter. initDataLocal binds the views, reads the patient id and name
 * from the intent and calls getDDInfo. The presenter answers through showSuitabilityInfo, which
 * fills the grid and the adapter. The adapter's rows then drive navigation in onItemClick.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.SuitabilityListAdapter;
import com.valroza.doctorv3.bean.DDHlaBean;
import com.valroza.doctorv3.bean.DDSuitabilityInfo;
import com.valroza.doctorv3.presenter.DonorDeathDetailPresenter;
import com.valroza.doctorv3.view.DonorDeathDetailView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 移植匹配
 *
 */
public class SuitabilityActivity extends BaseActivity implements DonorDeathDetailView, OnItemChildClickListener, OnItemClickListener {

    private TextToolBarLayout toolBarLayout;
    private DonorDeathDetailPresenter presenter;
    private RecyclerView recyclerView;
    private SuitabilityListAdapter mAdapter;
    private TextView tva1, tva2, tvb1, tvb2, tvc1, tvc2, tvdr1, tvdr2, tvdq1, tvdq2, tvdp1, tvdp2;
    private String patientId, patientName;

    public SuitabilityActivity() {
    }

    private ItemDataView userPermission, appUpdate, userProto;
    private TextView currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists if the
        // base class runs initDataLocal from its own onCreate; initDataLocal calls getDDInfo on
        // it.
        presenter = new DonorDeathDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int initView() {
        return R.layout.activity_suitability;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_content);
        // The toolbar's back arrow behaves like the system back key.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        tva1 = findViewById(R.id.tv_a1);
        tvb1 = findViewById(R.id.tv_b1);
        tvc1 = findViewById(R.id.tv_c1);
        tvdr1 = findViewById(R.id.tv_dr1);
        tvdq1 = findViewById(R.id.tv_dq1);
        tvdp1 = findViewById(R.id.tv_dp1);
        tva2 = findViewById(R.id.tv_a2);
        tvb2 = findViewById(R.id.tv_b2);
        tvc2 = findViewById(R.id.tv_c2);
        tvdr2 = findViewById(R.id.tv_dr2);
        tvdq2 = findViewById(R.id.tv_dq2);
        tvdp2 = findViewById(R.id.tv_dp2);
        // getStringExtra yields null when the launcher did not put the extra, and such a null is
        // passed on unchanged through getPatientId, getPatientName and the next screen's intent.
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        // The adapter and its click listener are set up before getDDInfo, because
        // showSuitabilityInfo writes into mAdapter once the presenter delivers data.
        mAdapter = new SuitabilityListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        presenter.getDDInfo();
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getPatientName() {
        return patientName;
    }


    @Override
    public void deleteSuccess() {

    }

    @Override
    public void showRemarkDialog(String remark) {

    }

    @Override
    public void showSuitabilityInfo(DDSuitabilityInfo hlaBean) {
        // With no donor, the twelve grid cells keep whatever text they already show, while the
        // receptor list below is still replaced.
        DDHlaBean donor = hlaBean.getDonor_ky();
        if (donor != null) {
            // Each cell maps a null or empty value to "", so a null getA1() leaves tv_a1 blank.
            tva1.setText(TextUtils.isEmpty(donor.getA1()) ? "" : donor.getA1());
            tvb1.setText(TextUtils.isEmpty(donor.getB1()) ? "" : donor.getB1());
            tvc1.setText(TextUtils.isEmpty(donor.getC1()) ? "" : donor.getC1());
            tvdr1.setText(TextUtils.isEmpty(donor.getDRB11()) ? "" : donor.getDRB11());
            tvdq1.setText(TextUtils.isEmpty(donor.getDQB11()) ? "" : donor.getDQB11());
            tvdp1.setText(TextUtils.isEmpty(donor.getDPB11()) ? "" : donor.getDPB11());
            tva2.setText(TextUtils.isEmpty(donor.getA2()) ? "" : donor.getA2());
            tvb2.setText(TextUtils.isEmpty(donor.getB2()) ? "" : donor.getB2());
            tvc2.setText(TextUtils.isEmpty(donor.getC2()) ? "" : donor.getC2());
            tvdr2.setText(TextUtils.isEmpty(donor.getDRB12()) ? "" : donor.getDRB12());
            tvdq2.setText(TextUtils.isEmpty(donor.getDQB12()) ? "" : donor.getDQB12());
            tvdp2.setText(TextUtils.isEmpty(donor.getDPB12()) ? "" : donor.getDPB12());
        }
        // setList replaces the whole receptor list, so each delivery shows only the latest
        // receptors.
        mAdapter.setList(hlaBean.getReceptors());
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The current patient's id and name travel with the tapped receptor's id and real name,
        // under the keys SuitabilityPersonActivity reads in initDataLocal. The position comes from
        // the adapter, so getItem(position) is the row that was tapped.
        Intent intent = new Intent(this, SuitabilityPersonActivity.class);
        intent.putExtra("patient_id", patientId);
        intent.putExtra("patient_name", patientName);
        intent.putExtra("select_patient_id", mAdapter.getItem(position).getPatientId());
        intent.putExtra("MESSAGE_NAME", mAdapter.getItem(position).getReal_name());
        goNext(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public Context getContext() {
        return this;
    }

}
