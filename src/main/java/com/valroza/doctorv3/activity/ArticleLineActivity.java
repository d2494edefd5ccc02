/*
 * Hosts an ArticleDetailFragment with page type 0 and sets the toolbar title for article
 * statistics. The toolbar and its back handling are set up once in initDataLocal. The fragment is
 * replaced on every onResume, so each return to the screen rebuilds it from scratch.
 */
package com.valroza.doctorv3.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.ArticleDetailFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 文章统计页
 */
public class ArticleLineActivity extends BaseActivity {
    private String patientId ;
    private String itemName ;
    private TextToolBarLayout toolBarLayout ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_daily_line;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new fragment replaces the container's content on every resume, dropping any state the
        // earlier one held; toolBarLayout is assigned in initDataLocal, which needs to have run
        // before this.
        FragmentManager manager = getSupportFragmentManager() ;
        FragmentTransaction transaction = manager.beginTransaction() ;
        ArticleDetailFragment fragment = new ArticleDetailFragment() ;
        fragment.setPageType(0);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        toolBarLayout.setTitleContent("\u6587\u7ae0\u7edf\u8ba1");
    }

}
