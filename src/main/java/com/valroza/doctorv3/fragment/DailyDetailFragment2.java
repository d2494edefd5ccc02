/*
 * Shows a patient's daily data table in a RecyclerView, with loading delegated to
 * DailyDetailFragmentPresenter2. The caller sets the page type and patient id before the view is
 * created. On first onCreateView the presenter sets up the table for the page type and requests
 * the data, but the request is skipped while the type is still -1. refreshData repeats the request
 * later with the current values.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.presenter.DailyDetailFragmentPresenter2;
import com.valroza.doctorv3.view.DailyDetailView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseFragment;

import java.util.List;

public class DailyDetailFragment2 extends BaseFragment implements DailyDetailView {

    private DailyDetailFragmentPresenter2 presenter;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * -1 means no type is set: no data request is made, though the table is still set up with -1.
     */
    private int pageType = -1;
    private String patientId;

    ////////////////走势介绍控制，默认开启
    private boolean yLineShow = true;

    /**
     * Each click through the proxy flips the trend-intro flag.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        yLineShow = !yLineShow;
    });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            presenter  = new DailyDetailFragmentPresenter2();
            presenter.setView(this);
            rootView = inflater.inflate(R.layout.layout_daily_detail2, container, false);
            initData();
        }
        return rootView;
    }

    private void initData() {
        recyclerView = rootView.findViewById(R.id.table_list);

        if(presenter==null){
            presenter = new DailyDetailFragmentPresenter2();
            presenter.setView(this);
        }
        presenter.initTableData(recyclerView, pageType);
        initDateNet();
    }

    private void initDateNet() {
        if (-1 != pageType) {
            presenter.requestDailyData(pageType, patientId);
        }
    }


    /**
     * Repeats the request with the current type and patient id, so values set after creation take
     * effect here.
     */
    public void refreshData(){
        if (-1 != pageType) {
            presenter.requestDailyData(pageType, patientId);
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public <T extends DailyTableView> void refreshListData(List<T> listData) {

    }

    /**
     * Must be set before the view is first created for the initial request to include it.
     */
    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
