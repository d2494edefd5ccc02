/*
 * Builds the pages for a FragmentPagerAdapter from a list that one of three init methods rebuilds.
 * The three methods produce one page (HLA base), two pages (patient info and patient operation) or
 * three pages (all of them). getCount and getItem read only that list, so an init method must run
 * before the pager asks for pages, and each call replaces the whole list. Page titles come from
 * the position alone.
 */
package com.valroza.doctorv3.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.HLABaseFragment;
import com.valroza.doctorv3.fragment.PatientInfoFragment;
import com.valroza.doctorv3.fragment.PatientOperationFragment;

import java.util.ArrayList;
import java.util.List;

public class PatientInfoAdapter extends FragmentPagerAdapter {
    /**
     * Pages in display order; each init method clears it and then refills it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public PatientInfoAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void initOneData(String patientId) {
        fragments.clear();
        fragments.add(new HLABaseFragment());
    }

    public void initTwoData(String patientId) {
        fragments.clear();
        PatientInfoFragment informationFragment = new PatientInfoFragment();
        fragments.add(informationFragment);
        PatientOperationFragment sleepFragment = new PatientOperationFragment();
        // The operation page is the only page here that receives the patient id; the other pages
        // are created without it.
        sleepFragment.setPatientId(patientId);
        fragments.add(sleepFragment);
    }

    public void initThreeData(String patientId) {
        fragments.clear();
        PatientInfoFragment informationFragment = new PatientInfoFragment();
        fragments.add(informationFragment);
        PatientOperationFragment sleepFragment = new PatientOperationFragment();
        sleepFragment.setPatientId(patientId);
        fragments.add(sleepFragment);
        HLABaseFragment interventionFragment = new HLABaseFragment();
        fragments.add(interventionFragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on the index: 0 and 1 have fixed labels and every later index gets
        // "配型信息". With the one-page list, the single HLA page therefore shows the index-0 label.
        if (position == 0) {
            return "个人资料";
        } else if (position == 1) {
            return "健康信息";
        } else {
            return "配型信息";
        }
    }

}
