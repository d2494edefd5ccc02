/*
 * Shows search results in a vertical RecyclerView, with a placeholder view when there are no rows.
 * Results come in through setList, which passes both the search key and the rows to the one
 * SearchAllContentAdapter that initView builds.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.SearchAllContentAdapter;
import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseView;

import java.util.List;

public class SearchCommonFragment extends SearchFragment implements BaseView{

    private RecyclerView mRecyclerView;
    private SearchAllContentAdapter searchAllAdapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        changeStatusBarTextImgColor(true);
        // The view is inflated once and reused on later calls, so the adapter and empty view set
        // up in initView survive when the view is requested again.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_serach_common, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        mRecyclerView = view.findViewById(R.id.rv_all);
        searchAllAdapter = new SearchAllContentAdapter();
        mRecyclerView.setAdapter(searchAllAdapter);
        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_profile_class_empty, mRecyclerView, false);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_no_data);
        TextView instructions = rootView.findViewById(R.id.tv_empty);
        // setCompoundDrawables draws the drawable with whatever bounds it already has, so the
        // bounds are set to its minimum size first or the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        instructions.setCompoundDrawables(null, drawable, null, null);
        instructions.setText("暂无记录数据");
        searchAllAdapter.setEmptyView(rootView);
    }

    @Override
    public void setList(List<SearchBean.ListBean.DataBean> list, String key) {
        // The key is handed to the adapter before the rows, so it is already in place when the new
        // list is shown.
        searchAllAdapter.setSearchKey(key);
        searchAllAdapter.setList(list);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
