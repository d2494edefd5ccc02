/*
 * Screen where the user sets a password for the phone number passed in the intent. The finish
 * button is selected and clickable only while the input is non-empty. Tapping it asks the
 * presenter to register the account (type 0) or to set the password (type 1, also passing
 * fromType). The presenter answers through the BindPsdView callbacks, each of which closes this
 * screen, some after opening the next one.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.BindPsdPresenter;
import com.valroza.doctorv3.view.BindPsdView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.LoginInputView;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.utils.view.OnInputViewClickListener;

public class BindPsdActivity extends BaseActivity implements BindPsdView {

    private TextToolBarLayout toolBarLayout;
    private LoginInputView inputPsd;
    private TextView finishView;


    /**
     * Created in onCreate after super.onCreate and bound to this activity as its view.
     */
    private BindPsdPresenter presenter;

    /**
     * Phone number from the "PHONE" extra, used as the account in both presenter calls.
     */
    private String intentData;
    //1 找回密码设置, 0注册绑定设置
    private int setPsdType = 0;

    /**
     * From the "fromType" extra, default 0. It is only forwarded to setPasswd.
     */
    private int fromType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BindPsdPresenter();
        presenter.setView(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_bind_psd;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        setPsdType = getIntent().getIntExtra("SET_PSD_TYPE", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        intentData = getIntent().getStringExtra("PHONE");

        toolBarLayout = findViewById(R.id.toolbar);
        inputPsd = findViewById(R.id.input_psd);
        finishView = findViewById(R.id.finish);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // Selection state and the click listener change together. An empty input greys the button
        // and detaches the listener, so deleting the last character makes finish both unselected
        // and inert.
        inputPsd.setOnInputViewTextChangeListener((index, input) -> {
            if (TextUtils.isEmpty(input)) {
                finishView.setSelected(false);
                finishView.setOnClickListener(null);
            } else {
                finishView.setSelected(true);
                finishView.setOnClickListener(onClickListener);
            }
        });

        inputPsd.setOnInputViewClickListener(new OnInputViewClickListener() {
            @Override
            public void onClickRight1(View view) {
                // Right icon 1 clears the entered text.
                inputPsd.setInputData("");
            }

            @Override
            public void onClickRight2(View view) {
                // Right icon 2 toggles password masking. In password style it switches to plain
                // input and marks the icon selected, and the reverse otherwise. The cursor is then
                // put after the last character.
                if (inputPsd.isPsdStyleShow()) {
                    inputPsd.setPsdInputType(false);
                    inputPsd.setRightIcon2Select(true);
                } else {
                    inputPsd.setPsdInputType(true);
                    inputPsd.setRightIcon2Select(false);
                }
                inputPsd.setSelectInputIndex(inputPsd.getInputData().length());
            }
        });

        inputPsd.setCanInputChinese(false);
    }

    /**
     * Clicks go through ClickProxy. A setPsdType other than 0 or 1 matches no case, so the click
     * does nothing.
     */
    private View.OnClickListener onClickListener = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (setPsdType) {
                case 0: {
                    presenter.registerAccount(intentData,inputPsd.getInputData());
                    break;
                }
                case 1: {
                    presenter.setPasswd(intentData, inputPsd.getInputData(), fromType);
                    break;
                }
            }
        }
    });

    /**
     * After a registration, opens the first profile-completion screen and closes this one.
     */
    @Override
    public void goPerfectInfo() {
        goNext(CompleteOneActivity.class);
        onBackPressed();
    }

    @Override
    public void goMain() {
        // Starts MainActivity through goNextClearTask, then closes this screen.
        goNextClearTask(MainActivity.class);
        onBackPressed();
    }

    @Override
    public void setPsdSuccess() {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
