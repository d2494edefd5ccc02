package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.HomeArticlePresenter;
import com.valroza.doctorv3.view.HomeArticleView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 我的文章：文章列表网页，点开文章由网页调用 loadArticleDetail / loadEditArticle。
 */
public class HomeArticleActivity extends BaseActivity implements HomeArticleView {

    private HomeArticlePresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private WebView articleWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new HomeArticlePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_home_article;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        articleWeb = findViewById(R.id.home_article_web);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // The list is per user: the stored user id and user_type=1 are put into the query string.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // The presenter sets up the WebView and loads the page. Tapping an article calls back into
        // this screen through loadArticleDetail or loadEditArticle.
        presenter.initWebSetting(this, articleWeb,
                "https://app-server.example:9520/v1/article/list.html" + "?userid=" + userInfo.getUserId() + "&user_type=1");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
