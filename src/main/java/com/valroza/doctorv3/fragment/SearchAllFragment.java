/*
 * Shows the combined search results inside SearchActivity, using SearchAllAdapter with a no-data
 * placeholder. setList gives the adapter the search key as well as the result list. When an entry
 * reports an index, that index is passed to the activity's selectIndex. The view is inflated and
 * set up once, and later calls return the cached view.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.SearchActivity;
import com.valroza.doctorv3.adapter.SearchAllAdapter;
import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseView;

import java.util.function.Consumer;

public class SearchAllFragment extends SearchFragment implements BaseView {

    private View view;
    private RecyclerView mRecyclerView;
    private SearchAllAdapter searchAllAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the cached-view check, so it applies on every onCreateView, including when
        // the view is reused.
        changeStatusBarTextImgColor(true);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_serach_all, container, false);
            initView();
        }
        return view;
    }

    private void initView() {

        mRecyclerView = view.findViewById(R.id.rv_all);

        searchAllAdapter = new SearchAllAdapter();

        mRecyclerView.setAdapter(searchAllAdapter);

        // getContext is overridden below to return the activity, so the layout manager and the
        // empty view both use the activity as context.
        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_profile_class_empty, mRecyclerView, false);

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_no_data);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum size
        // is used, and it is placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("暂无记录数据");

        searchAllAdapter.setEmptyView(emptyView);

        // The index reported by the adapter goes to the host, and the cast requires a
        // SearchActivity host.
        searchAllAdapter.setSelectIndexListener(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                ((SearchActivity)getActivity()).selectIndex(integer);
            }
        });
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void setList(SearchBean bean, String key) {
        // The key is set before the list, so it is already in place when the adapter's items are
        // replaced.
        searchAllAdapter.setSearchKey(key);
        searchAllAdapter.setList(bean.getList());
    }
}
