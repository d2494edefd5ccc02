/*
 * Shows a news page in a WebView. initDataLocal binds the toolbar's back action and appends the
 * LOAD_URL path from the Intent to a fixed server base. It then lets DiscoverNewsPresenter
 * configure the WebView and load that address. Unlike the detail screen, it handles no file
 * chooser result.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DiscoverNewsPresenter;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

public class DiscoverNewsActivity extends BaseActivity implements BaseView {

    private DiscoverNewsPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private WebView webView;
    private String loadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is bound before super.onCreate, so it exists while the base class's
        // onCreate runs.
        presenter = new DiscoverNewsPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_discover_news;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        webView = findViewById(R.id.news_discover_web);
        toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        loadUrl = getIntent().getStringExtra("LOAD_URL");
        String prefix = "https://app-server.example:9520/v1/";
        // A missing extra becomes the text "null" at the end of the address.
        String url = prefix + loadUrl;
        presenter.initWebSetting(this, webView, url);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
