/*
 * Full-width dialog pinned to the bottom of the screen, with a delete button and a cancel button,
 * inflated from its own layout. Pressing delete reports type 0 to the ClickListener and pressing
 * cancel reports type 1, and each is followed by cancel(), so the dialog closes itself after
 * either button. The text setters dereference views found in onCreate and need the dialog to have
 * been shown.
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

public class DeleteDialog extends Dialog {
    protected Activity activity;
    private TextView cancelBtn;
    private TextView deleteBtn;
    private TextView title;

    private ClickListener clickSureListener;

    public DeleteDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_delete_inspec);
        deleteBtn = findViewById(R.id.delete_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        title = findViewById(R.id.title);

        cancelBtn.setOnClickListener(v -> {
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
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A back press or outside tap closes the dialog with no listener callback, unlike the two
        // buttons.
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
     * Same precondition as setDeleteBtnText: title is null until onCreate runs.
     */
    public void setTitleContent(String content){
        title.setText(content);
    }

    public interface ClickListener{
        /**
         * Called before the dialog cancels itself, so the listener can still read state or start
         * work but does not need to dismiss.
         */
        public void onClick(int type);
    }
}
