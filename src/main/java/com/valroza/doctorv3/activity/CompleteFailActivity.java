/*
 * Status screen with a toolbar whose back button closes it, and one highlighted button. The button
 * starts CompleteOneActivity and then closes this screen.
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

/**
 * Description：完善实名信息审核未通过
 */
public class CompleteFailActivity extends BaseActivity implements BaseView {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_complete_fail;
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
        // Puts the button in its selected state, which its drawable can use to render it as
        // active.
        button.setSelected(true);
        button.setOnClickListener((v) -> {
            // The next screen is started first and this one is closed afterwards, so going back
            // from CompleteOneActivity does not come back here.
            goNext(CompleteOneActivity.class);
            onBackPressed();
        });
    }

    @Override
    public Context getContext() {
        return this;
    }
}
