/*
 * Shows a wallet detail screen with a toolbar whose back button leaves, a date label that opens a
 * year-month picker dialog, and a list whose setup is handed to WalletDetailPresenter. The
 * presenter is created and bound to this activity in onCreate, then receives the RecyclerView once
 * the views are found.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.WalletDetailPresenter;
import com.valroza.doctorv3.view.WalletDetailView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.YearMonthSelectDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class WalletDetailActivity extends BaseActivity implements WalletDetailView {

    private TextView tvDate;
    private WalletDetailPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists if the
        // base setup calls initDataLocal, which uses it.
        presenter = new WalletDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initDataLocal() {
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                WalletDetailActivity.this.onBackPressed();
            }
        });
        tvDate = findViewById(R.id.tv_date);
        RecyclerView rvList = findViewById(R.id.rv_list);
        // The tap listener is wrapped in ClickProxy rather than set directly.
        tvDate.setOnClickListener(new ClickProxy(view -> showDateDialog()));

        // List contents and adapter setup are left entirely to the presenter.
        presenter.initList(rvList);
    }

    private void showDateDialog(){
        new YearMonthSelectDialog(this).show();
    }
    @Override
    public Context getContext() {
        return this;
    }
}
