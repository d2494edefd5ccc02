/*
 * Shows a centered tip dialog with one content text and one button, and hides on a touch outside.
 * onCreate inflates the layout and binds both views. Before that the setters find null views and
 * return silently, so call them after show(). Without a click listener the button just dismisses;
 * with one, closing is left to that listener.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valroza.utils.R;

public class InspectionTipDialog extends Dialog {

    protected Activity activity;

    private TextView sureBtn;
    private TextView dialogContent;
    public InspectionTipDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tip_menu);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        dialogContent = findViewById(R.id.dialog_content);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener((v) -> {
            // A set listener replaces the default dismiss rather than adding to it.
            if(null != clickAgreeListener){
                clickAgreeListener.onClick(v);
            }else{
                dismiss();
            }
        });
    }

    private View.OnClickListener clickAgreeListener;

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setDialogContent(CharSequence content) {
        if (dialogContent == null) {
            return;
        }
        // Null and empty content both end up as an empty text.
        if (TextUtils.isEmpty(content)) {
            dialogContent.setText("");
        }else {
            dialogContent.setText(content);
        }
    }

    public void setSurelText(String text) {
        if (sureBtn == null) {
            return;
        }
        // Same rule for the button label: null or empty leaves the button blank.
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
        }else {
            sureBtn.setText(text);
        }
    }

}
