/*
 * Asks the user to confirm an account cancellation request. The confirm button only dismisses the
 * dialog. tv_cancle passes the tap to the listener set through setNextListener without dismissing,
 * so the caller decides what follows. The hint text carries a tappable, colored notice title that
 * opens WebActivity, with a URL and a title passed as extras.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.WebActivity;
import com.valroza.utils.db.table.PhoneBean;

public class CancellationDialog extends Dialog {
    private View.OnClickListener nextListener;
    protected Activity activity;
    private PhoneBean mPhoneBean;

    private TextView sureBtn;
    private TextView doctorView, hintView;

    public CancellationDialog(Activity activity, PhoneBean mPhoneBean) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        this.mPhoneBean = mPhoneBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cancellation_account);
        initData();
    }


    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        doctorView = findViewById(R.id.tv_cancle);

        //设置提示框文字
        setDialogContent();

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        sureBtn.setOnClickListener(v ->
                dismiss());
        // setNextListener must be called before this view can be tapped, because nextListener is
        // called without a null check.
        doctorView.setOnClickListener(v ->
                nextListener.onClick(doctorView));


    }

    public void setDialogContent() {
        hintView = findViewById(R.id.tv_hint);
        String showInfo = "点击申请注销按钮，即表示您已阅读\n并同意《重要提醒》";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(showInfo);
        // Offsets 20 to 26 cover the six characters 《重要提醒》 at the end of showInfo, with the
        // newline counted as one character; editing the text means recounting both spans.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(activity, WebActivity.class);
                i.putExtra("WEB_URL", "https://docs.example/WEB/SXZHZXXZ.html");
                i.putExtra("WEB_TITLE", "肾行账号注销须知");
                activity.startActivity(i);
            }
        }, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)),
                20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the title
        // would not react.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setText(builder);
    }

    public void setNextListener(View.OnClickListener cancleListener) {
        this.nextListener = cancleListener;
    }


}
