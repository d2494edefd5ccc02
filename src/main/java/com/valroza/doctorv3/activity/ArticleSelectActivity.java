/*
 * Lets the user pick an article and returns it to the caller. The intent's name, id and icon
 * extras are handed to an ArticleSelectFragment created with 0 and placed in the container.
 * sureSendArticle packs a chosen ArticleBean as JSON under "article", sets RESULT_OK and closes,
 * so the caller receives the article in its onActivityResult.
 */
package com.valroza.doctorv3.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.fragment.ArticleSelectFragment;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 文章选择
 */
public class ArticleSelectActivity extends BaseActivity {
    private TextTabLayout patientTab ;
    private TextToolBarLayout toolbar;
    private ViewPager patientPager ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_article_select ;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Any of these three extras may be null and is passed to the fragment as it is.
        String intentName = getIntent().getStringExtra("intent_name") ;
        String intentId = getIntent().getStringExtra("intent_id") ;
        String intentIcon = getIntent().getStringExtra("intent_icon");

        toolbar = findViewById(R.id.toolbar) ;
        patientTab = findViewById(R.id.article_tab) ;
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // The fragment is added once, when the activity is set up.
        FragmentManager manager = getSupportFragmentManager() ;
        FragmentTransaction transaction = manager.beginTransaction() ;
        ArticleSelectFragment fragment = ArticleSelectFragment.getInstance(0) ;
        fragment.setIntentId(intentId);
        fragment.setIntentName(intentName);
        fragment.setIcon(intentIcon);
        transaction.replace(R.id.fragment_container , fragment) ;
        transaction.commit();
    }

    /**
     * 返回选择的文章
     */
    public void sureSendArticle(ArticleBean articleBean) {
        // The result is set before onBackPressed so it is delivered when the screen closes;
        // leaving by plain back returns no RESULT_OK and no article.
        Intent intent = new Intent();
        intent.putExtra("article" , GsonConvertUtil.getInstance().beanConvertJson(articleBean));
        setResult(RESULT_OK , intent) ;
        onBackPressed();
    }
}
