/*
 * Hosts pages in a swipeable pager under a text tab strip. initDataLocal wires the views and hands
 * the fragment manager to the presenter. The view callbacks setPagerAdapter and setMenuPager then
 * install the adapter and link the tabs.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.OutPatientAdapter;
import com.valroza.doctorv3.presenter.OutPatientPresenter;
import com.valroza.doctorv3.view.OutPatientView;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.NoScrollViewPager;
import com.valroza.utils.view.OnClickToolbarListener;

public class OutPatientActivity extends BaseActivity implements OutPatientView {
    private OutPatientPresenter presenter;
    private TextTabLayout menu;
    private NoScrollViewPager pager;
    private TextToolBarLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter=new OutPatientPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_out_patient;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        menu=findViewById(R.id.fragment_discover_menu);
        pager=findViewById(R.id.fragment_discover_pager);
        toolbar=findViewById(R.id.outpatient_title);
        pager.setScroll(true);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        presenter.initLayoutData(getSupportFragmentManager());
    }

    @Override
    public void setPagerAdapter(OutPatientAdapter mAdapter) {
        // An offscreen limit of 2 keeps two pages on each side of the current one alive, so with
        // three pages all of them stay loaded.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(mAdapter);
    }

    @Override
    public void setMenuPager() {
        // The tabs are linked to a pager that already has its adapter, and the screen opens on the
        // second page, index 1.
        menu.setViewPager(pager);
        pager.setCurrentItem(1);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
