/*
 * Shows a final confirmation whose only way out for the user is its button, which dismisses the
 * dialog and finishes the host activity. The key listener swallows the back key, and onCreate
 * turns off outside touches after initData runs.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valroza.doctorv3.R;

public class CancellationSuccessDialog extends Dialog {
    private View.OnClickListener nextListener;
    protected Activity activity;

    private TextView sureBtn;

    public CancellationSuccessDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cancellation_success);
        initData();
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the press and the release of back, so the default
                // cancel never runs; other keys keep their normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {//只拦截 return为true;不拦截 return为false 也可以根据需要自定义

                    return true;
                }

                return false;
            }
        });
    }


    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);


        // Overridden by the false set in onCreate right after initData returns.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        sureBtn.setOnClickListener(v -> {
                    dismiss();
                    activity.finish();
                }
        );

    }


    public void setNextListener(View.OnClickListener cancleListener) {
        this.nextListener = cancleListener;
    }


}
