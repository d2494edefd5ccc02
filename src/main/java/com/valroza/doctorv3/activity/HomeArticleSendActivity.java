package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.HomeArticleSendPresenter;
import com.valroza.doctorv3.view.HomeArticleSendView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 编辑文章：固定前缀加 "LOAD_URL" 的网页，右上角文字由网页的编辑状态决定，点它调用网页的 onSuccess。
 */
public class HomeArticleSendActivity extends BaseActivity implements HomeArticleSendView {

    private HomeArticleSendPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private WebView sendWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new HomeArticleSendPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_home_article_send;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        sendWeb = findViewById(R.id.article_send_web);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Saving is done by the page's own onSuccess, which reports back through
                // sendSuccess or sendNoSave.
                sendWeb.loadUrl("javascript:onSuccess()");
            }
        });
        // As in the detail screen, a missing "LOAD_URL" is appended as the text "null".
        String loadUrl = getIntent().getStringExtra("LOAD_URL");
        presenter.initWebSetting(this, sendWeb, "https://app-server.example:9520/v1/" + loadUrl);
    }

    @Override
    public void changeEditState(String text) {
        // 网页从 JS 线程调用
        runOnUiThread(() -> {
            // The menu text shows only after the page has reported its edit state.
            toolBarLayout.setMenuContent(text);
            toolBarLayout.setMenuVisiable(View.VISIBLE);
        });
    }

    @Override
    public void sendNoSave() {
        finish();
    }

    @Override
    public void sendSuccess() {
        // Only a successful send returns RESULT_OK; sendNoSave finishes with the default
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 与 presenter 打开文件选择时的请求码一致
        if (requestCode == 1000) {
            // A null callback means no chooser is waiting, so there is nothing to answer.
            if (presenter.getUploadMessage() == null) {
                return;
            }
            // A cancelled chooser makes parseResult give null, which is still delivered; the
            // WebView opens no further chooser until the pending callback has been answered.
            presenter.getUploadMessage().onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // The callback is cleared so that each chooser request is answered only once.
            presenter.setUploadMessage(null);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
