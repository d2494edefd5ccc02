/*
 * Hosts two pages in a ViewPager with a tab strip: a dialysis record page that receives the
 * patient id, and a treatment plan page. The activity keeps references to both fragments so the
 * toolbar's save item can call saveCurrentData on whichever page is current. The adapter refreshes
 * those references whenever the pager instantiates a page, because after recreation the pager may
 * hand back restored fragments instead of the ones created here.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.FMTXFragment;
import com.valroza.doctorv3.fragment.TreatmentPlanFragment;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 腹膜透析: the day's dialysis record (FMTXFragment) and the treatment plan (TreatmentPlanFragment);
 * the toolbar menu saves the page shown. intentType "1" opens on the plan.
 */
public class PeritonealDialysisActivity extends BaseActivity implements BaseView {
    /**
     * Taken from the "patient_id" extra; it is null if the caller left that extra out.
     */
    private String patientId;
    private ViewPager pager;
    private FMTXFragment fmtxFragment;
    private TreatmentPlanFragment planFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_peritoneal_dialysis;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("腹膜透析");
        toolbar.setMenuContent("保存");
        pager = findViewById(R.id.patient_pager);
        TextTabLayout tab = findViewById(R.id.patient_tab);
        // Created before the adapter is set so getItem can return them; instantiateItem may
        // replace them.
        fmtxFragment = new FMTXFragment();
        fmtxFragment.setPatientId(patientId);
        planFragment = new TreatmentPlanFragment();
        pager.setAdapter(new PeritonealAdapter(getSupportFragmentManager()));
        tab.setViewPager(pager);
        // Switches to the plan page at once when intentType is "1"; any other value stays on page
        // 0.
        if ("1".equals(getIntent().getStringExtra("intentType"))) {
            pager.setCurrentItem(1);
        }
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Page 0 is the record and any other page is the plan, matching getItem.
                if (pager.getCurrentItem() == 0) {
                    fmtxFragment.saveCurrentData();
                } else {
                    planFragment.saveCurrentData();
                }
            }
        });
    }

    /**
     * Lets the activity serve as its own BaseView context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    public String getPatientId() {
        return patientId;
    }

    private class PeritonealAdapter extends FragmentPagerAdapter {

        PeritonealAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager has no fragment for this position yet.
            return position == 0 ? fmtxFragment : planFragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass looks for a fragment already attached for this pager position and
            // returns it, calling getItem only if none exists.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                // Re-points the field at the fragment actually shown, so saving acts on it rather
                // than on an instance that was never attached, and gives it the patient id again.
                fmtxFragment = (FMTXFragment) fragment;
                fmtxFragment.setPatientId(patientId);
            } else {
                planFragment = (TreatmentPlanFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles shown by the tab strip, in the same order as getItem.
            return position == 0 ? "透析记录" : "治疗方案";
        }
    }
}
