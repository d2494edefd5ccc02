/*
 * Lets the signed-in user set a new password with a verification code, using the phone number from
 * the locally stored user record. The presenter is built and bound first. Setup then requests a
 * code at once and disables the send button, and the presenter later drives that button's label
 * through showVercodeText and refreshVercodeStyle. The text watchers arm the submit button only
 * while both fields hold text. Submit passes phone, code and password to the presenter, which
 * reports success through setPsdSuccess.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.ForgetPsdPresenter;
import com.valroza.doctorv3.view.ForgetPsdView;
import com.valroza.doctorv3.view.QuiteAccountView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.LoginInputView;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.utils.view.OnInputViewClickListener;
import com.valroza.utils.view.OnInputViewTextChangeListener;
import com.allaria.library.common.base.BaseApplication;

public class ForgetPsdActivity extends BaseActivity implements ForgetPsdView, QuiteAccountView {
    private LoginInputView inputVercode, inputPsd;
    private TextToolBarLayout toolBarLayout;
    private TextView submitBtn, userPsdCheck;
    private ImageView userHeader;

    /**
     * Read once when the activity object is constructed, so a later change to the stored phone is
     * not seen here; every code request and the submit use this value.
     */
    private String phone = DBManager.getInstance().getUserInfo().getPhone();

    private ForgetPsdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate so that it already exists if
        // the base class runs initDataLocal from there, where sendVercode is called.
        presenter = new ForgetPsdPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        inputVercode = findViewById(R.id.input_vercode);
        inputPsd = findViewById(R.id.input_new_psd);
        submitBtn = findViewById(R.id.submit_btn);
        userPsdCheck = findViewById(R.id.forget_old_psd);
        userHeader = findViewById(R.id.user_header);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        inputVercode.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputPsd.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputVercode.setOnInputViewClickListener(inputViewClickListener);
        inputPsd.setOnInputViewClickListener(inputViewClickListener);

        //新密码不允许输入中文
        inputPsd.setCanInputChinese(false);

        userPsdCheck.setOnClickListener(v -> onBackPressed());

        // A code is requested as soon as the screen opens, and the send button is disabled
        // straight away so it cannot be pressed again before the presenter updates it.
        presenter.sendVercode(phone);
        inputVercode.setSendCanClick(false);

        //加载用户头像
        UserInfo info = DBManager.getInstance().getUserInfo();
        // With no icon stored, the default picture is set directly; otherwise Glide loads the
        // resolved path at 100 dp square and falls back to the same default on error.
        if (TextUtils.isEmpty(info.getIcon())) {
            userHeader.setImageResource(R.mipmap.doctor_public);
        } else {
            Glide.with(userHeader)
                    .load(getImagePath(info.getIcon()))
                    .error(R.mipmap.doctor_public)
                    .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100))
                    .into(userHeader);
        }

        // Draws the back link's text underlined.
        userPsdCheck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPsd() {
        return inputPsd.getInputData();
    }

    @Override
    public void setPsdSuccess() {
        // On success the user goes to MainActivity with type "0", and this screen finishes so Back
        // does not return to the reset form.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", "0");
        goNext(intent);
        finish();
    }

    @Override
    public void quiteSuccess() {

    }

    /**
     * Both inputs share this watcher, so a change in either re-checks both fields. The submit
     * button is selected and given its click handler only when code and password are both
     * non-empty; otherwise the handler is removed and taps do nothing. For example, code "1234"
     * with an empty password leaves the button unselected and inert.
     */
    private OnInputViewTextChangeListener onInputViewTextChangeListener = new OnInputViewTextChangeListener() {
        @Override
        public void onTextChanged(View v, String str) {
            boolean hasData;

            hasData = !TextUtils.isEmpty(inputVercode.getInputData());

            if (!TextUtils.isEmpty(inputPsd.getInputData()) && hasData) {
                submitBtn.setSelected(true);
                submitBtn.setOnClickListener(onClickListener);
            } else {
                submitBtn.setSelected(false);
                submitBtn.setOnClickListener(null);
            }
        }
    };

    /**
     * Sends the current code and password together with the stored phone; the click is routed
     * through ClickProxy.
     */
    private View.OnClickListener onClickListener = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //链接接口，保存密码到服务器
            presenter.forgetPasswd(phone, inputVercode.getInputData(), inputPsd.getInputData());
        }
    });

    private OnInputViewClickListener inputViewClickListener = new OnInputViewClickListener() {
        @Override
        public void onClickVercodeView(View v) {
            // Requesting another code disables the send button until the presenter enables it
            // again through showVercodeText.
            presenter.sendVercode(phone);
            inputVercode.setSendCanClick(false);
        }

        @Override
        public void onClickRight1(View v) {
            // The clear icon empties whichever field it belongs to, told apart by the view id.
            switch (v.getId()) {
                case R.id.input_vercode:
                    inputVercode.setInputData("");
                    break;

                case R.id.input_new_psd:
                    inputPsd.setInputData("");
                    break;
            }
        }

        @Override
        public void onClickRight2(View v) {
            // Toggles between masked and plain text and flips the eye icon to match; the cursor is
            // then placed after the last character, e.g. index 6 for six characters.
            switch (v.getId()) {
                case R.id.input_vercode:
                    if (inputVercode.isPsdStyleShow()) {
                        inputVercode.setPsdInputType(false);
                        inputVercode.setRightIcon2Select(true);
                    } else {
                        inputVercode.setPsdInputType(true);
                        inputVercode.setRightIcon2Select(false);
                    }
                    inputVercode.setSelectInputIndex(inputVercode.getInputData().length());
                    break;

                case R.id.input_new_psd:
                    if (inputPsd.isPsdStyleShow()) {
                        inputPsd.setPsdInputType(false);
                        inputPsd.setRightIcon2Select(true);
                    } else {
                        inputPsd.setPsdInputType(true);
                        inputPsd.setRightIcon2Select(false);
                    }
                    inputPsd.setSelectInputIndex(inputPsd.getInputData().length());
                    break;
            }
        }
    };

    @Override
    public void showVercodeText(boolean isCountingOver, int time) {
        // Returns early while the code field is not bound, leaving nothing to update.
        if (inputVercode == null) {
            return;
        }

        // A true flag shows the retry text with the remaining time and keeps sending disabled;
        // e.g. time 30 fills reload_send with "30". False restores the get-code label and enables
        // sending. Both strings come from the application context.
        if (isCountingOver) {
            inputVercode.setVercodeStyle(false);
            inputVercode.setVercodeContent(BaseApplication.instance.getApplicationContext().getString(R.string.reload_send, time + ""));
            inputVercode.setSendCanClick(false);
        } else {
            inputVercode.setVercodeStyle(true);
            inputVercode.setVercodeContent(BaseApplication.instance.getApplicationContext().getString(R.string.get_vercode));
            inputVercode.setSendCanClick(true);
        }
    }

    @Override
    public void refreshVercodeStyle() {
        if (inputVercode != null) {
            inputVercode.clearSendBtnState();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
