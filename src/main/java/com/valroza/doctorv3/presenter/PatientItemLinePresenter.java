/*
 * Drives a non-scrolling table of follow-up statistics. initLineTable prepares the RecyclerView,
 * its adapter and row click handling. requestLineData then fetches rows and fills both the table
 * and the view's line chart. initLineTable must run first, because requestDataResult writes into
 * the list and adapter it creates. Tapping a row opens DataPatientDetailActivity with that row's
 * name under the key "str".
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.activity.DataPatientDetailActivity;
import com.valroza.doctorv3.adapter.PatientTableAdapter;
import com.valroza.doctorv3.bean.PatientBarBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientItemLineView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PatientItemLinePresenter extends BasePresenter<PatientItemLineView> {

    private List<PatientBarBean> tableBeans;
    private PatientTableAdapter adapter;

    public void initLineTable(RecyclerView mTable, String pattientId) {
        // Vertical scrolling is turned off on this table's layout manager, so the table itself
        // never scrolls up or down.
        mTable.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        tableBeans = new ArrayList<>();
        adapter = new PatientTableAdapter();
        mTable.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getView().getContext(), DataPatientDetailActivity.class);
                // The outer adapter field is reached through PatientItemLinePresenter.this because
                // the callback's adapter parameter shadows it, and position indexes that field's
                // current list.
                intent.putExtra("str", PatientItemLinePresenter.this.adapter.getItem(position).getName());
                getView().goNext(intent);
            }
        });
    }

    public void requestLineData() {
        // A loading dialog is shown on start and cancelled on completion; only code "0" leads to
        // parsing, so any other code leaves the table and chart unchanged.
        HttpModel.requestDataNew("https://api.clinic.example/statistics/followupTime", getRequestParams(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        requestDataResult(jsonElement);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    private void requestDataResult(JsonElement json) {
        // The parsed list replaces the cached rows and is also set on the adapter and passed to
        // the view, so the table and the chart show the same rows.
        List<PatientBarBean> list = GsonConvertUtil.getInstance().jsonConvertArray(PatientBarBean.class, json);
        tableBeans.clear();
        tableBeans.addAll(list);
        adapter.setList(list);
        getView().showLineData(list);
    }

}
