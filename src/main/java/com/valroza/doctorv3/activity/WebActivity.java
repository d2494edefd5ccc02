/*
 * Displays a web page named by intent extras in a WebView, with an optional agree/disagree bar for
 * pages that ask for consent. initDataLocal reads the URL, title and page type, then sets up the
 * toolbar and the button bar. Page type 1 shows the bar and hides the toolbar back image, and any
 * other value hides the bar. Either button sets the activity result and then leaves, so the caller
 * learns which one was pressed. WebViewBasePresent handles web settings and loading.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.WebViewBasePresent;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

public class WebActivity extends BaseActivity implements BaseView {

    private WebViewBasePresent present;
    private WebView webView;
    private LinearLayout btnContainer;
    private TextView agreeBtn;
    private TextView disAgreeBtn;
    private TextToolBarLayout toolBarLayout;

    /**
     * Both buttons share this listener: disagree gives RESULT_CANCELED and agree gives RESULT_OK.
     * The result is set before onBackPressed so it is in place when the activity finishes. Other
     * ids do nothing.
     */
    private View.OnClickListener onClickListener = (view) -> {
        int id = view.getId();
        if (id == R.id.btn_disagree) {
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
        } else if (id == R.id.btn_agree) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        present = new WebViewBasePresent();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        webView = findViewById(R.id.web_view);
        toolBarLayout = findViewById(R.id.toolbar);
        btnContainer = findViewById(R.id.btn_container);
        agreeBtn = findViewById(R.id.btn_agree);
        disAgreeBtn = findViewById(R.id.btn_disagree);

        String webUrl = getIntent().getStringExtra("WEB_URL");
        String title = getIntent().getStringExtra("WEB_TITLE");
        // A missing page type defaults to 0, which hides the button bar.
        int type = getIntent().getIntExtra("WEB_PAGE_TYPE", 0);

        // A null or empty title is shown as an empty string.
        if (TextUtils.isEmpty(title)) {
            toolBarLayout.setTitleContent("");
        } else {
            toolBarLayout.setTitleContent(title);
        }

        if (type != 1) {
            btnContainer.setVisibility(View.GONE);
        } else {
            btnContainer.setVisibility(View.VISIBLE);
            // While the consent bar is shown, the toolbar has no back image.
            toolBarLayout.showBackImg(false);
        }

        agreeBtn.setOnClickListener(onClickListener);
        disAgreeBtn.setOnClickListener(onClickListener);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                WebActivity.this.onBackPressed();
            }
        });

        // This runs last, after every view is found, and hands the URL extra to the presenter as
        // read.
        present.initWebSetting(this, webView, webUrl);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
