/*
 * Lets the user change the password by entering the old and the new one, with a link to a reset
 * flow when the old password is forgotten. Both password fields share a text listener that makes
 * the submit button active only when both hold text. Their right-hand icons clear the text or
 * toggle whether the password is visible. Submitting hands both values to ModifyPsdPresenter. The
 * forgot link opens a confirmation dialog that leads to ForgetPsdActivity. On success the screen
 * opens MainActivity and finishes itself.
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
import com.valroza.doctorv3.presenter.ModifyPsdPresenter;
import com.valroza.doctorv3.view.ModifyPsdView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.LoginInputView;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.utils.view.OnInputViewClickListener;
import com.valroza.utils.view.OnInputViewTextChangeListener;

public class ModifyPsdActivity extends BaseActivity implements ModifyPsdView {
    private TextToolBarLayout toolBarLayout;
    private ImageView userHeader;
    private LoginInputView inputOldPsdView;
    private LoginInputView inputNewPsdView;
    private TextView submitBtn;
    private TextView forgetPsdView;
    private ModifyPsdPresenter presenter;
    private DoubleMenuDialog sendVercodeDialog;
    /**
     * One listener serves the submit button and the forgot link, and it dispatches by view id.
     */
    private View.OnClickListener onClickListener = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if(id == R.id.submit_btn){
                presenter.submitModify(inputOldPsdView.getInputData(), inputNewPsdView.getInputData());
            }else if(id == R.id.forget_old_psd){
                showSendVercodeDialog();
            }
        }
    });
    /**
     * Uses the same rule as the phone screen: the button is selected and given its listener only
     * when both the old and new password fields are non-empty, and otherwise the listener is
     * removed.
     */
    private OnInputViewTextChangeListener onInputViewTextChangeListener = (view, s) -> {
        boolean hasOldPsd = !TextUtils.isEmpty(inputOldPsdView.getInputData());
        if (!TextUtils.isEmpty(inputNewPsdView.getInputData()) && hasOldPsd) {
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
            // The first right icon clears whichever field raised the event.
            int id = view.getId();
            if (id == R.id.input_old_psd) {
                inputOldPsdView.setInputData("");
            } else if (id == R.id.input_new_psd) {
                inputNewPsdView.setInputData("");
            }
        }

        @Override
        public void onClickRight2(View view) {
            int id = view.getId();
            // When isPsdStyleShow() is true, the field switches to plain input and the icon is
            // marked selected; when it is false, the field switches back. In both cases the cursor
            // is then moved to the end of the text, because changing the input type can reset the
            // selection.
            if(id == R.id.input_new_psd){
                if(inputNewPsdView.isPsdStyleShow()){
                    inputNewPsdView.setPsdInputType(false);
                    inputNewPsdView.setRightIcon2Select(true);
                }else{
                    inputNewPsdView.setPsdInputType(true);
                    inputNewPsdView.setRightIcon2Select(false);
                }
                inputNewPsdView.setSelectInputIndex(inputNewPsdView.getInputData().length());
            }else if(id == R.id.input_old_psd){
                if(inputOldPsdView.isPsdStyleShow()){
                    inputOldPsdView.setPsdInputType(false);
                    inputOldPsdView.setRightIcon2Select(true);
                }else{
                    inputOldPsdView.setPsdInputType(true);
                    inputOldPsdView.setRightIcon2Select(false);
                }
                inputOldPsdView.setSelectInputIndex(inputOldPsdView.getInputData().length());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ModifyPsdPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_modify_psd;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        userHeader = findViewById(R.id.user_header);
        inputOldPsdView = findViewById(R.id.input_old_psd);
        inputNewPsdView = findViewById(R.id.input_new_psd);
        submitBtn = findViewById(R.id.submit_btn);
        forgetPsdView = findViewById(R.id.forget_old_psd);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        inputOldPsdView.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputNewPsdView.setOnInputViewTextChangeListener(onInputViewTextChangeListener);
        inputOldPsdView.setOnInputViewClickListener(inputViewClickListener);
        inputNewPsdView.setOnInputViewClickListener(inputViewClickListener);
        // Neither password field accepts Chinese input.
        inputNewPsdView.setCanInputChinese(false);
        inputOldPsdView.setCanInputChinese(false);
        // Both clickable views are given the shared id-dispatching listener.
        submitBtn.setOnClickListener(onClickListener);
        forgetPsdView.setOnClickListener(onClickListener);
        // The avatar follows the same rule as the other profile screens: placeholder when the icon
        // is empty, otherwise Glide at 100dp with the placeholder on error.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(userInfo.getIcon())) {
            userHeader.setImageResource(R.mipmap.doctor_public);
        } else {
            Glide.with(userHeader).load(getImagePath(userInfo.getIcon())).error(R.mipmap.doctor_public).override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(userHeader);
        }
        forgetPsdView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    private void showSendVercodeDialog(){
        // The dialog is created on first use. That first time it is shown before its texts and
        // agree listener are set, so the isShowing check below then returns early. Later calls
        // reuse it and show it only if it is hidden.
        if(null == sendVercodeDialog){
            sendVercodeDialog = new DoubleMenuDialog(this);
            sendVercodeDialog.show();
            sendVercodeDialog.setCancelText(getString(R.string.cancel));
            sendVercodeDialog.setSurelText(getString(R.string.sure));
            // The phone number in the message is read once, when the dialog is first created.
            sendVercodeDialog.setDialogContent(getResources().getString(R.string.send_vercode_phone, DBManager.getInstance().getUserInfo().getPhone()));
            sendVercodeDialog.setClickAgreeListener(view -> goNext(ForgetPsdActivity.class));
        }
        if(sendVercodeDialog.isShowing())
            return;
        sendVercodeDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null != sendVercodeDialog && sendVercodeDialog.isShowing()){
            // A dialog left open is cancelled when the screen pauses.
            sendVercodeDialog.cancel();
        }
    }

    @Override
    public void quiteSuccess() {
        // Opens MainActivity with type "0" and finishes this screen, so it is not left on the back
        // stack.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", "0");
        goNext(intent);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
