/*
 * Shows a centered confirm dialog with a title, a message and two buttons. Each button calls its
 * own listener if one is set, and otherwise dismisses the dialog, so a listener that is set must
 * close the dialog itself. setDialogContentGone hides the message and adds margin below the title.
 * Every setter returns without effect if the dialog has not yet run onCreate.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.utils.DimenUtil;
import com.valroza.utils.R;

public class DoubleMenuTitleDialog extends Dialog {


    /**
     * Kept for subclasses. Nothing in this class reads it.
     */
    protected Activity activity;


    private TextView sureBtn;
    private TextView dialogContent;
    private TextView cancelBtn;
    private TextView dialogTitle;


    public DoubleMenuTitleDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_double_menu);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.dialog_content);
        dialogTitle = findViewById(R.id.dialog_title);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // With a listener set, the dialog stays open until the listener dismisses it.
        sureBtn.setOnClickListener(view -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                this.dismiss();
            }
        });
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
     * Null and empty both give "". Calls made before onCreate are dropped and not kept for later.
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
     * Hides the message entirely and gives the title a 25dp bottom margin, so the buttons do not
     * sit directly under it.
     */
    public void setDialogContentGone() {
        if (dialogContent == null) return;
        // The cast requires the title's parent to be a LinearLayout. Only dialogContent is checked
        // for null, so dialogTitle is assumed to have been found along with it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogTitle.getLayoutParams();
        params.bottomMargin = DimenUtil.dip2px(25);
        dialogTitle.setLayoutParams(params);
        dialogContent.setVisibility(View.GONE);
    }

    /**
     * Sets the title text. Null or empty clears it, and the call does nothing before onCreate.
     */
    public void setTitleContent(CharSequence contentStr) {
        if (dialogTitle == null) return;
        if (TextUtils.isEmpty(contentStr)) {
            dialogTitle.setText("");
        } else {
            dialogTitle.setText(contentStr);
        }
    }

    /**
     * Sets the cancel button label. It follows the same null-view and empty-text rules as the
     * other setters.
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
     * Sets the confirm button label. It follows the same null-view and empty-text rules as the
     * other setters.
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
