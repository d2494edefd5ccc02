/*
 * Shows a patient's medication records in a list. initDataLocal creates MedicationRecordPresent,
 * binds it to this view, and builds the RecyclerView with an empty-state view. initDataNet then
 * asks the presenter to load records for the "patient_id" intent extra, and the presenter hands
 * the result back through loadSuccess. initDataNet uses the presenter that initDataLocal creates,
 * so it depends on initDataLocal having run first.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MedicationRecordAdapter;
import com.valroza.doctorv3.bean.MedicationRecordBean;
import com.valroza.doctorv3.presenter.MedicationRecordPresent;
import com.valroza.doctorv3.view.MedicationRecordView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.Collections;
import java.util.List;

public class MedicationRecordActivity extends BaseActivity implements MedicationRecordView {

    private RecyclerView mRecyclerView;
    private MedicationRecordAdapter mAdapter;
    private MedicationRecordPresent medicationRecordPresent;

    @Override
    protected int initView() {
        return R.layout.activity_medication_record;
    }

    @Override
    protected void initDataLocal() {
        medicationRecordPresent = new MedicationRecordPresent();
        medicationRecordPresent.setView(this);
        TextToolBarLayout mToolbar = findViewById(R.id.toolbar);
        mToolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycle);

        mAdapter = new MedicationRecordAdapter();
        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(this));
        // The view is inflated against the RecyclerView so it gets that parent's layout params,
        // but attachToRoot is false because the adapter decides when to show it as the empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_profile_class_empty, mRecyclerView, false);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_no_data);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set here to its
        // intrinsic minimum size; without them the top icon would draw at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_empty.setCompoundDrawables(null, drawable, null, null);
        tv_empty.setText("暂无记录数据");
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDataNet() {
        // If the extra is missing this is null, and it is passed to the presenter unchanged.
        String patientId = getIntent().getStringExtra("patient_id");
        medicationRecordPresent.loadMedicationData(patientId);
    }

    @Override
    public void loadSuccess(List<MedicationRecordBean> list) {
        // The list received from the presenter is reversed in place before it reaches the adapter,
        // so rows appear in the opposite order to the one the presenter delivered.
        Collections.reverse(list);   // 逆序
        mAdapter.setList(list);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
