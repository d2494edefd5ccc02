/*
 * Feeds a four-tab fragment pager for patient records, covering lab tests, daily records, the
 * current prescription and medication history. The list built in the constructor fixes the tab
 * order that getItem, getCount and getPageTitle all rely on. Callers reach the live fragments
 * through getBaseFragments.
 */
package com.valroza.doctorv3.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.PatientDailyFragment;
import com.valroza.doctorv3.fragment.PatientInspectionFragment;
import com.valroza.doctorv3.fragment.PatientMedicineFragment;
import com.valroza.doctorv3.fragment.PatientRecordBaseFragment;
import com.valroza.doctorv3.fragment.PatientUseMedicineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over four fixed record tabs; the fragments are created once here and kept for the
 * adapter's lifetime, and instantiateItem replaces them with the ones the pager actually shows.
 */
public class PatientRecordAdapter extends FragmentPagerAdapter {
    private List<PatientRecordBaseFragment> baseFragments = new ArrayList<>();

    public PatientRecordAdapter(@NonNull FragmentManager fm) {
        super(fm);
        // Insertion order is the tab order, and getPageTitle's cases must stay in step with it.
        baseFragments.add(new PatientInspectionFragment());
        baseFragments.add(new PatientDailyFragment());
        baseFragments.add(new PatientMedicineFragment());
        baseFragments.add(new PatientUseMedicineFragment());
    }

    @NonNull
    @Override
    public PatientRecordBaseFragment getItem(int position) {
        return baseFragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentPagerAdapter may hand back a fragment the FragmentManager already holds for this
        // position instead of calling getItem, which is why the result is written back into the
        // list.
        PatientRecordBaseFragment fragment = (PatientRecordBaseFragment) super.instantiateItem(container, position);
        baseFragments.set(position, fragment);
        return fragment;
    }

    public List<PatientRecordBaseFragment> getBaseFragments() {
        return baseFragments;
    }

    @Override
    public int getCount() {
        // Fixed at the list's size; raising it without adding a fragment makes getItem throw
        // IndexOutOfBoundsException.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "化验记录";
            case 1:
                return "日常记录";
            case 2:
                return "当前药单";
            // Position 3 and any position above it fall through to the last tab's title.
            default:
                return "用药记录";
        }
    }
}
