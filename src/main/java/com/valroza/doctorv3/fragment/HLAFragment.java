/*
 * Shows a tab strip bound to a ViewPager of HLAFragmentAdapter pages, with the view built only
 * once and reused on later onCreateView calls. setDataType stores a tag in dataType, which the
 * shown code does not read further.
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
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.HLAFragmentAdapter;
import com.valroza.doctorv3.widget.TextTabLayout;

public class HLAFragment extends Fragment {
    private View view;
    private ViewPager pager;
    private TextTabLayout menu;
    private int dataType = 0;
    private String intentName;
    private String intentId;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view keeps the pager and its child pages across view rebuilds instead of
        // inflating them again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_match_type, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        menu = (TextTabLayout) view.findViewById(R.id.patient_tab);
        pager = (ViewPager) view.findViewById(R.id.patient_pager);
        HLAFragmentAdapter adapter = new HLAFragmentAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // One page is kept on each side of the current one, so with two pages both stay alive.
        pager.setOffscreenPageLimit(1);
        menu.setViewPager(pager);
        pager.setCurrentItem(0);

    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null when the fragment is detached.
        return getActivity();
    }

    public void setDataType(int tag) {
        dataType = tag;
    }
}
