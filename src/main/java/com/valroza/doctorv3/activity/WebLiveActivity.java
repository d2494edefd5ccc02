/*
 * Shows a web page inside an embedded AgentWeb view, taking the URL, the title and a page type
 * from the launching intent. Page type 1 shows the agree and disagree button bar and hides the
 * toolbar's back image; any other type hides the bar. The activity forwards its pause and resume
 * to the web view's lifecycle.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.WebViewBasePresent;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

public class WebLiveActivity extends BaseActivity implements BaseView {

    private AgentWeb mAgentWeb;
    private WebViewBasePresent presenter;
    private LinearLayout btnContainer;
    private TextView agreeBtn;
    private TextView disAgreeBtn;
    private TextToolBarLayout toolBarLayout;
    private LinearLayout view;

    private View.OnClickListener onClickListener = (view) -> view.getId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is set before super.onCreate runs. Its setView override ignores the view
        // it is given and always binds this activity.
        presenter = new WebViewBasePresent() {
            @Override
            public void setView(BaseView view) {
                super.setView(WebLiveActivity.this);
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_web2;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        btnContainer = findViewById(R.id.btn_container);
        agreeBtn = findViewById(R.id.btn_agree);
        disAgreeBtn = findViewById(R.id.btn_disagree);
        view = findViewById(R.id.web_view);

        String webUrl = getIntent().getStringExtra("WEB_URL");
        String title = getIntent().getStringExtra("WEB_TITLE");
        // When the extra is missing, the type defaults to 0, and only the value 1 enables the
        // button bar.
        int type = getIntent().getIntExtra("WEB_PAGE_TYPE", 0);


        // A null or empty title extra gives an empty toolbar title.
        if (TextUtils.isEmpty(title)) {
            toolBarLayout.setTitleContent("");
        } else {
            toolBarLayout.setTitleContent(title);
        }

        if (type != 1) {
            btnContainer.setVisibility(View.GONE);
        } else {
            btnContainer.setVisibility(View.VISIBLE);
            toolBarLayout.showBackImg(false);
        }


        agreeBtn.setOnClickListener(onClickListener);
        disAgreeBtn.setOnClickListener(onClickListener);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                WebLiveActivity.this.onBackPressed();
            }
        });

        // The web view fills the web_view container, shows the default progress indicator and
        // starts loading webUrl straight away.
        mAgentWeb = AgentWeb.with(this)//传入Activity或者Fragment
                .setAgentWebParent(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(webUrl);
    }


    @Override
    protected void onPause() {
        // Pause and resume are passed to AgentWeb so the embedded WebView is paused and resumed
        // along with the activity.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
