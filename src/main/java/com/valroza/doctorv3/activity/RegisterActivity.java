/*
 * Drives one screen in three modes chosen by the REGISTER_PAGE_TYPE extra: 0 creates an account, 1
 * resets a forgotten password, and 2 binds a phone number to a third-party login. Edits in the
 * phone, code and password inputs decide whether the submit button has a click listener at all. A
 * click validates the inputs through RegisterPresenter and asks it to check the SMS code. The
 * presenter answers through the RegisterView callbacks: vercodeSuccess sends the request for the
 * current mode, and needSetPsd, goPerfectInfo, goMainPage or forgetSuccess move on from this
 * screen. pageType is read once in initDataLocal and steers both the layout setup and the request
 * dispatch.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.RegisterPresenter;
import com.valroza.doctorv3.view.RegisterView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.LoginInputView;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.utils.view.OnInputViewClickListener;
import com.valroza.utils.view.OnInputViewTextChangeListener;
import com.allaria.library.common.base.BaseApplication;

/**
 * @desc 注册
 */
public class RegisterActivity extends BaseActivity implements RegisterView {

    private TextToolBarLayout textToolBarLayout;
    private LoginInputView phoneInputView;
    private LoginInputView vercodeInputView;
    private LoginInputView psdInputView;
    private TextView registerBtn;
    private TextView haveAccount;

    private RegisterPresenter presenter;

    private final int INTENT_PROTOCOL_CODE = 10001;

    //第三方绑定手机数据
    private String thirdLoginType,thirdData;

    /**
     * Mode selector: 0 register, 1 forgot password, 2 bind phone. Any other value matches no case
     * in initDataLocal, in vercodeSuccess or in the submit click, so the default layout shows and
     * nothing is sent.
     */
    private int pageType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initDataLocal() {
        // The presenter is created and bound before any listener below can reach it.
        presenter = new RegisterPresenter();
        presenter.setView(this);

        textToolBarLayout = findViewById(R.id.toolbar);
        phoneInputView = findViewById(R.id.input_phone);
        vercodeInputView = findViewById(R.id.input_vercode);
        psdInputView = findViewById(R.id.input_psd);
        registerBtn = findViewById(R.id.register_account);
        haveAccount = findViewById(R.id.have_account);

        textToolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // A missing extra falls back to 0, the plain registration mode. thirdLoginType and
        // thirdData stay null unless the caller passed them; only mode 2 uses them, through
        // thirdBindPhone and getIntentThirdData.
        pageType = getIntent().getIntExtra("REGISTER_PAGE_TYPE",0);
        thirdLoginType = getIntent().getStringExtra("THIRD_LOGIN_TYPE");
        thirdData = getIntent().getStringExtra("THIRD_LOGIN_DATA");
        String phone = getIntent().getStringExtra("PHONE");
        // The phone is prefilled before the text-change listener is attached further down, so the
        // prefill by itself does not enable the submit button; the first later edit does.
        if (!TextUtils.isEmpty(phone)){
            phoneInputView.setInputData(phone);
        }

        switch (pageType){
            case 0:
                //注册
                SpannableUtil.append("已有帐号,", ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.line_color_gray));
                SpannableUtil.append("点击登录", ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                haveAccount.setText(SpannableUtil.build());
                haveAccount.setVisibility(View.VISIBLE);
                registerBtn.setText(BaseApplication.instance.getString(R.string.finish));
                psdInputView.setTitleContent("密    码");
                break;
            case 1:
                //忘记密码
                haveAccount.setVisibility(View.GONE);
                registerBtn.setText(BaseApplication.instance.getString(R.string.resetPsd));
                psdInputView.setTitleContent("新密码");
                break;
            case 2:
                //绑定手机号码
                haveAccount.setVisibility(View.GONE);
                // Hiding the password field also changes the enable check in
                // onInputViewTextChangeListener, which ignores a hidden empty password, and mode 2
                // later validates with an empty password.
                psdInputView.setVisibility(View.GONE);
                registerBtn.setText(BaseApplication.instance.getString(R.string.bind));
                break;
        }

        // All three inputs share one listener, so the button state is recomputed from every field
        // after any edit.
        phoneInputView.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        psdInputView.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        vercodeInputView.setOnInputViewTextChangeListener(onInputViewTextChangeListener);

        phoneInputView.setOnInputViewClickListener(inputViewClickListener);
        psdInputView.setOnInputViewClickListener(inputViewClickListener);
        vercodeInputView.setOnInputViewClickListener(inputViewClickListener);

        haveAccount.setOnClickListener(onClickListener);
    }

    @Override
    public void showVercodeText(boolean sendEnable, int seconds) {
        // Returns early if the callback arrives before initDataLocal has looked up the views.
        if (vercodeInputView==null){
            return;
        }
        // A true sendEnable shows the countdown and disables sending; for example seconds 45 is
        // passed to reload_send as the string "45". A false value restores the get-code label and
        // lets the user send again.
        if (sendEnable){
            vercodeInputView.setVercodeStyle(false);
            vercodeInputView.setVercodeContent(BaseApplication.instance.getApplicationContext().getString(R.string.reload_send,seconds+""));
            vercodeInputView.setSendCanClick(false);
        }else {
            vercodeInputView.setVercodeStyle(true);
            vercodeInputView.setVercodeContent(BaseApplication.instance.getApplicationContext().getString(R.string.get_vercode));
            vercodeInputView.setSendCanClick(true);
        }
    }

