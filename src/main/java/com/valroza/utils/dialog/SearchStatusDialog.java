/*
 * A centered confirmation dialog with agree and disagree buttons and a SlideButton toggle. Each
 * show() builds the hint text. Both buttons call the caller's listener if one is set, and
 * otherwise dismiss the dialog. The toggle's state can be read or set through btnIsCheck and
 * setCheckStatus once the views exist.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.utils.R;
import com.valroza.utils.SpannableUtil;
import com.allaria.library.widget.SlideButton;

public class SearchStatusDialog extends Dialog {

    protected      Activity         activity;
    private        TextView         cancelBtn;
    private        TextView         sureBtn;
    /**
     * When set, this replaces the default dismiss, so the caller must close the dialog.
     */
    private        View.OnClickListener clickAgreeListener;
    private        View.OnClickListener clickDisagreeListener;
    private        SlideButton      slideButton;
    private        TextView         dialogHint;

    public SearchStatusDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_status);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogHint = findViewById(R.id.tv_dialog_hint);
        slideButton = findViewById(R.id.sb_not);

        // Only outside touches are blocked here, and the back key can still cancel.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(view -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(s -> {
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(s);
            } else {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so dialogHint is set before it is used
        // below.
        super.show();
        // A colored asterisk is added, then the hint sentence in the normal text color, and the
        // result of SpannableUtil.build() becomes the hint.
        SpannableUtil.append("*", ContextCompat.getColor(getContext(), R.color.color_FF3000));
        SpannableUtil.append("关闭后患者或者其他医生只能通过扫描二维码查看您的信息", ContextCompat.getColor(getContext(), R.color.text_color));

        dialogHint.setText(SpannableUtil.build());
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener) {
        this.clickDisagreeListener = clickDisagreeListener;
    }

    /**
     * Reads a view found in onCreate, so call it only after show(). The result is a boxed Boolean.
     */
    public Boolean btnIsCheck() {
        return slideButton.isChecked();
    }

    /**
     * Like btnIsCheck, this needs the dialog to have been shown so that slideButton is not null.
     */
    public void setCheckStatus(boolean isCheck) {
        slideButton.setChecked(isCheck);
    }
}
