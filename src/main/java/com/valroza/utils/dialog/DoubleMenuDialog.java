/*
 * Shows a centered confirm dialog with a message and two buttons. Each button calls its own
 * listener if one is set, and otherwise dismisses the dialog. When a listener is set, the dialog
 * stays open unless the listener closes it. The text setters do nothing before onCreate has looked
 * up the views.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valroza.utils.R;

public class DoubleMenuDialog extends Dialog {


    /**
     * Kept for subclasses. Nothing in this class reads it.
     */
    protected Activity activity;


    private TextView sureBtn;
    private TextView dialogContent;
    private TextView cancelBtn;


    public DoubleMenuDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_double_menu);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.dialog_content);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // Once a listener is set, the listener is responsible for dismissing the dialog.
        sureBtn.setOnClickListener(view -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                this.dismiss();
            }
        });
        // This follows the same rule as the confirm button, using the disagree listener.
        cancelBtn.setOnClickListener(view -> {
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(view);
            } else {
                this.dismiss();
            }
        });

    }


    /**
     * Both are optional. A null listener makes its button simply dismiss the dialog.
     */
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;


    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener) {
        this.clickDisagreeListener = clickDisagreeListener;
    }


    /**
     * A call made before show() creates the views returns without effect, and the text is not kept
     * for later. Null and empty both give "".
     */
    public void setDialogContent(CharSequence contentStr) {
        if (dialogContent == null) return;
        if (TextUtils.isEmpty(contentStr)) {
            dialogContent.setText("");
        } else {
            dialogContent.setText(contentStr);
        }
    }

    /**
     * Sets the label of the cancel button. It follows the same null-view and empty-text rules as
     * setDialogContent.
     */
    public void setCancelText(String contentStr) {
        if (cancelBtn == null) return;
        if (TextUtils.isEmpty(contentStr)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(contentStr);
        }
    }

    /**
     * Sets the label of the confirm button. It follows the same null-view and empty-text rules as
     * setDialogContent.
     */
    public void setSurelText(String contentStr) {
        if (sureBtn == null) return;
        if (TextUtils.isEmpty(contentStr)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(contentStr);
        }
    }
}