    @Override
    public void vercodeSuccess() {
        // Runs after the code check succeeds, and the mode picks the request. Mode 2 sends the
        // third-party login type instead of a password because its password field is hidden.
        switch (pageType){
            case 0:
                //注册
                presenter.registerAccount(phoneInputView.getInputData(),psdInputView.getInputData());
                break;
            case 1:
                //忘记密码
                presenter.forgetPasswd(phoneInputView.getInputData(),psdInputView.getInputData());
                break;
            case 2:
                //绑定手机号码
                presenter.thirdBindPhone(phoneInputView.getInputData(),thirdLoginType);
                break;
        }
    }

    @Override
    public void needSetPsd() {
        // Hands the entered phone and SET_PSD_TYPE 1 on to BindPsdActivity; this screen stays
        // open.
        Intent intent = new Intent(this,BindPsdActivity.class);
        intent.putExtra("PHONE",phoneInputView.getInputData());
        intent.putExtra("SET_PSD_TYPE",1);
        goNext(intent);
    }

    @Override
    public void goPerfectInfo() {
        // The next screen is opened first and this one is then left through onBackPressed.
        goNext(CompleteOneActivity.class);
        onBackPressed();
    }

    @Override
    public void goMainPage() {
        // The main page is opened with goNextClearTask, and onBackPressed then leaves this screen
        // as well.
        goNextClearTask(MainActivity.class);
        onBackPressed();
    }

    @Override
    public void forgetSuccess() {
        onBackPressed();
    }

    @Override
    public String getInputPhone() {
        return phoneInputView.getInputData();
    }

    @Override
    public String getIntentThirdData() {
        return thirdData;
    }

    @Override
    public void refreshVercodeStyle() {
        if (vercodeInputView!=null){
            vercodeInputView.clearSendBtnState();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private OnInputViewClickListener inputViewClickListener = new OnInputViewClickListener() {
        @Override
        public void onClickRight1(View view) {
            //清除按钮
            switch (view.getId()){
                // Only the phone and password inputs have a clear action; a click coming from the
                // code input matches no case and changes nothing.
                case R.id.input_phone:
                    phoneInputView.setInputData("");
                    break;
                case R.id.input_psd:
                    psdInputView.setInputData("");
                    break;
            }
        }

        @Override
        public void onClickRight2(View view) {
            //密码显示、隐藏
            switch (view.getId()){
                case R.id.input_psd:
                    // Toggles the password between masked and plain text and flips the icon's
                    // selected state to match.
                    if (psdInputView.isPsdStyleShow()){
                        psdInputView.setPsdInputType(false);
                        psdInputView.setRightIcon2Select(true);
                    }else {
                        psdInputView.setPsdInputType(true);
                        psdInputView.setRightIcon2Select(false);
                    }
                    // Puts the cursor back at the end of the password after the input type change.
                    psdInputView.setSelectInputIndex(psdInputView.getInputData().length());
                    break;
            }
        }

        @Override
        public void onClickVercodeView(View view) {
            // The send button is disabled only when sendVercode returns true, which blocks repeat
            // taps until showVercodeText or refreshVercodeStyle changes its state again.
            if (presenter.sendVercode(phoneInputView.getInputData())){
                vercodeInputView.setSendCanClick(false);
            }
        }
    };

    /**
     * 监听事件
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()){
            // haveAccount is only visible in mode 0 and simply leaves this screen.
            case R.id.have_account:
                onBackPressed();
                break;
            // This case is only reachable while onInputViewTextChangeListener has attached this
            // listener to the button, that is while every required field is filled.
            case R.id.register_account:
                switch (pageType){
                    case 0:
                    case 1:
                        //注册、忘记密码获取
                        if (presenter.paramsCheckSuccess(phoneInputView.getInputData(),vercodeInputView.getInputData(),psdInputView.getInputData(),true)){
                            presenter.checkVerCode(phoneInputView.getInputData(),vercodeInputView.getInputData());
                        }
                        break;
                    case 2:
                        //手机绑定点击
                        if (presenter.paramsCheckSuccess(phoneInputView.getInputData(),vercodeInputView.getInputData(),"",false)){
                            presenter.checkVerCode(phoneInputView.getInputData(),vercodeInputView.getInputData());
                        }
                        break;
                }
                break;
        }
    };

    /**
     * 监听输入框文字改变
     */
    private OnInputViewTextChangeListener onInputViewTextChangeListener = (loginInputView, inputData) -> {
        // The button is enabled only when phone and code are non-empty and the password is either
        // non-empty or hidden. Example: in mode 2 a filled phone and code are enough even though
        // the password is blank.
        boolean phoneCheck = !TextUtils.isEmpty(phoneInputView.getInputData());
        boolean psdCheck;
        if (psdInputView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(psdInputView.getInputData())){
            psdCheck = false;
        }else {
            psdCheck = true;
        }
        boolean vercodeCheck = !TextUtils.isEmpty(vercodeInputView.getInputData());

        // Enabling sets both the selected style and the click listener; disabling removes the
        // listener, so taps on the unselected button do nothing.
        if (phoneCheck && psdCheck && vercodeCheck){
            registerBtn.setSelected(true);
            registerBtn.setOnClickListener(onClickListener);
        }else {
            registerBtn.setSelected(false);
            registerBtn.setOnClickListener(null);
        }
    };

}
