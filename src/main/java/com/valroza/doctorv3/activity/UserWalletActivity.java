/*
 * Wallet screen whose list content is filled by UserWalletPresenter. The presenter is created and
 * bound to this view before super.onCreate. initDataLocal then wires the toolbar, where back
 * closes the screen and the text menu opens WalletDetailActivity, and hands the RecyclerView to
 * the presenter.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.UserWalletPresenter;
import com.valroza.doctorv3.view.UserWalletView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 钱包
 */
public class UserWalletActivity extends BaseActivity implements UserWalletView {

    private UserWalletPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new UserWalletPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_user_wallet;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        //初始化工具栏
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                goNext(WalletDetailActivity.class);
            }
        });
        RecyclerView recycler = findViewById(R.id.rv_list);
        // The presenter owns the list's adapter and data; this activity only supplies the view.
        presenter.initList(recycler);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
