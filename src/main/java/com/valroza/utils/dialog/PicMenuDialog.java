/*
 * A bottom-anchored, full-width menu dialog with delete and save buttons. Each button passes a
 * numeric code to one registered ClickListener and then closes the dialog. A cancel button only
 * closes it. Views exist only after onCreate, which the first show() runs, so hiedDeleteBtn must
 * be called after showing.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;

public class PicMenuDialog extends Dialog {

    /**
     * Kept for subclasses; nothing in this class reads it after the constructor stores it.
     */
    protected Activity               activity;
    /**
     * Can stay null; both button handlers then just close the dialog.
     */
    private   ClickListener          clickSureListener;
    private   TextView               saveLocal;
    private   TextView               deleteBtn;

    public PicMenuDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pic_menu);

        // These lookups happen in onCreate, so the fields stay null until the dialog is first
        // shown.
        deleteBtn = findViewById(R.id.delete_btn);
        saveLocal = findViewById(R.id.save_as_local);

        findViewById(R.id.cancel_btn).setOnClickListener(v -> cancel());
        // The delete button reports code 0 and the save button reports code 1, and both then
        // cancel the dialog.
        deleteBtn.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            cancel();
        });
        saveLocal.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
            }
            cancel();
        });
        // Places the window at the bottom edge with no decor padding, at full width and content
        // height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    /**
     * Must run after onCreate, or deleteBtn is still null. INVISIBLE keeps the button's layout
     * space. Its listener is replaced, so a tap no longer reports code 0 and only dismisses the
     * dialog.
     */
    public void hiedDeleteBtn(){
        deleteBtn.setVisibility(View.INVISIBLE);
        deleteBtn.setOnClickListener(new ClickProxy(view -> dismiss()));
    }

    /**
     * The type is 0 for delete and 1 for save.
     */
    public interface ClickListener {
        void onClick(int type);
    }
}
