/*
 * Discover tab: a two-page pager holding the community web page and the recommended-information
 * page under a text tab bar, plus a send button. The send button opens DiscoverSendActivity with
 * request code 1001, and every activity result that reaches this fragment is passed on to the
 * community page, which marks itself for reload on a matching result. The adapter keeps references
 * to the live page fragments so that forwarding reaches the page actually shown.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DiscoverSendActivity;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.NoScrollViewPager;
import com.allaria.library.common.base.BaseApplication;

/**
 * 发现 Fragment
 */
public class DiscoverFragment extends Fragment implements BaseView {

    private View view;
    private TextTabLayout menu;
    private NoScrollViewPager pager;

    private ImageView discoverSend;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_discover, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        menu = view.findViewById(R.id.fragment_discover_menu);
        pager = view.findViewById(R.id.fragment_discover_pager);
        discoverSend = view.findViewById(R.id.fragment_discover_send);

        // Swipe paging is turned off on this pager.
        pager.setScroll(false);

        discoverSend.setOnClickListener(v -> {
            // Request code 1001 is the one the community page checks, together with result 1002,
            // to reload itself.
            goNextResult(new Intent(getContext(), DiscoverSendActivity.class), 1001);
        });

        DiscoverAdapter adapter = new DiscoverAdapter(getFragmentManager());
        // A limit of 2 covers both pages, so neither page is destroyed while the other one is
        // shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);

        menu.setViewPager(pager);
    }

    public static class DiscoverAdapter extends FragmentPagerAdapter {

        /**
         * The two page fragments are created once with the adapter, and instantiateItem replaces
         * them with the instances the pager actually shows, so getItem returns the live pages.
         * onActivityResult relies on this to reach the community page.
         */
        private final Fragment[] mBaseFragment = new Fragment[]{
                new DiscoverCommunityFragment(),
                new DiscoverRecommendFragment(),
        };

        DiscoverAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mBaseFragment[position] = fragment;
            return fragment;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return mBaseFragment[i];
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled as the community page and any other position as recommended
            // information, in the same order as the fragment array.
            return BaseApplication.instance.getResources().getString(
                    position == 0 ?
                            R.string.title_community :
                            R.string.title_recommend_information
            );
        }

        @Override
        public int getCount() {
            // Must stay equal to the length of the fragment array, which getItem indexes directly.
            return 2;
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to page 0, the community page; any exception, such as a missing adapter
        // or a page of another type, is ignored so the result is simply dropped.
        try {
            DiscoverAdapter adapter = (DiscoverAdapter) pager.getAdapter();
            Fragment item = adapter.getItem(0);
            DiscoverCommunityFragment communityFragment = (DiscoverCommunityFragment) item;
            communityFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ignored) {
        }
    }
}
