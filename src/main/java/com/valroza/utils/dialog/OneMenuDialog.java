/*
 * Centered single-button message dialog that a touch outside cancels. onCreate inflates its layout
 * and binds the button and content views. The content and label setters return silently while
 * those views are still null, so they take effect only after show(). A click listener, when set,
 * replaces the default dismiss and takes over closing.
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

public class OneMenuDialog extends Dialog {

    protected Activity activity;

    private TextView sureBtn;
    private TextView dialogContent;
    public OneMenuDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_one_menu);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        dialogContent = findViewById(R.id.dialog_content);
        // A touch outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener((v) -> {
            // With a listener set the dialog stays open unless the listener dismisses it.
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
        // Null and empty content both clear the text instead of keeping the layout's default.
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
        // An empty or null label leaves the button blank.
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
        }else {
            sureBtn.setText(text);
        }
    }

}
