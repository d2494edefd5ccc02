/*
 * Supplies two fixed pages for a tab pager: an outpatient list and an outpatient time page. Their
 * titles come from string resources read through the application instance. Both fragments are
 * built once with the adapter and returned by index.
 */
package com.valroza.doctorv3.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.OutPatientListFragment;
import com.valroza.doctorv3.fragment.OutPatientTimeFragment;
import com.allaria.library.common.base.BaseApplication;

public class OutPatientAdapter extends FragmentPagerAdapter {

    /**
     * Array order defines page order; getItem indexes it directly, so positions must stay within
     * the two entries that getCount reports.
     */
    private final Fragment[] mBaseFragment = {new OutPatientListFragment(), new OutPatientTimeFragment()};

    public OutPatientAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mBaseFragment[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pads each title with two spaces on both sides, which widens the tab label. Position 0
        // picks the first string and any other position picks the second.
        return "  " + BaseApplication.instance.getResources().getString(position == 0 ? R.string.close_patient_notice : R.string.outpatient_time) + "  ";
    }

    @Override
    public int getCount() {
        return 2;
    }
}
