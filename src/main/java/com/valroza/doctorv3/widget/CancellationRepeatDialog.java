/*
 * Offers two contact options. The phone row dismisses the dialog and passes the tap to the
 * listener set through setNextListener. The chat row dismisses it and opens ChatActivity with
 * fixed message id, type and name extras. The image button only dismisses.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;

public class CancellationRepeatDialog extends Dialog {
    private View.OnClickListener nextListener;
    protected Activity activity;

    private ImageView sureBtn;
    private LinearLayout phoneView,chatView;

    public CancellationRepeatDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cancellation_repeat);
        initData();
        // Runs after initData, so this false overrides the true set there, and touches outside do
        // not close the dialog.
        setCanceledOnTouchOutside(false);
    }


    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        phoneView = findViewById(R.id.ll_phone);
        chatView = findViewById(R.id.ll_sx);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        sureBtn.setOnClickListener(v ->
                dismiss());
        phoneView.setOnClickListener(v -> {
                    dismiss();
                    // The dialog is dismissed before the listener runs; setNextListener must have
                    // been called first, as nextListener is used without a null check.
                    nextListener.onClick(phoneView);
                }
        );
        chatView.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("MESSAGE_ID", "82");
            intent.putExtra("intentType", "3");
            intent.putExtra("MESSAGE_NAME", "肾行客服");
            activity.startActivity(intent);
        });
    }


    public void setNextListener(View.OnClickListener cancleListener) {
        this.nextListener = cancleListener;
    }


}
