/*
 * Centered dialog with a title, a message and one button that a touch outside cancels. onCreate
 * inflates the layout and binds all three views. The title, content and label setters each return
 * silently while their view is still null, so call them after show(). Null or empty text clears
 * each view. The button dismisses by default, or hands the click to a listener that then owns
 * closing.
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

public class OneMenuTitleDialog extends Dialog {

    protected Activity activity;
    private TextView sureBtn;
    private TextView dialogContent;
    private TextView dialogTitle;

    public OneMenuTitleDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_one_menu_title);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        dialogContent = findViewById(R.id.dialog_content);
        dialogTitle = findViewById(R.id.dialog_title);
        // A touch outside cancels, the same as in the untitled variant.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener((v) -> {
            // A set listener replaces the default dismiss, so it must close the dialog itself.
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
        // Returns silently until onCreate has bound the view.
        if (dialogContent == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            dialogContent.setText("");
        }else {
            dialogContent.setText(content);
        }
    }

    public void setDialogTitle(CharSequence content) {
        if (dialogTitle == null) {
            return;
        }
        // Null and empty titles both blank the title view.
        if (TextUtils.isEmpty(content)) {
            dialogTitle.setText("");
        }else {
            dialogTitle.setText(content);
        }
    }

    public void setSurelText(String text) {
        if (sureBtn == null) {
            return;
        }
        // Null or empty leaves the button without a label.
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
        }else {
            sureBtn.setText(text);
        }
    }

}
