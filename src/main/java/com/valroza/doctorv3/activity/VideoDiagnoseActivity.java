/*
 * Two-tab pager for purchased video diagnoses, each tab a PatientBuyDiagnoseListFragment created
 * with index 0 or 1. VideoPagerAdapter keeps the fragment list, and the tab layout is bound to the
 * pager. Selecting a page calls refreshData on that page's fragment with its position.
 * refreshTabContentCount rewrites a tab's label with an item count, and the toolbar text menu
 * opens VideoDiagnoseSettingActivity.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.PatientBuyDiagnoseListFragment;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.Arrays;
import java.util.List;

/**
 * 视频诊断购买专区
 */
public class VideoDiagnoseActivity extends BaseActivity implements BaseView {

    private TextToolBarLayout toolBarLayout;
    private TextTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.ttb_video_diagnose);
        ViewPager viewPager = findViewById(R.id.vp_video);
        tabLayout = findViewById(R.id.ttl_tab);
        //初始化工具栏
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                goNext(VideoDiagnoseSettingActivity.class);
            }
        });
        VideoPagerAdapter adapter = new VideoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment's view is destroyed when scrolled
        // away.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        //设置切换的监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because the adapter only ever stores
                // PatientBuyDiagnoseListFragment instances. The list is read from the adapter so
                // that the fragment actually attached is the one refreshed.
                PatientBuyDiagnoseListFragment fragment = (PatientBuyDiagnoseListFragment) adapter.getFragments().get(position);
                fragment.refreshData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int initView() {
        return R.layout.activity_video_diagnose;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Picks the first label for position 0 and the second for any other position. The count is
     * added in parentheses only when positive: count 3 at position 1 gives the second label
     * followed by (3), while count 0 leaves the bare label. The four-space padding on each side
     * matches getPageTitle.
     */
    public void refreshTabContentCount(int typeCount, int position) {
        String typeName = "";
        if (position == 0) {
            typeName = "特殊诊疗";
        } else {
            typeName = "普通诊疗";
        }
        if (typeCount > 0) {
            typeName = typeName + "(" + typeCount + ")";
        }
        tabLayout.setTabText(position, "    " + typeName + "    ");
    }

    /**
     * 填充ViewPager
     */
    public static class VideoPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
            // Arrays.asList gives a fixed-size list, so set in instantiateItem works but adding or
            // removing entries would throw.
            fragments = Arrays.asList(
                    PatientBuyDiagnoseListFragment.getInstance(0),
                    PatientBuyDiagnoseListFragment.getInstance(1));
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 maps to the second fragment.
            if (position == 0) {
                return fragments.get(0);
            }
            return fragments.get(1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a configuration change the FragmentManager can return a previously added
            // fragment without calling getItem. Storing it here keeps getFragments pointing at the
            // fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two fragments created in the constructor.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "    " + "特殊诊疗" + "    ";
            }
            return "    " + "普通诊疗" + "    ";
        }
    }
}
