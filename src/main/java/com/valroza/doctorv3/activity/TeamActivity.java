/*
 * Shows team pages in a ViewPager fed by MyTeamAdapter, with a TextTabLayout as its tabs. The
 * toolbar's back arrow leaves the screen, and its menu image opens AddDoctorActivity through
 * goNext.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MyTeamAdapter;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 团队信息
 *
 */
public class TeamActivity extends BaseActivity implements BaseView {

    private TextToolBarLayout toolbar;
    private ViewPager patientPager;
    private TextTabLayout patientTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_team;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolbar = findViewById(R.id.toolbar);
        patientPager = findViewById(R.id.team_pager);
        patientTab = findViewById(R.id.team_tab);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                goNext(AddDoctorActivity.class);
            }
        });
        MyTeamAdapter adapter = new MyTeamAdapter(getSupportFragmentManager());
        patientPager.setAdapter(adapter);
        // The ViewPager keeps up to two pages on each side of the current one alive, so moving
        // between nearby tabs does not rebuild them.
        patientPager.setOffscreenPageLimit(2);
        // This is called after setAdapter, so the tabs are bound to a pager that already has its
        // pages.
        patientTab.setViewPager(patientPager);
    }

    @Override
    public Context getContext() {
        // The activity itself is the BaseView's Context.
        return this;
    }
}
