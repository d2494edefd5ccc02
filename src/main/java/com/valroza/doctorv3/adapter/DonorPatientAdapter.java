/*
 * Two-tab pager for donor patients: the living-relative donor list and the DD donor list, each a
 * PatientBaseFragment built once with the adapter.
 */
package com.valroza.doctorv3.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.DonorClanFragment;
import com.valroza.doctorv3.fragment.DonorDeathFragment;
import com.valroza.doctorv3.fragment.PatientBaseFragment;

public class DonorPatientAdapter extends FragmentPagerAdapter {

    private final PatientBaseFragment TAB_ONE = new DonorClanFragment();
    private final PatientBaseFragment TAB_TWO = new DonorDeathFragment();

    public DonorPatientAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Narrows the return type to PatientBaseFragment, so callers reach its methods without a cast.
     * Any position other than 0 falls through to the second tab.
     */
    @Override
    public PatientBaseFragment getItem(int position) {
        switch (position) {
            case 0:
                return TAB_ONE;
            default:
            case 1:
                return TAB_TWO;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Titles follow the same position mapping as getItem.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "亲属活体";
            default:
            case 1:
                return "DD供体";
        }
    }
}
