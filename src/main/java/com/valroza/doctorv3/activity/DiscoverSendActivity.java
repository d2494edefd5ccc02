/*
 * Hosts a web page for publishing a community post. The presenter configures the WebView and loads
 * the page with the current user's id. The toolbar's text button calls the page's JavaScript
 * onSuccess hook. File pickers opened for the page report back through onActivityResult, which
 * answers the presenter's pending upload callback and then clears it. The view callback
 * sendSuccess closes the screen with result 1002.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DiscoverSendPresenter;
import com.valroza.doctorv3.view.DiscoverSendView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.OnClickToolbarListener;

public class DiscoverSendActivity extends BaseActivity implements DiscoverSendView {

    private WebView sendDiscoverWeb;
    private TextToolBarLayout toolBarLayout;

    private DiscoverSendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate runs, so it already exists
        // whenever the base setup reaches initDataLocal, which uses it.
        presenter = new DiscoverSendPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_discover_send;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        sendDiscoverWeb = (WebView) findViewById(R.id.send_discover_web);
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                /**
                 *  调用网页中的onSuccess方法
                 */
                sendDiscoverWeb.loadUrl("javascript:onSuccess()");

            }
        });

        // A stored user must exist here. Its id goes unencoded into the page address's query,
        // together with a fixed user_type of 1.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        presenter.initWebSetting(this, sendDiscoverWeb,
                "https://community.example:9520/v1/community/fabu.html" + "?userid=" + userInfo.getUserId() + "&user_type=1");
    }



    @Override
    public void sendSuccess() {
        setResult(1002);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 is handled. The parsed chooser result goes to the presenter's
        // pending callback, and the callback is then cleared. Each callback therefore receives at
        // most one value, and a result that arrives with no pending callback is ignored.
        if (requestCode == 999) {
            if (null == presenter.getUploadMessage()) {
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
