/*
 * Full-width dialog pinned to the bottom of the screen, with two action buttons and a separate
 * cancel view. Each action button reports a fixed type code to the single ClickListener, 0 from
 * delete_btn and 1 from cancel_btn, and then cancels the dialog itself, so the listener need not
 * dismiss it. The text setters use views found in onCreate, so they need the dialog to have been
 * shown first.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.utils.R;

public class CallPhoneDialog extends Dialog {
    protected Activity activity;
    private TextView cancelBtn;
    private TextView deleteBtn;
    private TextView title;

    private ClickListener clickSureListener;

    public CallPhoneDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_call_phone);
        deleteBtn = findViewById(R.id.delete_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        title = findViewById(R.id.title);

        // The cancel view closes the dialog without notifying the listener, just like a back press
        // or an outside tap.
        findViewById(R.id.cancel).setOnClickListener(v -> {
            cancel();
        });
        deleteBtn.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            cancel();
        });
        cancelBtn.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
            }
            cancel();
        });

        Window window = getWindow();
        // Bottom gravity, zero decor padding and a MATCH_PARENT width request are meant to lay the
        // dialog along the bottom edge across the full width.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setDeleteBtnText(String btnText){
        deleteBtn.setText(btnText);
    }

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    /**
     * Dereferences title directly, so calling it before onCreate throws.
     */
    public void setTitleContent(String content){
        title.setText(content);
    }

    public interface ClickListener{
        public void onClick(int type);
    }
}
