package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.HomeArticleDetailPresenter;
import com.valroza.doctorv3.view.HomeArticleDetailView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 文章详情：固定前缀加 "LOAD_URL" 的网页。
 */
public class HomeArticleDetailActivity extends BaseActivity implements HomeArticleDetailView {

    private HomeArticleDetailPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private WebView detailWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new HomeArticleDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_home_article_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        detailWeb = findViewById(R.id.article_detail_web);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // "LOAD_URL" is a path relative to the fixed prefix. A missing extra is concatenated as
        // the text "null".
        String loadUrl = getIntent().getStringExtra("LOAD_URL");
        // The presenter sets up the WebView and loads the joined address.
        presenter.initWebSetting(this, detailWeb, "https://app-server.example:9520/v1/" + loadUrl);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
