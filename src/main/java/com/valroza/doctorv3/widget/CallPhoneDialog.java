/*
 * Confirms a call to the number held in a PhoneBean. initData binds the views and, only when the
 * bean is non-null and its phone is non-empty, calls setHintData, which fills in the number and
 * two notice lines and wires up the confirm button. The confirm button opens the system dialer
 * with the number prefilled through ACTION_DIAL and then dismisses the dialog; the user still
 * places the call from the dialer.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.db.table.PhoneBean;

/**
 * 聊天页面联系患者添加的提示框
 */
public class CallPhoneDialog extends Dialog {

    protected Activity activity;
    private PhoneBean mPhoneBean;

    private TextView sureBtn;
    private TextView doctorView, dateView, hintView, tvphone, tv_top, tv_bottom;
    private LinearLayout hintContainer;

    public CallPhoneDialog(Activity activity, PhoneBean mPhoneBean) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        this.mPhoneBean=mPhoneBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chat_phone);
        initData();

    }



    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        doctorView = findViewById(R.id.remind_doctor);
        dateView = findViewById(R.id.remind_date);
        hintView = findViewById(R.id.remind_content);
        hintContainer = findViewById(R.id.remind_container);
        tvphone = findViewById(R.id.tv_phone);
        tv_top = findViewById(R.id.tv_top);
        tv_bottom = findViewById(R.id.tv_bottom);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Without a phone the texts keep their layout values and the confirm button gets no
        // listener, so only the close button reacts.
        if (mPhoneBean!=null&& !TextUtils.isEmpty(mPhoneBean.getPhone())){
            //设置提示框文字
            setHintData();
        }


        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }


    private void setHintData() {

        String phone = mPhoneBean.getPhone();
        // The notice depends on isIs_real: true says the device's own number will be used and asks
        // the user to mind their privacy; false says the other party will not see the real number.
        if (mPhoneBean.isIs_real()){
            tv_top.setText("即将用本机号码呼出");
            tv_bottom.setText("使用真是号码呼叫时，请注意保护您的隐私");

        }else {
            tv_top.setText("即将用该号吗呼出");
            tv_bottom.setText("肾行提供号码保护，对方看不到您的真实号码");
        }
        tvphone.setText(phone);

        sureBtn.setOnClickListener(v -> {
            // 利用系统自带的打电话的意图
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneBean.getPhone()));
            activity.startActivity(intent);
            dismiss();
        });
    }


}
