/*
 * Shows a ranked list of drug names that the presenter loads and that loadSuccess appends to the
 * adapter. The launching intent's action decides where a tapped row leads. With action
 * "LineChartOfDrugUseActivity", the row opens the drug-use chart for that drug and the incoming
 * patient_id. Otherwise it opens DrugUsersActivity to rank the patients on that drug. The
 * tv_action button opens SearchMedicineActivity, either by re-targeting the incoming intent with
 * its extras or with a fresh intent tagged "SearchTestActivity_user".
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DrugStatisticsAdapter;
import com.valroza.doctorv3.bean.DrugUserBean;
import com.valroza.doctorv3.presenter.DrugStatisticsPresent;
import com.valroza.doctorv3.view.DrugStatisticsView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

/**
 * 两个 1.我的医生用药排行 2 某一用药排行
 */
public class DrugStatisticsActivity extends BaseActivity implements DrugStatisticsView {

    /**
     * Holds plain drug-name strings, which the click listener reads back by position.
     */
    private DrugStatisticsAdapter mAdapter;

    /**
     * Created in initDataLocal, so initDataNet relies on initDataLocal having run first.
     */
    private DrugStatisticsPresent mDrugStatisticsPresent;

    private RecyclerView mRecyclerView;

    @Override
    protected int initView() {
        return R.layout.activity_drug_statistics;
    }

    @Override
    protected void initDataLocal() {

        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        mRecyclerView = findViewById(R.id.recycler);
        mAdapter = new DrugStatisticsAdapter();
        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(this));
        // Passing the RecyclerView as parent with attachToRoot false gives the empty view the
        // right layout params without adding it to the list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_profile_class_empty, mRecyclerView, false);
        Drawable empty = getResources().getDrawable(R.mipmap.icon_no_data);
        TextView emptyTv = emptyView.findViewById(R.id.tv_empty);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so its minimum size
        // is set explicitly here.
        empty.setBounds(0, 0, empty.getMinimumWidth(), empty.getMinimumHeight());
        emptyTv.setCompoundDrawables(null, empty, null, null);
        emptyTv.setText("暂无记录数据");
        // The adapter shows this view in place of rows while its data list is empty.
        mAdapter.setEmptyView(emptyView);

        mDrugStatisticsPresent = new DrugStatisticsPresent();
        mDrugStatisticsPresent.setView(this);

        mRecyclerView.setAdapter(mAdapter);

        // Read once here and captured by the row click listener below.
        String action = getIntent().getAction();
        if (action != null) {
            if (action.equals("LineChartOfDrugUseActivity")) {

            }
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows are plain strings, so the drug name is the item itself.
                String name = mAdapter.getData().get(position);

                if (action != null) {
                    // In chart mode the bean carries only the drug name and the patient id
                    // forwarded from the launching intent.
                    if (action.equals("LineChartOfDrugUseActivity")) {
                        Intent intent = new Intent(DrugStatisticsActivity.this, LineChartOfDrugUseActivity.class);
                        DrugUserBean bean = new DrugUserBean();
                        bean.setPrescriptionsName(name);
                        bean.setPatient_id(getIntent().getStringExtra("patient_id"));
                        intent.putExtra("data", bean);
                        goNext(intent);
                        return;
                    }
                }
                // Default path, taken when there is no action or a different one: only the drug
                // name is passed on.
                Intent intent = new Intent(DrugStatisticsActivity.this, DrugUsersActivity.class);
                intent.putExtra("name", name);
                goNext(intent);
            }
        });

        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = getIntent().getAction();
                if (action != null) {
                    if (action.equals("LineChartOfDrugUseActivity")) {
                        // Reuses the incoming intent, so its action and every extra it already
                        // holds carry over to the search screen.
                        Intent intent = getIntent();
                        intent.setClass(DrugStatisticsActivity.this, SearchMedicineActivity.class);
                        intent.putExtra("patient_id", getIntent().getStringExtra("patient_id"));
                        startActivity(intent);
                        return;
                    }
                }
                // Outside chart mode a new intent is built, and the action marks the search as
                // coming from this user-ranking flow.
                Intent intent = new Intent(DrugStatisticsActivity.this, SearchMedicineActivity.class);
                intent.putExtra("patient_id", getIntent().getStringExtra("patient_id"));
                intent.setAction("SearchTestActivity_user");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDataNet() {
        mDrugStatisticsPresent.loadData();
    }

    /**
     * 获取数据成功后展示
     *
     * @param data
     */
    @Override
    public void loadSuccess(List<String> data) {
        // addData appends, so a second success callback would add rows after the existing ones
        // instead of replacing them.
        mAdapter.addData(data);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
