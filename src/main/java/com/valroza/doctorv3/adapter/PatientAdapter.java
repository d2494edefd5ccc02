/*
 * Supplies the two tabs of a patient pager, returned as PatientBaseFragment so callers can use the
 * shared base type without casting. Position 0 is the health-advisor page and any other position
 * is the all-patients page, for both fragments and titles. Both fragments are created once and
 * reused for the adapter's lifetime.
 */
package com.valroza.doctorv3.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.MinePatientFragment;
import com.valroza.doctorv3.fragment.PatientBaseFragment;
import com.valroza.doctorv3.fragment.PatientHealthFragment;

public class PatientAdapter extends FragmentPagerAdapter {

    private final PatientBaseFragment TAB_ONE = new PatientHealthFragment();
    private final PatientBaseFragment TAB_THREE = new MinePatientFragment();

    public PatientAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public PatientBaseFragment getItem(int position) {
        // Starts from the second tab, so every position except 0, not only 1, returns
        // MinePatientFragment.
        PatientBaseFragment fragment = TAB_THREE;
        switch (position) {
            case 0:
                fragment = TAB_ONE;
                break;
            case 1:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "健康顾问" : "全部";
    }

}
