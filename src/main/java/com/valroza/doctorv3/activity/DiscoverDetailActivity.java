/*
 * Shows a discover detail page in a WebView. The relative path from the LOAD_URL extra is appended
 * to a fixed server base, and the presenter configures the WebView and loads that address. A file
 * chosen for the page comes back through onActivityResult and is handed to the callback the
 * presenter keeps.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DiscoverDetailPresenter;
import com.valroza.doctorv3.view.DiscoverDetailView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class DiscoverDetailActivity extends BaseActivity implements DiscoverDetailView {

    private DiscoverDetailPresenter presenter;
    private WebView detailWeb;
    private TextToolBarLayout toolBarLayout;
    private String loadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DiscoverDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        detailWeb = findViewById(R.id.detail_web);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        loadUrl = getIntent().getStringExtra("LOAD_URL");
        String prefix = "https://app-server.example:9520/v1/";
        // A missing extra is concatenated as the text "null".
        String url = prefix + loadUrl;
        presenter.initWebSetting(this, detailWeb, url);
    }

    @Override
    protected int initView() {
        return R.layout.activity_discover_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult gives null when the chooser was cancelled, which tells the WebView that no
        // file was picked. Clearing the callback afterwards keeps a later result from reaching a
        // callback that was already answered.
        if (requestCode == 1000) {
            if (presenter.getUploadMessage() == null) {
                return;
            }
            presenter.getUploadMessage().onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            presenter.setUploadMessage(null);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
