/*
 * Shows a centered, full-width confirmation dialog with a close button and a confirm image button.
 * onCreate sizes the window first and calls initData last. initData wires both buttons and ends by
 * allowing the dialog to be cancelled by an outside touch. The confirm button hands control to the
 * listener from setClickAgreeListener when one is set, and otherwise just dismisses.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;

public class InitiateVideoConfirmationDialog extends Dialog {

    protected Activity activity;
    private TextView tv_top,tv_bottom,tvphone;
    private View.OnClickListener clickAgreeListener;
    private TextView hintView,doctorView,sureBtn,dateView;
    private ImageView btnConfirm;

    public InitiateVideoConfirmationDialog(Activity activity) {
        super(activity,R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_initiate_video_confirmation);
        // Overridden by initData, which runs at the end of onCreate and sets cancelling on outside
        // touch back to true.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        initData();
    }

    protected void initData() {

        btnConfirm = findViewById(R.id.btn_confirm);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog is not dismissed here; the listener must call
                // dismiss() itself if the dialog should close.
                if (clickAgreeListener != null) {
                    clickAgreeListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 点击同意回调
     * @param clickAgreeListener
     */
    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

}
