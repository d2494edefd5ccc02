/*
 * Shows the patients who use one drug, whose name comes from the "name" extra and is used as the
 * title and as the presenter's query. loadSuccess fills the list, the patient count under the
 * title and the monthly estimate line. Tapping a patient opens LineChartOfDrugUseActivity in one
 * of two ways. When this screen was launched with action "SearchTestActivity", the patient id goes
 * on with the original "data" and "name" extras. Otherwise the clicked DrugUserBean goes on, with
 * the drug name stamped on it.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DrugUsersAdapter;
import com.valroza.doctorv3.bean.DrugUserBean;
import com.valroza.doctorv3.bean.MedicationPatientsBean;
import com.valroza.doctorv3.presenter.DrugUsersPresent;
import com.valroza.doctorv3.view.DrugUsersView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;

/**
 * 点有某种药品后出现的某种药品的使用人排行
 */
public class DrugUsersActivity extends BaseActivity implements DrugUsersView {
    private TextView mMedicineTips;

    @Override
    protected int initView() {
        return R.layout.activity_drug_users;
    }

    private DrugUsersPresent mDrugUsersPresent;
    /**
     * Taken from the intent in initDataLocal. The title, the load request and the forwarded beans
     * all rely on it being set there before initDataNet runs.
     */
    private String           mMedicineName;
    private TextView         mTitleTips;
    private RecyclerView     mRecyclerView;
    private DrugUsersAdapter adapter;

    @Override
    protected void initDataLocal() {
        findViewById(R.id.back_img).setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.toolbar_title);
        mTitleTips = findViewById(R.id.toolbar_title_bottom);
        mMedicineTips = findViewById(R.id.medicine_tips);
        mMedicineName = getIntent().getStringExtra("name");

        title.setText(mMedicineName);
        mDrugUsersPresent = new DrugUsersPresent();
        mDrugUsersPresent.setView(this);

        mRecyclerView = findViewById(R.id.recycler);
        adapter = new DrugUsersAdapter();
        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(this));

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_profile_class_empty, mRecyclerView, false);
        Drawable empty = getResources().getDrawable(R.mipmap.icon_no_data);

        // setCompoundDrawables does not size the drawable, so without these bounds the icon would
        // not be drawn.
        empty.setBounds(0, 0, empty.getMinimumWidth(), empty.getMinimumHeight());
        TextView emptyTv = emptyView.findViewById(R.id.tv_empty);

        emptyTv.setCompoundDrawables(null, empty, null, null);

        emptyTv.setText("暂无记录数据");
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The adapter holds DrugUserBean items, so the bean at the tapped position is the
            // patient.
            DrugUserBean drugUserBean = adapter.getData().get(position);

            Intent intent = new Intent();
            String action = getIntent().getAction();
            if (action != null) {
                // In search mode the chart gets the tapped patient's id, while the drug context is
                // copied unchanged from this screen's own launching intent.
                if (action.equals("SearchTestActivity")) {
                    intent.setClass(DrugUsersActivity.this, LineChartOfDrugUseActivity.class);
                    intent.putExtra("patient_id", drugUserBean.getPatient_id());
                    intent.setAction("SearchTestActivity");
                    intent.putExtra("data", getIntent().getSerializableExtra("data"));
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    startActivity(intent);
                    return;
                }
            }

            Intent intent1 = new Intent(DrugUsersActivity.this, LineChartOfDrugUseActivity.class);
            // Writes the drug name into the adapter's own bean before it is sent, since the row
            // bean does not otherwise carry it.
            drugUserBean.setPrescriptionsName(mMedicineName);
            intent1.putExtra("data", drugUserBean);
            goNext(intent1);

        });
    }

    /**
     * 获取使用患者信息成功后展示本月预计多少患者需要开此药
     *
     * @param medicationPatientsBean
     */
    @Override
    public void loadSuccess(MedicationPatientsBean medicationPatientsBean) {
        // Appends the patient rows; an empty list leaves the empty view showing.
        adapter.addData(medicationPatientsBean.getPatients());
        // %d formats the patient count as a decimal number inside the bracketed caption.
        mTitleTips.setText(String.format("(共有%d名患者)", medicationPatientsBean.getPatent_num()));
        mMedicineTips.setText("本月预估需要开此药品" + medicationPatientsBean.getTotal());
    }

    @Override
    protected void initDataNet() {
        // Queries by the drug name read from the intent in initDataLocal.
        mDrugUsersPresent.loadData(mMedicineName);
    }

    @Override
    public Context getContext() {
        return null;
    }

}
