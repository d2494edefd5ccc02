/*
 * Creates the profile screen's pager adapter from the given FragmentManager, attaches it to the
 * ViewPager and exposes it; getPagerAdapter returns null until initPager has run.
 */
package com.valroza.doctorv3.presenter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.adapter.ProfilePagerAdapter;
import com.valroza.doctorv3.view.ProfileView;
import com.valroza.utils.base.BasePresenter;

public class ProfilePresenter extends BasePresenter<ProfileView> {
    private ProfilePagerAdapter pagerAdapter;

    public void initPager(ViewPager viewPager1, FragmentManager fragmentManager){
        pagerAdapter = new ProfilePagerAdapter(fragmentManager);
        viewPager1.setAdapter(pagerAdapter);
    }

    public ProfilePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }
}
