/*
 * Shows a full-width sheet at the bottom of the screen with five text options and a cancel button.
 * All five options share one ClickProxy. A tap sends the option's displayed text to the
 * ItemClickListener and then cancels the dialog, so the caller gets the label itself rather than
 * an index.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;

/**
 * desc   : 医师建议选择
 */
public class SuggestSelectDialog extends Dialog {

    private TextView cancelBtn;
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private TextView item4;
    private TextView item5;
    private ItemClickListener clickListener;
    /**
     * One handler is shared by all items and casts the clicked view to TextView, so it should only
     * be attached to TextViews. The dialog is cancelled even when no listener is set.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        if (clickListener != null) {
            clickListener.clickItem(((TextView) v).getText().toString());
        }
        cancel();
    });


    protected Activity activity;

    public SuggestSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_suggest_select);

        cancelBtn = findViewById(R.id.cancel_btn);
        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item3 = findViewById(R.id.item_3);
        item4 = findViewById(R.id.item_4);
        item5 = findViewById(R.id.item_5);

        cancelBtn.setOnClickListener((v) -> {
            cancel();
        });
        item1.setOnClickListener(clickProxy);
        item2.setOnClickListener(clickProxy);
        item3.setOnClickListener(clickProxy);
        item4.setOnClickListener(clickProxy);
        item5.setOnClickListener(clickProxy);

        // Anchors the window to the bottom edge with no decor padding and makes it match the
        // parent's width, so it looks like a bottom sheet.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public interface ItemClickListener {
        void clickItem(String text);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
