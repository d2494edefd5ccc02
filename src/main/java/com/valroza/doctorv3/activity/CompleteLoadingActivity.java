/*
 * Status screen whose toolbar back button and main button both go through onBackPressed. That
 * override closes the screen and then asks BaseApplication to restart the application, so leaving
 * this way leads to a restart.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

/**
 * Description：完善实名信息成功
 */
public class CompleteLoadingActivity extends BaseActivity implements BaseView {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_complete_loading;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        TextView button = findViewById(R.id.button);
        button.setSelected(true);
        // The button reuses the back path, so it triggers the same close-and-restart as the
        // toolbar.
        button.setOnClickListener((v) -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the restart follows every use of onBackPressed
        // on this screen.
        BaseApplication.instance.restartApplication();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
