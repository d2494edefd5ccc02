/*
 * Lets the user replace the account phone number by entering a new number and a verification code.
 * Both input fields share one text listener, which makes the submit button active only when both
 * fields hold text. Send-code and submit taps go to ModifyPhonePresenter. The ModifyPhoneView
 * callbacks update the send-code button's text and clickable state, expose the typed number, and
 * close the screen after a successful change.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.ModifyPhonePresenter;
import com.valroza.doctorv3.view.ModifyPhoneView;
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

public class ModifyPhoneActivity extends BaseActivity implements ModifyPhoneView {
    private TextToolBarLayout toolBarLayout;
    private ImageView userHeader;
    private TextView currentPhone;
    private LoginInputView inputPhone;
    private LoginInputView inputVercode;
    private TextView submitBtn;
    private ModifyPhonePresenter presenter;
    /**
     * Passes the new number and the code to the presenter exactly as typed.
     */
    private View.OnClickListener onClickListener = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.sumbitVercode(inputPhone.getInputData(), inputVercode.getInputData());
        }
    });
    /**
     * Runs on edits in either field. When both fields are non-empty the button is marked selected
     * and given the submit listener. Otherwise the listener is removed, so tapping the unselected
     * button does nothing.
     */
    private OnInputViewTextChangeListener onInputViewTextChangeListener = (view, s) -> {
        boolean isPhone = !TextUtils.isEmpty(inputPhone.getInputData());
        if (!TextUtils.isEmpty(inputVercode.getInputData()) && isPhone) {
            submitBtn.setSelected(true);
            submitBtn.setOnClickListener(onClickListener);
        } else {
            submitBtn.setSelected(false);
            submitBtn.setOnClickListener(null);
        }
    };
    private OnInputViewClickListener inputViewClickListener = new OnInputViewClickListener() {
        @Override
        public void onClickRight1(View view) {
            // Only the new-phone field clears on its first right icon. The same event from the
            // code field is ignored.
            if (view.getId() == R.id.input_new_phone) {
                inputPhone.setInputData("");
            }
        }

        @Override
        public void onClickVercodeView(View view) {
            // The send button is disabled only when sendVercode returns true. On false it stays
            // clickable so the user can try again.
            if (presenter.sendVercode(inputPhone.getInputData()))
                inputVercode.setSendCanClick(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and linked before super.onCreate, as on the profile screen.
        presenter = new ModifyPhonePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        currentPhone = findViewById(R.id.current_phone);
        inputPhone = findViewById(R.id.input_new_phone);
        inputVercode = findViewById(R.id.input_vercode);
        submitBtn = findViewById(R.id.submit_btn);
        userHeader = findViewById(R.id.user_header);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }
        });
        inputPhone.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputVercode.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputPhone.setOnInputViewClickListener(inputViewClickListener);
        inputVercode.setOnInputViewClickListener(inputViewClickListener);
        // userInfo may be null here. In that case the phone label gets an empty number and the
        // avatar gets the default image, and neither dereferences it.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            currentPhone.setText(getResources().getString(R.string.current_phone, userInfo.getPhone()));
        } else
            currentPhone.setText(getResources().getString(R.string.current_phone, ""));
        if (userInfo == null || TextUtils.isEmpty(userInfo.getIcon())) {
            userHeader.setImageResource(R.mipmap.doctor_public);
        } else {
            Glide.with(userHeader).load(getImagePath(userInfo.getIcon())).error(R.mipmap.doctor_public).override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(userHeader);
        }
    }

    @Override
    public String getInputPhone() {
        return inputPhone.getInputData();
    }

    @Override
    public void modifyPhoneSuccess() {
        // After a successful change the screen closes through the normal back path.
        onBackPressed();
    }

    @Override
    public void showVercodeText(boolean sendStyle, int time) {
        // Skips the update if this is called before initDataLocal has bound the field.
        if (null == inputVercode)
            return;
        // With sendStyle true, the button shows reload_send formatted with the time value and
        // stays unclickable; for example, time 42 passes "42". With false, it restores the
        // get_vercode text and becomes clickable again.
        if (sendStyle) {
            inputVercode.setVercodeStyle(false);
            inputVercode.setVercodeContent(BaseApplication.instance.getApplicationContext().getString(R.string.reload_send, "" + time));
            inputVercode.setSendCanClick(false);
        } else {
            inputVercode.setVercodeStyle(true);
            inputVercode.setVercodeContent(BaseApplication.instance.getApplicationContext().getString(R.string.get_vercode));
            inputVercode.setSendCanClick(true);
        }
    }

    @Override
    public void refreshVercodeStyle() {
        // Also guarded against an unbound field before the send button's state is cleared.
        if (null != inputVercode)
            inputVercode.clearSendBtnState();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
