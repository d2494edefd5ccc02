package com.valroza.utils.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the doctor screens: onCreate sets the layout that initView() returns, then runs
 * initDataLocal() (find views, set listeners) and initDataNet() (start requests).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView());
        initDataLocal();
        initDataNet();
    }

    /**
     * @return the layout id of the screen
     */
    protected abstract int initView();

    protected void initDataLocal() {
    }

    protected void initDataNet() {
    }
}
