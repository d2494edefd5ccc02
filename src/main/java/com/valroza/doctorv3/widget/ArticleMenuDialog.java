/*
 * A small menu dialog pinned to the top-right corner with wrap-content size and no decor padding.
 * Each of its three tappable views reports a fixed index to the owner's ClickListener and then
 * cancels the dialog. Those indexes are 0 for item_1, 1 for item_2 and 2 for tv_scan.
 */
package com.valroza.doctorv3.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;

public class ArticleMenuDialog extends Dialog {

    private TextView item1;
    private TextView item2;

    private ClickListener clickListener;

    public ArticleMenuDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_patient_list_menu2);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        // Unlike the two items below, this view's handler is not wrapped in ClickProxy.
        findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickItem(2);
                }
                // The dialog is cancelled whether or not a listener is set, so a tap always closes
                // the menu.
                cancel();
            }
        });
        item1.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(0);
            }
            cancel();
        }));
        item2.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(1);
            }
            cancel();
        }));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * item1 is only assigned in onCreate, so this must be called after the dialog has been
     * created.
     */
    public void setItem1Text(String text) {
        item1.setText(text);
    }

    public interface ClickListener {
        void onClickItem(int index);
    }
}
