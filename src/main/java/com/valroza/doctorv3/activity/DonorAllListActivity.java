package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DonorPatientAdapter;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * All donors (供者): living related donors and DD donors in two tabs; the menu adds a donor.
 */
public class DonorAllListActivity extends BaseActivity implements BaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_donor_all_list;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("供者");
        toolbar.setMenuContent("新增");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The add action always opens the DD donor form, whichever tab is showing.
                goNext(AddDDPatientActivity.class);
            }
        });
        ViewPager pager = findViewById(R.id.patient_pager);
        TextTabLayout tab = findViewById(R.id.patient_tab);
        // The adapter supplies the two donor tabs.
        pager.setAdapter(new DonorPatientAdapter(getSupportFragmentManager()));
        // The tab row is bound after the adapter is set, so it can read the pages.
        tab.setViewPager(pager);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
