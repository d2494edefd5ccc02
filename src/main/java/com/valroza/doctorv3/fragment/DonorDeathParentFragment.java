/*
 * Hosts a tabbed pager of donor list pages. A private FragmentPagerAdapter builds its child list
 * once and serves it to both the pager and clearSearchStatus. Selecting a page clears the search
 * state of every DonorDeathFragment in that list. The adapter reports one page, backed by
 * DonorDeathFragment.getInstance(1).
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.utils.base.BaseView;

import java.util.Arrays;
import java.util.List;

public class DonorDeathParentFragment extends PatientBaseFragment implements BaseView {

    private ViewPager patientPager;
    private TextTabLayout patientTab;
    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and reused, so the pager and adapter are not rebuilt when
        // the view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_donor_death_partent, container, false);
            initData();
        }
        return view;
    }

    private void initData() {

        patientPager = (ViewPager) view.findViewById(R.id.patient_pager);
        patientTab = (TextTabLayout) view.findViewById(R.id.patient_tab);

        DonorPatientParentAdapter adapter = new DonorPatientParentAdapter(getChildFragmentManager());
        patientPager.setAdapter(adapter);
        patientPager.setOffscreenPageLimit(1);
        patientTab.setViewPager(patientPager);
        patientPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch resets search state in the child list pages.
                clearSearchStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void clearSearchStatus() {
        // Returns early when called before onCreateView has built the pager.
        if (patientPager == null) {
            return;
        }
        DonorPatientParentAdapter adapter = (DonorPatientParentAdapter) patientPager.getAdapter();
        List<Fragment> fragments = adapter.getFragments();
        for (Fragment fragment : fragments) {
            // Only DonorDeathFragment pages hold search state to clear.
            if (fragment instanceof DonorDeathFragment) {
                ((DonorDeathFragment) fragment).clearSearchStatus();
            }
        }
    }


    @Override
    public Context getContext() {
        return getActivity();
    }

    private class DonorPatientParentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public DonorPatientParentAdapter(@NonNull FragmentManager fm) {
            super(fm);
            // The list has a fixed size and is created once per adapter, so getItem hands back the
            // same instance each time.
            fragments = Arrays.asList(DonorDeathFragment.getInstance(1));
        }

        @Override
        public Fragment getItem(int position) {


            // Every position maps to the single fragment.
            switch (position) {
                default:
                    return fragments.get(0);
            }
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            // With one page, only the position-0 title "待分配" is shown.
            return 1;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "待分配";
                default:
                    return "全部";
            }
        }
    }

}
