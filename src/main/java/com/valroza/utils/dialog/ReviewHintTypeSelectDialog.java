/*
 * A bottom-anchored dialog with seven option items and a cancel button. Tapping any item reports
 * that item's displayed text to one ItemClickListener and closes the dialog. Cancel reports
 * clickCancel and closes it too. The shared clickProxy is built when the object is created, so it
 * already exists when onCreate attaches it to the items.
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

public class ReviewHintTypeSelectDialog extends Dialog {

    protected Activity               activity;

    private TextView cancelBtn;
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private TextView item4;
    private TextView item5;
    private TextView item6;
    private TextView item7;

    public ReviewHintTypeSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_review_hint_type_select);

        cancelBtn = findViewById(R.id.cancel_btn);
        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item3 = findViewById(R.id.item_3);
        item4 = findViewById(R.id.item_4);
        item5 = findViewById(R.id.item_5);
        item6 = findViewById(R.id.item_6);
        item7 = findViewById(R.id.item_7);

        // Calls clickCancel before cancel(), so the listener runs while the dialog is still open.
        cancelBtn.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.clickCancel();
            }
            cancel();
        });

        // All seven items share one handler, which tells them apart by their text and not by their
        // view id.
        item1.setOnClickListener(clickProxy);
        item2.setOnClickListener(clickProxy);
        item3.setOnClickListener(clickProxy);
        item4.setOnClickListener(clickProxy);
        item5.setOnClickListener(clickProxy);
        item6.setOnClickListener(clickProxy);
        item7.setOnClickListener(clickProxy);


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The listener is read when the item is clicked, so it does not matter that the field is
     * declared further down or set after onCreate.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        if (this.clickListener != null){
            // Assumes each clicked view is a TextView. The hint name is the item's label text as
            // it is shown.
            this.clickListener.clickItem(((TextView)v).getText().toString());
        }
        cancel();
    });

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void clickItem(String hintName);
        void clickCancel();
    }

    private ItemClickListener clickListener;
}
