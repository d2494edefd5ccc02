/*
 * Runs the login screen, which signs a user in by phone number plus either a password or an SMS
 * verification code, or through WEIXIN, QQ or SINA authorization. The activity is the LoginView
 * for a LoginPresenter: user input flows out through presenter calls such as loginUser,
 * vercodeLogin, sendVercode and thirdLogin, and the presenter answers by calling back into view
 * methods that route to registration, password binding, profile completion or the main page. The
 * isPsdLogin flag set by changeLoginType decides which fields are shown, which fields must be
 * filled to enable the login button, and which presenter call the button makes. The phone and icon
 * of the previous user, read from shared preferences, prefill the phone field and pick the avatar.
 * On start the screen also asks the presenter for the latest APK version and can show update and
 * download progress dialogs.
 */
package com.valroza.doctorv3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.UpdateVersionBean;
import com.valroza.doctorv3.presenter.LoginPresenter;
import com.valroza.doctorv3.view.LoginView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.ProgressDialog;
import com.valroza.utils.dialog.UpdateVersionHintDialog;
import com.valroza.utils.view.LoginInputView;
import com.valroza.utils.view.OnInputViewClickListener;
import com.valroza.utils.view.OnInputViewTextChangeListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allaria.library.common.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * describe:登录页面
 */
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * inputVercode holds the code entry and the send-code button; its countdown text is driven by
     * showVercodeText.
     */
    private LoginInputView inputPhoneView, inputPsdView, inputVercode;

    private LoginPresenter presenter;

    private TextView loginBtn, registerAccount, forgetPsd;

    // 第三方登录
    private TextView loginWx, loginQQ, loginWB;

    private TextView protocolText;

    // 登录方式切换
    private TextView loginType;

    // 用户头像
    private ImageView loginImg;

    /**
     * Starts false to match the changeLoginType(false) call in initDataLocal, which opens the
     * screen in verification-code mode.
     */
    private boolean isPsdLogin = false;

    /**
     * Created lazily by showDownloadProgressDialog and reused after that; it stays null if no
     * mandatory download was started, and both refreshDownProgress and onDestroy check for that.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and given this view before super.onCreate, so it exists ahead of
        // any setup the base class runs there, including initDataNet, which calls it.
        presenter = new LoginPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        // Stored user info is cleared on each entry to the login screen, and again in onRestart,
        // so a session never outlives a return to this page.
        DBManager.getInstance().clearUserInfo();
        initShareConf();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this activity from another screen also signs out, in the same way as
        // onCreate.
        DBManager.getInstance().clearUserInfo();
    }

    /**
     * 设置三方登录授权信息
     */
    private void initShareConf() {
        // The social SDK is told to run authorization when user info is requested, so
        // getPlatformInfo in the click handler both authorizes and returns the profile map that
        // authListener reads.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }
        // The SDK handle is saved in a field so the WEIXIN, QQ and SINA click branches can share
        // it.
        shareAPI = UMShareAPI.get(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // 手机号输入框
        inputPhoneView = findViewById(R.id.input_phone);
        // 密码输入框
        inputPsdView = findViewById(R.id.input_psd);
        // 验证码输入框
        inputVercode = findViewById(R.id.input_vercode);
        // 登录按钮
        loginBtn = findViewById(R.id.login_btn);
        // 注册账号
        registerAccount = findViewById(R.id.register_account);
        // 忘记密码
        forgetPsd = findViewById(R.id.forget_psd);
        // 第三方
        loginWx = findViewById(R.id.login_wx);
        loginQQ = findViewById(R.id.login_qq);
        loginWB = findViewById(R.id.login_wb);
        protocolText = findViewById(R.id.protocol_text);
        // 登录方式切换
        loginType = findViewById(R.id.login_type);
        loginImg = findViewById(R.id.login_img);
        // the layout is shared with the transplant login: show this screen's form only
        findViewById(R.id.login_tp_form).setVisibility(View.GONE);
        findViewById(R.id.login_dv_form).setVisibility(View.VISIBLE);

        // The same proxied listener serves every clickable view and tells them apart by view id in
        // its onClick.
        registerAccount.setOnClickListener(onClickListener);
        forgetPsd.setOnClickListener(onClickListener);
        loginWx.setOnClickListener(onClickListener);
        loginQQ.setOnClickListener(onClickListener);
        loginWB.setOnClickListener(onClickListener);
        protocolText.setOnClickListener(onClickListener);
        loginType.setOnClickListener(onClickListener);
        loginImg.setOnClickListener(onClickListener);

        // All three fields report to one text watcher, which re-checks the login button and the
        // avatar after each change.
        inputPhoneView.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputPsdView.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputVercode.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputPhoneView.setOnInputViewClickListener(inputViewClickListener);
        inputPsdView.setOnInputViewClickListener(inputViewClickListener);
        inputVercode.setOnInputViewClickListener(inputViewClickListener);

        // Chinese input is turned off for the password field only.
        inputPsdView.setCanInputChinese(false);

        forgetPsd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 初始化验证码登录方式
        changeLoginType(false);
        // The saved user info is a JSON string turned into a HashMap; it becomes null or lacks
        // "phone" when no earlier login was stored, and both cases leave the phone field empty.
        HashMap<String, String> loginMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class,
                SharedPerferenceManager.getInstance().getUserInfo());
        lastUserMap = loginMap;

        // A stored phone that is an empty string also yields an empty field, because phone keeps
        // its "" default.
        if (loginMap == null || loginMap.get("phone") == null) {
            inputPhoneView.setInputData("");
        } else {
            String phone = "";
            if (loginMap.get("phone") == null) {
                inputPhoneView.setInputData("");
            } else {
                phone = !TextUtils.isEmpty(loginMap.get("phone")) ? loginMap.get("phone") : phone;
                inputPhoneView.setInputData(phone);
            }
        }
    }

    /**
     * 切换登录方式
     *
     * @param isPsdLogin true:密码登录
     */
    private void changeLoginType(boolean isPsdLogin) {
        // Password mode: the code field is reset and hidden, forgot-password becomes visible and
        // clickable, and the mode toggle then offers verification-code login.
        if (isPsdLogin) {
            this.isPsdLogin = true;
            inputPsdView.setVisibility(View.VISIBLE);
            inputPsdView.setInputData("");

            inputVercode.clearViewState();
            inputVercode.setVisibility(View.GONE);
            // 忘记密码
            forgetPsd.setVisibility(View.VISIBLE);
            forgetPsd.setOnClickListener(onClickListener);
            registerAccount.setOnClickListener(onClickListener);
            // In password mode the registerAccount view shows "注册帐号" and keeps the shared click
            // listener, so a tap on it still goes to RegisterActivity through its id.
            registerAccount.setText("注册帐号");
            loginType.setText(BaseApplication.instance.getString(R.string.vercode_login));
        } else {
            // Code mode: the password is cleared and hidden, and forgot-password stays INVISIBLE,
            // so it keeps its layout space, with its listener removed.
            this.isPsdLogin = false;
            inputPsdView.setVisibility(View.GONE);
            inputPsdView.clearViewState();
            inputVercode.setVisibility(View.VISIBLE);
            // 忘记密码
            forgetPsd.setVisibility(View.INVISIBLE);
            registerAccount.setText("一键登录");
            forgetPsd.setOnClickListener(null);
            // This replaces the shared listener, so in code mode a tap on registerAccount calls
            // loginPreByPhone instead of opening RegisterActivity; password mode puts the shared
            // listener back.
            registerAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginPreByPhone();
                }
            });
            loginType.setText(BaseApplication.instance.getString(R.string.psd_login));
        }
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // The version check starts with the screen; the presenter replies through
        // showUpdateDialog.
        presenter.requestLastVersionApk();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so that its window is not left
        // attached to a destroyed activity.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // Called before super.onDestroy so that the presenter can drop its work while this view
        // still exists.
        presenter.recycler();
        super.onDestroy();
    }

    // 输入框点击事件
    private OnInputViewClickListener inputViewClickListener = new OnInputViewClickListener() {
        @Override
        public void onClickRight1(View inputView) {
            // The first right icon clears the phone or password field; the code field has no
            // branch here.
            int id = inputView.getId();
            if (id == R.id.input_phone) {
                inputPhoneView.setInputData("");
            } else if (id == R.id.input_psd) {
                inputPsdView.setInputData("");
            }
        }

        @Override
        public void onClickRight2(View inputView) {
            int id = inputView.getId();
            if (id == R.id.input_psd) {
                // The eye icon switches between masked and plain text, and its selected state
                // follows plain-text mode.
                if (inputPsdView.isPsdStyleShow()) {
                    inputPsdView.setPsdInputType(false);
                    inputPsdView.setRightIcon2Select(true);
                } else {
                    inputPsdView.setPsdInputType(true);
                    inputPsdView.setRightIcon2Select(false);
                }
                // Puts the cursor after the last character, so a password of length 6 gets
                // selection index 6 after the switch.
                inputPsdView.setSelectInputIndex(inputPsdView.getInputData().length());
            }

        }

        @Override
        public void onClickVercodeView(View inputView) {
            // sendVercode returns false when it does not start a send, and in that case the button
            // stays clickable; the presenter later drives the countdown through showVercodeText.
            if (presenter.sendVercode(inputPhoneView.getInputData())) {
                // 开始发送验证码，验证码发送按钮不可以点击
                inputVercode.setSendCanClick(false);
            }
        }
    };

    // 输入框输入监听
    private OnInputViewTextChangeListener onInputViewTextChangeListener = new OnInputViewTextChangeListener() {
        @Override
        public void onTextChanged(View view, String value) {
            // The login button gets the click listener only while both fields of the current mode
            // are non-empty; otherwise the listener is removed, so a tap does nothing rather than
            // sending an empty request.
            if (isPsdLogin) {
                boolean phdEnable = !TextUtils.isEmpty(inputPhoneView.getInputData());
                boolean psdEnable = !TextUtils.isEmpty(inputPsdView.getInputData());
                if (phdEnable && psdEnable) {
                    loginBtn.setSelected(true);
                    loginBtn.setOnClickListener(onClickListener);
                } else {
                    loginBtn.setSelected(false);
                    loginBtn.setOnClickListener(null);
                }
            } else {
                boolean phdEnable = !TextUtils.isEmpty(inputPhoneView.getInputData());
                boolean vercodeEnable = !TextUtils.isEmpty(inputVercode.getInputData());
                if (phdEnable && vercodeEnable) {
                    loginBtn.setSelected(true);
                    loginBtn.setOnClickListener(onClickListener);
                } else {
                    loginBtn.setSelected(false);
                    loginBtn.setOnClickListener(null);
                }
            }

            // The avatar updates only for edits to the phone field; the other fields pass here
            // without touching it.
            if (view.equals(inputPhoneView)) {
                if (lastUserMap == null || lastUserMap.get("phone") == null || TextUtils.isEmpty(inputPhoneView.getInputData())) {
                    loginImg.setImageResource(R.mipmap.logologin_logo);
                } else {
                    // The last user's picture appears only when the typed phone equals the stored
                    // phone exactly; any other text, including a prefix of it, shows the default
                    // logo.
                    if (inputPhoneView.getInputData().equals(lastUserMap.get("phone"))) {
                        if (TextUtils.isEmpty(lastUserMap.get("icon"))) {
                            loginImg.setImageResource(R.mipmap.doctor_public);
                        } else {
                            // The icon path goes through getImagePath and loads at 100 dp square,
                            // with doctor_public shown if loading fails.
                            Glide.with(loginImg).load(getImagePath(lastUserMap.get("icon")))
                                    .error(R.mipmap.doctor_public).override(DimenUtil.dp2px(100),DimenUtil.dp2px(100)).into(loginImg);
                        }
                    } else {
                        loginImg.setImageResource(R.mipmap.logologin_logo);
                    }
                }
            }


        }
    };

    // 上次登录的用户信息
    private HashMap<String, String> lastUserMap;

    // 点击事件
    private View.OnClickListener onClickListener = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The button id decides the action; login_btn sends the contents of the fields for the
            // current mode to the matching presenter call.
            int id = view.getId();
            if (id == R.id.login_btn) {
                if (isPsdLogin) {
                    presenter.loginUser(inputPhoneView.getInputData(), inputPsdView.getInputData());
                } else {
                    presenter.vercodeLogin(inputPhoneView.getInputData(), inputVercode.getInputData());
                }
            } else if (id == R.id.register_account) {
                goNext(RegisterActivity.class);
            } else if (id == R.id.login_wx) {
                // The result arrives in authListener, and it depends on onActivityResult passing
                // data back to the SDK.
                shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            } else if (id == R.id.login_img) {

            } else if (id == R.id.login_qq) {
                shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
            } else if (id == R.id.login_wb) {
                shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
            } else if (id == R.id.protocol_text) { // 用户服务协议
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://docs.example/WEB/UserAgreement.html");
                intent.putExtra("WEB_PAGE_TYPE", 0);
                intent.putExtra("WEB_TITLE", getString(R.string.user_protocol));
                goNext(intent);
            } else if (id == R.id.login_type) {
                // Flips the current mode; the field values of the new mode are reset inside
                // changeLoginType.
                changeLoginType(!isPsdLogin);
            } else if (id == R.id.forget_psd) {
                // REGISTER_PAGE_TYPE 1 opens RegisterActivity for password recovery; plain
                // registration sends no type, and third-party sign-up sends 2.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("REGISTER_PAGE_TYPE", 1);
                goNext(intent);
            }
        }
    });

    // 三方授权
    private UMShareAPI shareAPI;
    /**
     * Refilled with the raw profile map on each successful authorization.
     */
    private Map<String, String> thirdMap;
    /**
     * Third-party platform code: 1 for WEIXIN, 2 for QQ, 3 for SINA; set in onComplete and read
     * again by thirdLoginUnUser.
     */
    private int thirdLoginType = 1;

    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The map is built once and cleared before putAll, so keys from an earlier platform do
            // not stay after the next authorization.
            if (null == thirdMap) {
                thirdMap = new HashMap<>();
            }
            thirdMap.clear();
            thirdMap.putAll(data);

            // The platforms name their fields differently, so each branch copies its own keys into
            // the same five names; for SINA, uid fills both open_id and u_id, and an unknown
            // platform sends an empty map with the previous type.
            Map<String, String> params = new HashMap<>();
            switch (platform) {
                case WEIXIN:
                    thirdLoginType = 1;
                    params.put("open_id", data.get("openid"));
                    params.put("name", data.get("screen_name"));
                    params.put("icon", data.get("iconurl"));
                    params.put("gender", data.get("gender"));
                    params.put("u_id", data.get("unionid"));
                    break;
                case QQ:
                    thirdLoginType = 2;
                    params.put("open_id", data.get("openid"));
                    params.put("name", data.get("name"));
                    params.put("icon", data.get("iconurl"));
                    params.put("gender", data.get("gender"));
                    params.put("u_id", data.get("uid"));
                    break;
                case SINA:
                    thirdLoginType = 3;
                    params.put("open_id", data.get("uid"));
                    params.put("name", data.get("name"));
                    params.put("icon", data.get("avatar_large"));
                    params.put("gender", data.get("gender"));
                    params.put("u_id", data.get("uid"));
                    break;
                default:
                    break;
            }
            // The type goes to the presenter as a string, e.g. 2 becomes "2" for QQ.
            presenter.thirdLogin(thirdLoginType + "", params);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only failures get a message; a cancelled authorization returns quietly.
            showTextHint("三方登录失败，请重试");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * @param counting 是否开始倒计时
     * @param duration 倒计时的秒数
     */
    @Override
    public void showVercodeText(boolean counting, int duration) {
        // Returns early if the presenter calls before initDataLocal has bound the views.
        if (null == inputVercode) {
            return;
        }
        // While counting, the button shows reload_send filled with the remaining seconds, e.g. 60
        // gives the string formatted with "60", and it stays disabled; at the end it returns to
        // get_vercode and becomes clickable again.
        if (counting) {
            inputVercode.setVercodeStyle(false);
            inputVercode.setVercodeContent(BaseApplication.instance
                    .getApplicationContext().getString(
                            R.string.reload_send, duration + ""));
            inputVercode.setSendCanClick(false);
        } else {
            inputVercode.setVercodeStyle(true);
            inputVercode.setVercodeContent(BaseApplication.instance
                    .getApplicationContext().getString(
                            R.string.get_vercode));
            inputVercode.setSendCanClick(true);
        }
    }

    @Override
    public String getInputPhone() {
        return inputPhoneView.getInputData();
    }

    @Override
    public void thirdLoginUnUser(Map<String, Object> params) {
        // 跳转注册页面
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        // Type 2 marks sign-up after third-party login; the platform code from thirdLoginType and
        // the presenter's params as JSON go with it.
        intent.putExtra("REGISTER_PAGE_TYPE", 2);
        intent.putExtra("THIRD_LOGIN_TYPE", thirdLoginType + "");
        intent.putExtra("THIRD_LOGIN_DATA", GsonConvertUtil.getInstance().beanConvertJson(params));
        goNext(intent);
    }

    // 验证码登录未注册
    @Override
    public void vercodeLoginNoUer() {
        Intent intent = new Intent(LoginActivity.this, BindPsdActivity.class);
        intent.putExtra("PHONE", inputPhoneView.getInputData());
        // SET_PSD_TYPE 0 is used when a code login finds no account; loginUserNoPsd sends 1 for an
        // account that has no password yet.
        intent.putExtra("SET_PSD_TYPE", 0);
        goNext(intent);
    }

    // 账号密码登录未设置密码
    @Override
    public void loginUserNoPsd() {
        Intent intent = new Intent(LoginActivity.this, BindPsdActivity.class);
        intent.putExtra("PHONE", inputPhoneView.getInputData());
        // Passes the phone so that BindPsdActivity knows which account gets the password.
        intent.putExtra("SET_PSD_TYPE", 1);
        goNext(intent);
    }

    @Override
    public void goPerfectInfo() {
        goNext(CompleteOneActivity.class);
    }

    @Override
    public void goMainPage() {
        goNext(MainActivity.class);
        // onBackPressed only finishes here, so opening the main page also removes the login screen
        // from the back stack.
        onBackPressed();
    }

    // 用户未注册弹框
    @Override
    public void showUnRegisterDialog(final String type) {
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(LoginActivity.this);
        doubleMenuDialog.show();
        doubleMenuDialog.setSurelText("注册帐号");
        doubleMenuDialog.setCancelText("重新输入");
        doubleMenuDialog.setDialogContent("您输入的手机号不存在，请重新输入或注册帐号");
        doubleMenuDialog.setClickAgreeListener(view -> {
            doubleMenuDialog.cancel();
            // Type "1" opens registration with the typed phone; "2" goes to password binding as
            // after a code login; any other type only closes the dialog.
            if ("1".equals(type)) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("PHONE", inputPhoneView.getInputData());
                goNext(intent);
            } else if ("2".equals(type)) {
                vercodeLoginNoUer();
            }
        });
    }

    @Override
    public void refreshVercodeStyle() {
        if (null != inputVercode) {
            inputVercode.clearSendBtnState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the social SDK, which delivers the authorization result to
        // authListener.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showUpdateDialog(UpdateVersionBean versionBean) {
        if (null == versionBean) {
            return;
        }
        final UpdateVersionHintDialog dialog = new UpdateVersionHintDialog(this);
        dialog.show();

        // The update text is the version name, a line break, then the description, built with
        // SpannableUtil's static calls.
        SpannableUtil.append(versionBean.getVersion_name());
        SpannableUtil.newline();
        SpannableUtil.append(versionBean.getDescription());
        dialog.setUpdateContent(SpannableUtil.build().toString());

        // A mandatory update gets setStyle(false) and an optional one setStyle(true).
        if (versionBean.isMustDownload()) {
            dialog.setStyle(false);
        } else {
            dialog.setStyle(true);
        }

        dialog.setOnClickCurrentLoadListener(new ClickProxy(v -> {
            // The progress dialog appears only for a mandatory update; an optional one downloads
            // without it, and refreshDownProgress then returns early because progressDialog is
            // null.
            if (versionBean.isMustDownload()) {
                showDownloadProgressDialog();
            }

            presenter.downApkFile(versionBean.getApk_url());
            dialog.cancel();
        }));
    }

    @Override
    public void refreshDownProgress(int total, int progress) {
        if (null == progressDialog) {
            return;
        }

        // Once progress reaches total the dialog closes; total 0 with progress 0 also ends here,
        // so the division below never sees a zero total.
        if (total <= progress) {
            progressDialog.cancel();
        } else {
            // Done in double so that progress * 100 neither truncates nor overflows int, e.g. 500
            // of 2000 gives 25.0, shown as 25.
            int scale = (int) (progress * 100.0 / total);
            progressDialog.setUpdateContent(scale);
        }
    }

    @Override
    public void showDownloadProgressDialog() {
        // One dialog is kept for later downloads rather than being built anew each time.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(LoginActivity.this);
        }
        progressDialog.show();
    }

    // 通过手机号码一键登录
    public void loginPreByPhone() {

    }

    @Override
    public void onBackPressed() {
        // Back always just finishes this activity and bypasses the base back handling.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
